/*
 * Takes the devices picked in a multi-select popup and takes each out of its group. Its
 * description is cleared to null in memory, and the manager drops the stored assignment, keyed by
 * the device's name.
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.Context;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.UserControl.AssignDevicePopup;
import com.dalrevex.LEDZBShadowbox.d.DeviceGroupManager;

import java.util.List;

final class BatchClearGroupHandler extends AssignDevicePopup {
    final DeviceListActivity activity;

    BatchClearGroupHandler(DeviceListActivity deviceListActivity, Context context, List list) {
        super(context, list);
        this.activity = deviceListActivity;
    }

    @Override
    public final void onDevicesAssigned(List devices) {
        for (SlaveDevcieInfo device : (List<SlaveDevcieInfo>) devices) {
            device.setDescription(null);
            DeviceGroupManager.removeDeviceFromGroup(device.getName(), this.activity.self);
        }
        // One rebuild covers the whole batch.
        this.activity.refreshList();
    }
}
