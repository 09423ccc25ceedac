/*
 * Handles taps on the group headers of the expandable list. Returning false leaves the tap
 * unconsumed, so the list's default expand or collapse still takes place.
 */
package com.dalrevex.LEDZBShadowbox;

import android.view.View;
import android.widget.ExpandableListView;

final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final DeviceListActivity activity;

    GroupClickListener(DeviceListActivity deviceListActivity) {
        this.activity = deviceListActivity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        this.activity.self.adapter.getGroupItem(groupPosition);
        return false;
    }
}
