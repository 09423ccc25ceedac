/*
 * Maps CustomMode objects to the CustomMode table for BaseDao's save and delete, and reads them
 * back by id or all at once. Only the row fields are stored here. The items list is neither
 * written nor read, so color items go through ModeColorItemDao under the same uniId.
 */
package com.dalrevex.LEDZBShadowbox.d;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrevex.LEDZBShadowbox.c.BaseDao;

import java.util.ArrayList;

public final class CustomModeDao extends BaseDao {
    public CustomModeDao(Context context) {
        super(context);
    }

    @Override
    protected final String getIdColumn() {
        return "uniID";
    }

    @Override
    protected final ContentValues toContentValues(Object item) {
        // The cast expects only CustomMode objects to reach this DAO; any other type throws
        // ClassCastException.
        CustomMode customMode = (CustomMode) item;
        ContentValues values = new ContentValues();
        values.put("uniID",customMode.uniId);
        values.put("itemName",customMode.itemName);
        values.put("runModeType",customMode.runModeType);
        values.put("speed", customMode.speed);
        // recDate is stored as epoch milliseconds so that readDate can rebuild it.
        values.put("recDate", customMode.recDate.getTime());
        return values;
    }

    /**
     * Returns null when no row has this id; because uniID is the primary key, at most one row can
     * match. The returned mode's items stay null.
     */
    public final CustomMode findById(String uniId) {
        CustomMode customMode = null;
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String sql = "SELECT * FROM CustomMode " + "WHERE uniID=?";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(uniId)});
        if (cursor.moveToNext()) {
            customMode = new CustomMode();
            customMode.uniId = BaseDao.readString("uniID", cursor);
            customMode.itemName = BaseDao.readString("itemName", cursor);
            customMode.recDate = BaseDao.readDate("recDate", cursor);
            customMode.runModeType = BaseDao.readInt("runModeType", cursor);
            customMode.speed = BaseDao.readInt("speed", cursor);
        }
        cursor.close();
        database.close();
        return customMode;
    }

    @Override
    protected final String getTableName() {
        return "CustomMode";
    }

    @Override
    protected final String getId(Object item) {
        CustomMode customMode = (CustomMode) item;
        return customMode.uniId;
    }

    /**
     * Returns every stored mode in the order SQLite yields them, since there is no ORDER BY, or an
     * empty list for an empty table; items are left null for the caller to load.
     */
    public final ArrayList findAll() {
        ArrayList list = new ArrayList();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String sql = "SELECT * FROM CustomMode ";
        Cursor cursor = database.rawQuery(sql,null);
        while (cursor.moveToNext()) {
            CustomMode customMode = new CustomMode();
            customMode.uniId = BaseDao.readString("uniID", cursor);
            customMode.itemName = BaseDao.readString("itemName", cursor);
            customMode.recDate = BaseDao.readDate("recDate", cursor);
            customMode.runModeType = BaseDao.readInt("runModeType", cursor);
            customMode.speed = BaseDao.readInt("speed", cursor);
            list.add(customMode);
        }
        cursor.close();
        database.close();
        return list;
    }
}
