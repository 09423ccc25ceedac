/*
 * Binder that lets a bound client change the running RecordService: meter gain, packet target
 * devices, and the receiver of color updates.
 */
package com.dalrevex.LEDZBShadowbox.Record;

import android.os.Binder;

public final class LocalBinder extends Binder {
    final RecordService service;

    public LocalBinder(RecordService recordService) {
        this.service = recordService;
    }

    public final void setSensitivity(int value) {
        // Inverting the bounds makes LevelDispatcher learn the range again at the new gain.
        service.lowestLevel = 1.20f;
        service.highestLevel = -0.30f;
        if (service.soundMeter != null) {
            service.soundMeter.setSensitivity(value);
        }
    }

    /**
     * slaveBytes, deviceType and minVersion feed straight into each later packet LevelDispatcher
     * builds.
     */
    public final void setTargetDevices(int deviceType, int minVersion, byte[] slaveBytes) {
        // A null slaveBytes keeps the previous slaveBytes, while deviceType and minVersion always update.
        if (slaveBytes != null) {
            service.slaveBytes = slaveBytes;
        }
        service.deviceType = deviceType;
        service.minVersion = minVersion;
    }

    public final void setColorListener(ColorListener listener) {
        service.colorListener = listener;
    }
}
