/*
 * Ties discovered SlaveDevcieInfo devices to stored device records and groups. groupDevices loads
 * every stored group, looks up each device's record by getName and puts the device into the group
 * that the record names, gathering the rest into a hidden trailing group. The other methods change
 * one device record or one group through DeviceInfoDao and GroupDao, building a record from the
 * device's own fields when none is stored.
 */
package com.dalrevex.LEDZBShadowbox.d;

import android.content.Context;

import com.dalrevex.LEDZBShadowbox.COMM.Model.SlaveDevcieInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public final class DeviceGroupManager {

    /**
     * Field mapping used throughout: getName is the record key, getLabel the device name,
     * getDescription the group id, getSubType the device type and getKind the version number.
     */
    private static DeviceRecord toDeviceRecord(SlaveDevcieInfo info) {
        DeviceRecord record = new DeviceRecord();
        record.deviceName = info.getLabel();
        record.deviceType = info.getSubType();
        record.groupUniId = info.getDescription();
        record.uniId = info.getName();
        record.slaverVersionNum = info.getKind();
        return record;
    }

    /**
     * Compares without regard to case and returns the first match or null. A null groupUniId never
     * matches, because equalsIgnoreCase(null) is false, so records with a cleared group end up in
     * the catch-all.
     */
    private static DeviceGroup findGroupById(String groupUniId, ArrayList groups) {
        Iterator iterator = groups.iterator();
        while (iterator.hasNext()) {
            DeviceGroup group = (DeviceGroup) iterator.next();
            if (group.uniId.equalsIgnoreCase(groupUniId)) {
                return group;
            }
        }
        return null;
    }

    /**
     * Returns the stored groups in table order with their matched devices, then the catch-all
     * group last even when it is empty. Groups that match no devices stay in the list. Each device
     * costs one database lookup.
     */
    public static ArrayList groupDevices(ArrayList devices, Context context) {
        GroupDao groupDao = new GroupDao(context);
        DeviceInfoDao deviceInfoDao = new DeviceInfoDao(context);
        ArrayList groups = groupDao.findAll();
        ArrayList ungrouped = new ArrayList();
        Iterator iterator = devices.iterator();
        while (iterator.hasNext()) {
            SlaveDevcieInfo device = (SlaveDevcieInfo) iterator.next();
            // A device with no stored record, or whose record names a group that is no longer
            // stored, goes to ungrouped.
            DeviceRecord deviceRecord = deviceInfoDao.findByUniId(device.getName());
            if (deviceRecord != null) {
                DeviceGroup matchedGroup = findGroupById(deviceRecord.groupUniId, groups);
                if (matchedGroup != null) {
                    matchedGroup.devices.add(device);
                } else {
                    ungrouped.add(device);
                }
            } else {
                ungrouped.add(device);
            }
        }

        // Devices without a known group are collected in a trailing catch-all group
        DeviceGroup unnamedGroup = new DeviceGroup();
        unnamedGroup.uniId = "";
        unnamedGroup.groupName = "~";
        unnamedGroup.imageName = "";
        unnamedGroup.deviceType = SlaveDevcieInfo.TYPE_UNKNOWN;
        unnamedGroup.visible = false;
        unnamedGroup.isExpanded = true;

        Iterator ungroupedIterator = ungrouped.iterator();
        while (ungroupedIterator.hasNext()) {
            SlaveDevcieInfo device = (SlaveDevcieInfo) ungroupedIterator.next();
            unnamedGroup.devices.add(device);
        }
        groups.add(unnamedGroup);
        return groups;
    }

    public static void saveDevice(SlaveDevcieInfo device, Context context) {
        DeviceInfoDao deviceInfoDao = new DeviceInfoDao(context);
        DeviceRecord deviceRecord;
        // Whether or not a record exists, all five fields are then overwritten from the device,
        // including groupUniId from getDescription, so a stored group assignment is replaced by
        // the device's own value.
        DeviceRecord storedRecord = deviceInfoDao.findByUniId(device.getName());
        if (storedRecord == null) {
            deviceRecord = toDeviceRecord(device);
        } else {
            deviceRecord = storedRecord;
        }
        deviceRecord.deviceName = device.getLabel();
        deviceRecord.deviceType = device.getSubType();
        deviceRecord.groupUniId = device.getDescription();
        deviceRecord.uniId = device.getName();
        deviceRecord.slaverVersionNum = device.getKind();
        deviceInfoDao.save(deviceRecord);
    }

    /**
     * Builds the record from the device if none is stored, then changes only the group id, which
     * overrides the group that toDeviceRecord copied from getDescription.
     */
    public static void assignDeviceToGroup(SlaveDevcieInfo device, String groupUniId, Context context) {
        DeviceInfoDao deviceInfoDao = new DeviceInfoDao(context);
        DeviceRecord deviceRecord;
        deviceRecord = deviceInfoDao.findByUniId(device.getName());

        if (deviceRecord == null) {
            deviceRecord = toDeviceRecord(device);
        }
        deviceRecord.groupUniId = groupUniId;
        deviceInfoDao.save(deviceRecord);
    }

    public static void renameGroup(DeviceGroup group, String groupName, Context context) {
        GroupDao groupDao = new GroupDao(context);
        // The caller's object gets the new name too; save inserts a row if the id is not stored
        // yet.
        group.groupName = groupName;
        groupDao.save(group);
    }

    public static void createGroup(String groupName, Context context) {
        GroupDao groupDao = new GroupDao(context);
        DeviceGroup group = new DeviceGroup();
        // A random UUID gives the new group its own key; isExpanded keeps its field default of
        // true.
        group.uniId = UUID.randomUUID().toString();
        group.groupName = groupName;
        group.imageName = "";
        group.deviceType = SlaveDevcieInfo.TYPE_UNKNOWN;
        groupDao.save(group);
    }

    public static void renameDevice(SlaveDevcieInfo device, String deviceName, Context context) {
        DeviceInfoDao deviceInfoDao = new DeviceInfoDao(context);
        DeviceRecord deviceRecord;
        deviceRecord = deviceInfoDao.findByUniId(device.getName());

        if (deviceRecord == null) {
            deviceRecord = toDeviceRecord(device);
        }
        deviceRecord.deviceName = deviceName;
        deviceInfoDao.save(deviceRecord);
    }

    public static void deleteGroup(String groupUniId, Context context) {
        GroupDao groupDao = new GroupDao(context);
        DeviceInfoDao deviceInfoDao = new DeviceInfoDao(context);
        // Removes the group row, then clears groupUniId on every device record that pointed at it
        // and writes them all through one database handle; an empty list only opens and closes
        // that handle.
        groupDao.deleteById(groupUniId);
        ArrayList devices = deviceInfoDao.findByGroupId(groupUniId);
        Iterator iterator = devices.iterator();
        while (iterator.hasNext()) {
            DeviceRecord device = (DeviceRecord)iterator.next();
            device.groupUniId = null;
        }
        deviceInfoDao.saveAll(devices);
    }

    public static void removeDeviceFromGroup(String deviceUniId, Context context) {
        DeviceInfoDao deviceInfoDao = new DeviceInfoDao(context);
        DeviceRecord deviceRecord = deviceInfoDao.findByUniId(deviceUniId);
        // When no record is stored there is no group to clear, so the call does nothing.
        if (null != deviceRecord) {
            deviceRecord.groupUniId = null;
            deviceInfoDao.save(deviceRecord);
        }
    }
}
