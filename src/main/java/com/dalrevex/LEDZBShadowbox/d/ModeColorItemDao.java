/*
 * Maps ModeColorItem objects to the ModeColorItem table, keyed by each item's own uniID. Callers
 * can read or delete all items of one custom mode through masterUniID. ModeManager uses it to
 * attach items after loading modes and to remove them when a mode is deleted.
 */
package com.dalrevex.LEDZBShadowbox.d;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrevex.LEDZBShadowbox.c.BaseDao;

import java.util.ArrayList;

public final class ModeColorItemDao extends BaseDao {
    public ModeColorItemDao(Context context) {
        super(context);
    }

    @Override
    protected final String getIdColumn() {
        return "uniID";
    }

    @Override
    protected final ContentValues toContentValues(Object item) {
        // The item's own uniID is the key; masterUniID only links the item to its mode, so several
        // rows share one masterUniID.
        ModeColorItem modeColorItem = (ModeColorItem) item;
        ContentValues values = new ContentValues();
        values.put("uniID", modeColorItem.uniId);
        values.put("masterUniID", modeColorItem.masterUniId);
        values.put("colorInt", modeColorItem.colorInt);
        values.put("itemNo", modeColorItem.itemNo);
        return values;
    }

    @Override
    protected final String getTableName() {
        return "ModeColorItem";
    }

    /**
     * Returns the matching items with no ORDER BY, so they need not come back in itemNo order; an
     * unknown id gives an empty list.
     */
    public final ArrayList findByMasterId(String masterUniId) {
        ArrayList list = new ArrayList();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String sql = "SELECT * FROM ModeColorItem " + "WHERE masterUniID=?";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(masterUniId)});
        while (cursor.moveToNext()) {
            ModeColorItem modeColorItem = new ModeColorItem();
            modeColorItem.uniId = BaseDao.readString("uniID", cursor);
            modeColorItem.masterUniId = BaseDao.readString("masterUniID", cursor);
            modeColorItem.colorInt = BaseDao.readInt("colorInt", cursor);
            modeColorItem.itemNo = BaseDao.readInt("itemNo", cursor);
            list.add(modeColorItem);
        }
        cursor.close();
        database.close();
        return list;
    }

    @Override
    protected final String getId(Object item) {
        ModeColorItem modeColorItem = (ModeColorItem) item;
        return modeColorItem.uniId;
    }

    /**
     * Removes every item of the mode in one statement; finding no matching rows is not an error.
     */
    public final void deleteByMasterId(String masterUniId) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        String sql = "DELETE FROM ModeColorItem WHERE masterUniID=?";
        database.execSQL(sql, new Object[]{String.valueOf(masterUniId)});
        database.close();
    }
}
