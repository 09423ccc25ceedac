/*
 * Forwards a click to onSlaveClick with the slave bound at construction, reading the owning
 * adapter's listener field anew on each click.
 */
package com.dalrevex.LEDZBShadowbox.adapter;

import android.view.View;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;

final class SlaveClickListener implements View.OnClickListener {
    final DeviceExpandableAdapter owner;
    final SlaveDevcieInfo slave;

    SlaveClickListener(DeviceExpandableAdapter owner, SlaveDevcieInfo slave) {
        this.owner = owner;
        this.slave = slave;
    }

    @Override
    public final void onClick(View v) {
        owner.listener.onSlaveClick(slave);
    }
}
