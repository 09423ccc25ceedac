/*
 * Receives the text typed in a rename prompt for one group, saves it as the group's name through
 * the manager and rebuilds the list.
 */
package com.dalrevex.LEDZBShadowbox;

import android.widget.Toast;

import com.dalrevex.LEDZBShadowbox.d.DeviceGroup;
import com.dalrevex.LEDZBShadowbox.d.DeviceGroupManager;

import smb.android.controls.InputCallback;

final class GroupRenameCallback implements InputCallback {
    final DeviceListActivity activity;
    final DeviceGroup group;

    GroupRenameCallback(DeviceListActivity deviceListActivity, DeviceGroup deviceGroup) {
        this.activity = deviceListActivity;
        this.group = deviceGroup;
    }

    @Override
    public final void onInput(String label) {
        // Null or empty input shows a toast and reopens the same prompt, repeating until a
        // non-empty name is given.
        if (label == null || label.equalsIgnoreCase("")) {
            Toast.makeText(this.activity.self, R.string.LIST_groupName_mustInput, Toast.LENGTH_LONG).show();
            DeviceListActivity.showRenameGroup(this.activity.self, this.group);
            return;
        }
        DeviceGroupManager.renameGroup(this.group, label, this.activity.self);
        this.activity.refreshList();
        this.activity.self.adapter.notifyDataSetChanged();
    }
}
