package com.dalrevex.LEDZBShadowbox.d;

/**
 * One CDLedDeviceInfo row: the user's name for a device, its type, its group and its version.
 */
public final class DeviceRecord {
    /**
     * No setters; the fields are package-private, so only this package writes them.
     */
    String uniId; // PRIMARY
    String deviceName;
    String groupUniId;
    int deviceType;
    int slaverVersionNum;

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final int getDeviceType() {
        return this.deviceType;
    }

    public final int getSlaverVersionNum() {
        return this.slaverVersionNum;
    }

    public final String getGroupUniId() {
        return this.groupUniId;
    }
}
