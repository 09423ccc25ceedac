/*
 * Holds one device group: its stored row fields plus two in-memory parts that GroupDao never
 * persists, the devices sorted into it and a visibility flag.
 */
package com.dalrevex.LEDZBShadowbox.d;

import java.util.ArrayList;

public final class DeviceGroup {
    String uniId; // PRIMARAY
    String groupName;
    String imageName;
    int deviceType;
    /**
     * Only the catch-all group built by DeviceGroupManager sets this to false.
     */
    boolean visible = true;

    ArrayList devices = new ArrayList();
    boolean isExpanded = true;

    public final String getUniId() {
        return this.uniId;
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final boolean isExpanded() {
        return this.isExpanded;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final ArrayList getDevices() {
        return this.devices;
    }
}
