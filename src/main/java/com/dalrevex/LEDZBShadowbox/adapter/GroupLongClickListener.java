/*
 * Forwards a long press to onGroupLongClick with the bound group and returns true, marking the
 * long press as consumed so Android does not also deliver a click for it.
 */
package com.dalrevex.LEDZBShadowbox.adapter;

import android.view.View;

import com.dalrevex.LEDZBShadowbox.d.DeviceGroup;

final class GroupLongClickListener implements View.OnLongClickListener {
    final DeviceExpandableAdapter owner;
    final DeviceGroup group;

    GroupLongClickListener(DeviceExpandableAdapter owner, DeviceGroup group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public final boolean onLongClick(View v) {
        owner.listener.onGroupLongClick(group);
        return true;
    }
}
