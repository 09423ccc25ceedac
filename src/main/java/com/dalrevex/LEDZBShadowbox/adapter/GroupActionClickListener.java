/*
 * Forwards a click to onGroupClick with the group bound at construction; the owner's listener
 * field is read on each click, so a listener swapped in later still receives it.
 */
package com.dalrevex.LEDZBShadowbox.adapter;

import android.view.View;

import com.dalrevex.LEDZBShadowbox.d.DeviceGroup;

final class GroupActionClickListener implements View.OnClickListener {
    final DeviceExpandableAdapter owner;
    final DeviceGroup group;

    GroupActionClickListener(DeviceExpandableAdapter owner, DeviceGroup group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        owner.listener.onGroupClick(group);
    }
}
