/*
 * Forwards a click to onSlaveDetail with the slave bound at construction, looking up the owning
 * adapter's current listener each time it fires.
 */
package com.dalrevex.LEDZBShadowbox.adapter;

import android.view.View;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;

final class SlaveDetailClickListener implements View.OnClickListener {
    final DeviceExpandableAdapter owner;
    final SlaveDevcieInfo slave;

    SlaveDetailClickListener(DeviceExpandableAdapter owner, SlaveDevcieInfo slave) {
        this.owner = owner;
        this.slave = slave;
    }

    @Override
    public final void onClick(View v) {
        owner.listener.onSlaveDetail(slave);
    }
}
