/*
 * Maps DeviceGroup objects to the GroupInfo table for BaseDao's writes and reads all groups back.
 * Only uniId, groupName, imageName, deviceType and isExpanded are stored. visible and devices are
 * not, so loaded groups start visible with an empty device list from the field defaults.
 */
package com.dalrevex.LEDZBShadowbox.d;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrevex.LEDZBShadowbox.c.BaseDao;

import java.util.ArrayList;

public final class GroupDao extends BaseDao {
    public GroupDao(Context context) {
        super(context);
    }

    @Override
    protected final String getIdColumn() {
        return "uniID";
    }

    @Override
    protected final ContentValues toContentValues(Object item) {
        DeviceGroup deviceGroup = (DeviceGroup) item;
        ContentValues values = new ContentValues();
        values.put("uniID", deviceGroup.uniId);
        values.put("groupName", deviceGroup.groupName);
        values.put("imageName", deviceGroup.imageName);
        values.put("deviceType", deviceGroup.deviceType);
        // SQLite stores the boolean as an integer, 1 for true and 0 for false.
        values.put("isExpanded", deviceGroup.isExpanded);
        return values;
    }

    @Override
    protected final String getTableName() {
        return "GroupInfo";
    }

    @Override
    protected final String getId(Object item) {
        DeviceGroup deviceGroup = (DeviceGroup) item;
        return deviceGroup.uniId;
    }

    /**
     * Returns groups in the order SQLite yields them, or an empty list.
     */
    public final ArrayList findAll() {
        ArrayList list = new ArrayList();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String sql = "SELECT * FROM GroupInfo ";
        Cursor cursor = database.rawQuery(sql,null);
        while (cursor.moveToNext()) {
            DeviceGroup group = new DeviceGroup();
            group.uniId = BaseDao.readString("uniID", cursor);
            group.groupName = BaseDao.readString("groupName", cursor);
            group.imageName = BaseDao.readString("imageName", cursor);
            group.deviceType = BaseDao.readInt("deviceType", cursor);
            // Only a stored 1 reads back as true; any other number gives false.
            group.isExpanded = (cursor.getInt(cursor.getColumnIndex("isExpanded")) == 1);
            list.add(group);
        }
        cursor.close();
        database.close();
        return list;
    }
}
