/*
 * Acts on the choice made in a group's action sheet, branching on the item's code. Code 1 deletes
 * the group, 2 opens the rename prompt, 3 opens a popup to add devices and 4 opens a popup to
 * remove them; other codes do nothing.
 */
package com.dalrevex.LEDZBShadowbox;

import android.content.Context;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.Model.LabeledValue;
import com.dalrevex.LEDZBShadowbox.UserControl.ActionSheet;
import com.dalrevex.LEDZBShadowbox.d.DeviceGroup;
import com.dalrevex.LEDZBShadowbox.d.DeviceGroupManager;

final class GroupActionHandler extends ActionSheet {
    final DeviceListActivity activity;
    final DeviceGroup group;

    GroupActionHandler(DeviceListActivity deviceListActivity, Context context, DeviceGroup deviceGroup) {
        super(context);
        this.activity = deviceListActivity;
        this.group = deviceGroup;
    }

    @Override
    public final void onItemSelected(int selectedIndex, LabeledValue value) {
        if (value.code == 1) {
            // The group is deleted from storage by its unique id first, the loop below then clears
            // each member's in-memory description, and the list is rebuilt last so that it sees
            // both changes.
            DeviceGroupManager.deleteGroup(this.group.getUniId(), this.activity.self);
            // Its devices leave the group in memory too, as a single remove does.
            for (Object device : this.group.getDevices()) {
                ((SlaveDevcieInfo) device).setDescription(null);
            }
            this.activity.self.refreshList();
        } else if (value.code == 2) {
            DeviceListActivity.showRenameGroup(this.activity, this.group);
        } else if (value.code == 3) {
            DeviceListActivity.showAddDevices(this.activity, this.group);
        } else if (value.code == 4) {
            DeviceListActivity.showRemoveDevices(this.activity, this.group);
        }
    }
}
