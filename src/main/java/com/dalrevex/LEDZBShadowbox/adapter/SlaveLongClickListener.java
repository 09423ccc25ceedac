/*
 * Forwards a long press to onSlaveLongClick with the bound slave and returns true, so the press
 * counts as consumed and no ordinary click follows it.
 */
package com.dalrevex.LEDZBShadowbox.adapter;

import android.view.View;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;

final class SlaveLongClickListener implements View.OnLongClickListener {
    final DeviceExpandableAdapter owner;
    final SlaveDevcieInfo slave;

    SlaveLongClickListener(DeviceExpandableAdapter owner, SlaveDevcieInfo slave) {
        this.owner = owner;
        this.slave = slave;
    }

    @Override
    public final boolean onLongClick(View v) {
        owner.listener.onSlaveLongClick(slave);
        return true;
    }
}
