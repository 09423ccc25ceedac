/*
 * Acts on the choice made in a device's action sheet, branching on the item's code rather than its
 * position. Code 1 takes the device out of its group, 2 opens the menu of groups and 3 opens the
 * rename prompt.
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.Context;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.Model.LabeledValue;
import com.dalrevex.LEDZBShadowbox.UserControl.ActionSheet;
import com.dalrevex.LEDZBShadowbox.d.DeviceGroupManager;

final class DeviceActionHandler extends ActionSheet {
    final DeviceListActivity activity;
    final SlaveDevcieInfo device;

    DeviceActionHandler(DeviceListActivity deviceListActivity, Context context, SlaveDevcieInfo slaveDevcieInfo) {
        super(context);
        this.activity = deviceListActivity;
        this.device = slaveDevcieInfo;
    }

    @Override
    public final void onItemSelected(int selectedIndex, LabeledValue value) {
        // Removal clears the in-memory description and the stored assignment keyed by name, then
        // rebuilds the list; codes other than 1 to 3 do nothing.
        if (value.code == 1) {
            this.device.setDescription(null);
            DeviceGroupManager.removeDeviceFromGroup(this.device.getName(), this.activity.self);
            this.activity.refreshList();
        } else if (value.code == 2) {
            DeviceListActivity.showAddToGroupMenu(this.activity, this.device);
        } else if (value.code == 3) {
            DeviceListActivity.showRenameDevice(this.activity, this.device);
        }
    }
}
