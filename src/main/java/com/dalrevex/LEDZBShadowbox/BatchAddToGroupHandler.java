package com.dalrevex.LEDZBShadowbox;

import android.content.Context;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.UserControl.AssignDevicePopup;
import com.dalrevex.LEDZBShadowbox.data.DeviceGroup;
import com.dalrevex.LEDZBShadowbox.data.GroupStore;

import java.util.List;

/**
 * Popup that puts every chosen device into one fixed group.
 */
final class BatchAddToGroupHandler extends AssignDevicePopup {
    final DeviceListActivity activity;
    final DeviceGroup group;

    BatchAddToGroupHandler(DeviceListActivity deviceListActivity, Context x0, List list, DeviceGroup deviceGroup) {
        this.activity = deviceListActivity;
        this.group = deviceGroup;
        super(x0, list);
    }

    @Override
    public final void onDevicesAssigned(List devices) {
        // This path skips the sub type check that single device adds apply.
        for (SlaveDevcieInfo device : (List<SlaveDevcieInfo>) devices) {
            device.setDescription(this.group.getUniId());
            GroupStore.addDeviceToGroup(device, this.group.getUniId(), this.activity.self);
        }
        this.activity.refreshList();
    }
}
