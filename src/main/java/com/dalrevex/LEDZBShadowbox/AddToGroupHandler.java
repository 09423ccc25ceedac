/*
 * Acts on the choice made in an action sheet that lists groups for one device. The chosen item's
 * data holds the group, and the device joins it only when the group is empty or its first device
 * shares the device's sub type. On a join, the device's description takes the group's unique id,
 * the manager stores the assignment and the list is rebuilt.
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.Context;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.Model.LabeledValue;
import com.dalrevex.LEDZBShadowbox.UserControl.ActionSheet;
import com.dalrevex.LEDZBShadowbox.d.DeviceGroup;
import com.dalrevex.LEDZBShadowbox.d.DeviceGroupManager;

final class AddToGroupHandler extends ActionSheet {
    final DeviceListActivity activity;
    final SlaveDevcieInfo device;

    AddToGroupHandler(DeviceListActivity deviceListActivity, Context context, SlaveDevcieInfo slaveDevcieInfo) {
        super(context);
        this.activity = deviceListActivity;
        this.device = slaveDevcieInfo;
    }

    @Override
    public final void onItemSelected(int selectedIndex, LabeledValue value) {
        DeviceGroup group = (DeviceGroup) value.data;
        String groupUniId = group.getUniId();
        // A group only accepts devices of the same sub type as its first device
        if (group.getDevices().size() <= 0 || ((SlaveDevcieInfo) group.getDevices().get(0)).getSubType() == this.device.getSubType()) {
            this.device.setDescription(groupUniId);
            DeviceGroupManager.assignDeviceToGroup(this.device, groupUniId, this.activity.self);
            this.activity.refreshList();
            return;
        }
        // A sub type mismatch leaves the device unchanged and only shows a message whose title
        // names the group.
        this.activity.showMessage(this.activity.getString(R.string.LIST_Cannot_add_to_group), this.activity.getString(R.string.LIST_Cannot_add_to_group_Title).replace("{GroupName}", group.getGroupName()));
    }
}
