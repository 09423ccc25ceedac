/*
 * Maps device records to the CDLedDeviceInfo table, keyed by uniID, and reads them back one at a
 * time or by group. DeviceGroupManager calls findByUniId before each single-device change and
 * findByGroupId when a group is deleted.
 */
package com.dalrevex.LEDZBShadowbox.d;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrevex.LEDZBShadowbox.c.BaseDao;

import java.util.ArrayList;

public final class DeviceInfoDao extends BaseDao {
    public DeviceInfoDao(Context context) {
        super(context);
    }

    @Override
    protected final String getIdColumn() {
        return "uniID";
    }

    @Override
    protected final ContentValues toContentValues(Object item) {
        // Maps the five record fields to columns with matching names; the casts in this class
        // expect only DeviceRecord objects.
        DeviceRecord deviceRecord = (DeviceRecord) item;
        ContentValues values = new ContentValues();
        values.put("uniID", deviceRecord.uniId);
        values.put("deviceName", deviceRecord.deviceName);
        // A null groupUniId is stored as SQL NULL. findByGroupId never returns such rows, because
        // the comparison groupUniID=? is never true for NULL.
        values.put("groupUniID", deviceRecord.groupUniId);
        values.put("deviceType", deviceRecord.deviceType);
        values.put("slaverVersionNum", deviceRecord.slaverVersionNum);
        return values;
    }

    @Override
    protected final String getTableName() {
        return "CDLedDeviceInfo";
    }

    /**
     * Returns all records whose groupUniID equals the argument exactly, in the order SQLite yields
     * them, or an empty list. SQLite's default comparison is case-sensitive here, unlike
     * DeviceGroupManager's group matching.
     */
    public final ArrayList findByGroupId(String groupUniId) {
        ArrayList list = new ArrayList();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String sql = "SELECT * FROM CDLedDeviceInfo " + "WHERE groupUniID=?";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(groupUniId)});
        while (cursor.moveToNext()) {
            DeviceRecord deviceRecord = new DeviceRecord();
            deviceRecord.uniId = BaseDao.readString("uniID", cursor);
            deviceRecord.deviceName = BaseDao.readString("deviceName", cursor);
            deviceRecord.groupUniId = BaseDao.readString("groupUniID", cursor);
            deviceRecord.deviceType = BaseDao.readInt("deviceType", cursor);
            deviceRecord.slaverVersionNum = BaseDao.readInt("slaverVersionNum", cursor);
            list.add(deviceRecord);
        }
        cursor.close();
        database.close();
        return list;
    }

    /**
     * Returns null when no record has this id; the primary key allows at most one match.
     */
    public final DeviceRecord findByUniId(String uniId) {
        DeviceRecord deviceRecord = null;
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String sql = "SELECT * FROM CDLedDeviceInfo " + "WHERE uniID=?";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(uniId)});
        if (cursor.moveToNext()) {
            deviceRecord = new DeviceRecord();
            deviceRecord.uniId = BaseDao.readString("uniID", cursor);
            deviceRecord.deviceName = BaseDao.readString("deviceName", cursor);
            deviceRecord.groupUniId = BaseDao.readString("groupUniID", cursor);
            deviceRecord.deviceType = BaseDao.readInt("deviceType", cursor);
            deviceRecord.slaverVersionNum = BaseDao.readInt("slaverVersionNum", cursor);
        }
        cursor.close();
        database.close();
        return deviceRecord;
    }

    @Override
    protected final String getId(Object item) {
        DeviceRecord deviceRecord = (DeviceRecord) item;
        return deviceRecord.uniId;
    }
}
