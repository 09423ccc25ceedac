/*
 * Forwards a click as setGroupChecked(group, false) to the owning adapter's current listener, so
 * this view always asks to uncheck the bound group rather than toggle it.
 */
package com.dalrevex.LEDZBShadowbox.adapter;

import android.view.View;

import com.dalrevex.LEDZBShadowbox.d.DeviceGroup;

final class GroupDeselectClickListener implements View.OnClickListener {
    final DeviceExpandableAdapter owner;
    final DeviceGroup group;

    GroupDeselectClickListener(DeviceExpandableAdapter owner, DeviceGroup group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        owner.listener.setGroupChecked(group, false);
    }
}
