/*
 * Orders DeviceGroup objects by group name with String.compareTo, so the order is case-sensitive
 * and by character code. A null name throws NullPointerException, and a non-DeviceGroup argument
 * throws ClassCastException.
 */
package com.dalrevex.LEDZBShadowbox;

import java.util.Comparator;

import com.dalrevex.LEDZBShadowbox.d.DeviceGroup;

public final class GroupNameComparator implements Comparator {

    final DeviceListActivity activity;

    public GroupNameComparator(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        DeviceGroup d1 = (DeviceGroup)o1;
        DeviceGroup d2 = (DeviceGroup)o2;
        return d1.getGroupName().compareTo(d2.getGroupName());
    }
}
