/*
 * Carries a device and its loaded state from the query to ListenerHandler, which passes both to
 * onDeviceLoaded.
 */
package com.dalrevex.LEDZBShadowbox.COMM;

import com.dalrevex.LEDZBShadowbox.COMM.Model.DeviceState;
import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;

final class ListenerMessage {

    final SlaveQueryManager owner;

    ListenerMessage(SlaveQueryManager qm) {
        owner = qm;
    }

    public DeviceState response;
    public SlaveDevcieInfo device;
}
