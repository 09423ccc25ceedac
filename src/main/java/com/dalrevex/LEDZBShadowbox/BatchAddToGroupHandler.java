/*
 * Receives the devices picked in a multi-select popup and puts each into one fixed group. Each
 * device gets the group's unique id as its description, and the manager stores the assignment.
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.Context;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.UserControl.AssignDevicePopup;
import com.dalrevex.LEDZBShadowbox.d.DeviceGroup;
import com.dalrevex.LEDZBShadowbox.d.DeviceGroupManager;

import java.util.List;

final class BatchAddToGroupHandler extends AssignDevicePopup {
    final DeviceListActivity activity;
    final DeviceGroup group;

    BatchAddToGroupHandler(DeviceListActivity deviceListActivity, Context context, List list, DeviceGroup deviceGroup) {
        super(context, list);
        this.activity = deviceListActivity;
        this.group = deviceGroup;
    }

    @Override
    public final void onDevicesAssigned(List devices) {
        for (SlaveDevcieInfo device : (List<SlaveDevcieInfo>) devices) {
            device.setDescription(this.group.getUniId());
            DeviceGroupManager.assignDeviceToGroup(device, this.group.getUniId(), this.activity.self);
        }
        // The list is rebuilt once after the whole batch, not once per device, and an empty pick
        // still rebuilds it.
        this.activity.refreshList();
    }
}
