/*
 * Callback that a slave query uses to report each device as failed, or as loaded with its state.
 */
package com.dalrevex.LEDZBShadowbox.COMM;

import com.dalrevex.LEDZBShadowbox.COMM.Model.DeviceState;
import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;

public interface DeviceListener {

    public void onDeviceFailed(SlaveDevcieInfo device);
    public void onDeviceLoaded(DeviceState state, SlaveDevcieInfo device);

}
