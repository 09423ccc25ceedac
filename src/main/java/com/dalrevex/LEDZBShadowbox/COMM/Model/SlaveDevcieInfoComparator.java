/*
 * Orders devices by label, falling back to the hex form of their addresses when either label is
 * null.
 */
package com.dalrevex.LEDZBShadowbox.COMM.Model;

import java.util.Comparator;

import smb.util.ByteCodec;

public final class SlaveDevcieInfoComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        SlaveDevcieInfo firstDevice;
        SlaveDevcieInfo secondDevice;
        firstDevice = (SlaveDevcieInfo) first;
        secondDevice = (SlaveDevcieInfo) second;
        
        String firstLabel = firstDevice.label;
        String secondLabel = secondDevice.label;
        // If device A has the label "Lamp" and device B has none, their addresses decide the order
        // even though A has a label.
        if (firstLabel == null || secondLabel == null) {
            return ByteCodec.toHexString(firstDevice.address).compareTo(ByteCodec.toHexString(secondDevice.address));
        }
        return firstLabel.compareTo(secondLabel);
    }
}
