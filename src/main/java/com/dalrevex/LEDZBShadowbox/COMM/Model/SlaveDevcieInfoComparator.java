package com.dalrevex.LEDZBShadowbox.COMM.Model;

import java.util.Comparator;

import smb.util.ByteCodec;

public final class SlaveDevcieInfoComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        SlaveDevcieInfo slaveDevcieInfo;
        SlaveDevcieInfo slaveDevcieInfo2;
        slaveDevcieInfo = (SlaveDevcieInfo) obj;
        slaveDevcieInfo2 = (SlaveDevcieInfo) obj2;
        
        String str = slaveDevcieInfo.label;
        String str2 = slaveDevcieInfo2.label;
        // If either label is null, both devices are compared by their encoded address strings.
        // Otherwise labels are compared case-sensitively.
        if (str == null || str2 == null) {
            return ByteCodec.encode(slaveDevcieInfo.address).compareTo(ByteCodec.encode(slaveDevcieInfo2.address));
        }
        return str.compareTo(str2);
    }
}
