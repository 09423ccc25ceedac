package com.dalrevex.LEDZBShadowbox.d;

/**
 * One CDLedDeviceInfo row: the user's name for a device, its type, its group and its version.
 */
public final class DeviceRecord {
    String uniId; // PRIMARY
    String deviceName;
    String groupUniId;
    int deviceType;
    int slaverVersionNum;

    public final String getLabel() {
        return this.deviceName;
    }

    public final int getSubType() {
        return this.deviceType;
    }

    public final int getKind() {
        return this.slaverVersionNum;
    }

    public final String getDescription() {
        return this.groupUniId;
    }
}
