/*
 * Gives each table-specific DAO one shared write path over the app's SQLite database. Subclasses
 * supply the table name, id column, id value and a ContentValues mapping, and save and saveAll
 * send each object through upsert, which counts rows with that id and then updates or inserts.
 * Each public write opens a writable database from dbHelper and closes it before returning. The
 * static read helpers take typed values from the current cursor row by column name.
 */
package com.dalrevex.LEDZBShadowbox.c;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public abstract class BaseDao {
    protected DatabaseHelper dbHelper;

    public BaseDao(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * Dates are stored as epoch milliseconds in an INTEGER column, so the long is turned back into
     * a Date here.
     */
    public static Date readDate(String columnName, Cursor cursor) {
        long time = cursor.getLong(cursor.getColumnIndex(columnName));
        return new Date(time);
    }

    /**
     * Counting first means that saving an object whose id is already stored replaces its row
     * rather than adding a second one with the same key.
     */
    private void upsert(Object item, SQLiteDatabase database) {
        if (exists(item, database)) {
            update(item, database);
        } else {
            insert(item, database);
        }
    }

    public static String readString(String columnName, Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(columnName));
    }

    private void update(Object item, SQLiteDatabase database) {
        ContentValues values = toContentValues(item);
        database.update(getTableName(), values,getIdColumn()+"=?",new String[]{getId(item)});
    }

    public static int readInt(String columnName, Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex(columnName));
    }

    private void insert(Object item, SQLiteDatabase database) {
        ContentValues values = toContentValues(item);
        // Puts the id column again, so the row carries its key even if toContentValues leaves it
        // out.
        values.put(getIdColumn(),getId(item));
        database.insert(getTableName(), null, values);
    }

    private boolean exists(Object item, SQLiteDatabase database) {
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM " +getTableName()+ " WHERE " +getIdColumn()+"=?",new String[]{String.valueOf(getId(item))});
        cursor.moveToFirst();
        if (cursor.getInt(0) > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    protected abstract String getIdColumn();

    public final void save(Object item) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        upsert(item, database);
        database.close();
    }

    protected abstract ContentValues toContentValues(Object item);

    protected abstract String getTableName();

    protected abstract String getId(Object item);

    /**
     * An id that is not stored matches no row, so nothing is removed and no error is raised.
     */
    public final void deleteById(String id) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        String whereClause = getIdColumn()+"=?";
        String[] whereArgs = new String[]{id};
        database.delete(getTableName(),whereClause,whereArgs);
        database.close();
    }

    public final void saveAll(ArrayList items) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            upsert(item, database);
        }
        database.close();
    }
}
