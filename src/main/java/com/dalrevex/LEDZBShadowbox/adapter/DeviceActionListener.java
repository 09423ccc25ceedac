/*
 * Callbacks that the adapter's click, long-click and select/deselect listeners forward to, one per
 * gesture, each passing the group or slave device bound to the view that fired.
 */
package com.dalrevex.LEDZBShadowbox.adapter;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;
import com.dalrevex.LEDZBShadowbox.d.DeviceGroup;

public interface DeviceActionListener {
    void onSlaveClick(SlaveDevcieInfo slave);

    void onGroupLongClick(DeviceGroup group);

    void setGroupChecked(DeviceGroup group, boolean isChecked);

    void onSlaveLongClick(SlaveDevcieInfo slave);

    void onGroupClick(DeviceGroup group);

    void onSlaveDetail(SlaveDevcieInfo slave);
}
