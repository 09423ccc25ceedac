/*
 * Orders slave device records by their name strings using String.compareTo; DeviceManager.create
 * builds these names from the config note, a hyphen and the hex address.
 */
package com.dalrevex.LEDZBShadowbox.COMM;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;

import java.util.Comparator;

public final class DeviceComparator implements Comparator {

    final SlaveQueryManager owner;

    public DeviceComparator(SlaveQueryManager query) {
        owner = query;
    }

    @Override
    public final int compare(Object objA, Object objB) {
        SlaveDevcieInfo a = (SlaveDevcieInfo) objA;
        SlaveDevcieInfo b = (SlaveDevcieInfo) objB;

        return a.getName().compareTo(b.getName());
    }

}
