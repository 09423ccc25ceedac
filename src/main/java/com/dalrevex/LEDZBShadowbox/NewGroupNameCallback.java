/*
 * Passes the name typed in the new group prompt, as given, to the manager to create a group, then
 * rebuilds the list.
 */
package com.dalrevex.LEDZBShadowbox;

import com.dalrevex.LEDZBShadowbox.d.DeviceGroupManager;

import smb.android.controls.InputCallback;

final class NewGroupNameCallback implements InputCallback {
    final DeviceListActivity activity;

    NewGroupNameCallback(DeviceListActivity deviceListActivity) {
        this.activity = deviceListActivity;
    }

    @Override
    public final void onInput(String label) {
        DeviceGroupManager.createGroup(label, this.activity.self);
        this.activity.self.refreshList();
    }
}
