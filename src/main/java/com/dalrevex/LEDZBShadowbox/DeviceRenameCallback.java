/*
 * Receives the text typed in a rename prompt for one device. The text becomes the device's new
 * label, both through the manager and on the in-memory device, and then the list is redrawn.
 */
package com.dalrevex.LEDZBShadowbox;

import android.widget.Toast;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.d.DeviceGroupManager;

import smb.android.controls.InputCallback;

final class DeviceRenameCallback implements InputCallback {
    final DeviceListActivity activity;
    final SlaveDevcieInfo device;

    DeviceRenameCallback(DeviceListActivity deviceListActivity, SlaveDevcieInfo slaveDevcieInfo) {
        this.activity = deviceListActivity;
        this.device = slaveDevcieInfo;
    }

    @Override
    public final void onInput(String label) {
        // Null or empty input shows a toast and opens the prompt again, so the user is asked until
        // a non-empty name arrives; input of only spaces passes this check.
        if (label == null || label.equalsIgnoreCase("")) {
            Toast.makeText(this.activity.self, this.activity.getString(R.string.LIST_Type_Device_rename_mustInput), Toast.LENGTH_LONG).show();
            DeviceListActivity.showRenameDevice(this.activity.self, this.device);
            return;
        }
        DeviceGroupManager.renameDevice(this.device, label, this.activity.self);
        this.device.setLabel(label);
        this.activity.self.adapter.notifyDataSetChanged();
    }
}
