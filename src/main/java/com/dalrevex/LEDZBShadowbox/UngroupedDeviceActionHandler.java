package com.dalrevex.LEDZBShadowbox;

import android.content.Context;
import android.widget.Toast;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.Model.LabeledValue;
import com.dalrevex.LEDZBShadowbox.UserControl.ActionSheet;

/**
 * Action sheet for a device not yet in a group: code 1 adds it to a group, code 2 renames it.
 */
final class UngroupedDeviceActionHandler extends ActionSheet {
    final DeviceListActivity activity;
    final SlaveDevcieInfo device;

    UngroupedDeviceActionHandler(DeviceListActivity deviceListActivity, Context context, SlaveDevcieInfo slaveDevcieInfo) {
        super(context);
        this.activity = deviceListActivity;
        this.device = slaveDevcieInfo;
    }

    @Override
    public final void onItemSelected(int selectedIndex, LabeledValue value) {
        // Chosen by value.code, not by selectedIndex; codes other than 1 and 2 do nothing.
        if (value.code == 1) {
            // The list always ends with the catch-all group, so with no other group there is nothing
            // to pick and the user is asked to create one first.
            if (this.activity.groups == null || this.activity.groups.size() <= 1) {
                Toast.makeText(this.activity, this.activity.getString(R.string.LIST_No_Group_PlsAdd), Toast.LENGTH_LONG).show();
                return;
            }
            // Only reached with at least one group besides the catch-all.
            DeviceListActivity.showAddToGroupMenu(this.activity, this.device);
        } else if (value.code == 2) {
            DeviceListActivity.showRenameDevice(this.activity, this.device);
        }
    }
}
