/*
 * Routes taps on device and group rows to static methods of the activity. A device tap passes the
 * master's title and the device to togglePower, long taps open action menus, a group tap opens the
 * group, and a group's check state is sent to the group's devices. The detail button acts on the
 * device's status flags.
 */
package com.dalrevex.LEDZBShadowbox;

import com.dalrevex.LEDZBShadowbox.COMM.DeviceManager;
import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.adapter.DeviceActionListener;
import com.dalrevex.LEDZBShadowbox.d.DeviceGroup;

final class DeviceActionCallback implements DeviceActionListener {
    final DeviceListActivity activity;

    DeviceActionCallback(DeviceListActivity deviceListActivity) {
        this.activity = deviceListActivity;
    }

    @Override
    public final void onSlaveClick(SlaveDevcieInfo info) {
        DeviceListActivity.togglePower(this.activity, this.activity.masterDevice.getTitle(), info);
    }

    @Override
    public final void onGroupLongClick(DeviceGroup group) {
        DeviceListActivity.showGroupActions(this.activity.self, group);
    }

    @Override
    public final void setGroupChecked(DeviceGroup group, boolean checked) {
        DeviceListActivity.sendToDevicesByType(checked, group.getDevices());
    }

    @Override
    public final void onSlaveLongClick(SlaveDevcieInfo info) {
        DeviceListActivity.showDeviceActions(this.activity.self, info);
    }

    @Override
    public final void onGroupClick(DeviceGroup group) {
        DeviceListActivity.openGroup(this.activity.self, group);
    }

    @Override
    public final void onSlaveDetail(SlaveDevcieInfo info) {
        // Only a device whose status is OK opens its detail; a failed one instead asks the manager
        // to fetch its info again, and any other status does nothing.
        if (info.flags == DeviceManager.STATUS_OK) {
            DeviceListActivity.openDeviceDetail(this.activity.self, info);
        } else if (info.flags == DeviceManager.STATUS_FAILED) {
            DeviceManager.getInstance().fetchDeviceInfo(info);
        }
    }
}
