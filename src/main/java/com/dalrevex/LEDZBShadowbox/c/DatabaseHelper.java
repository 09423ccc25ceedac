/*
 * Opens the app's SQLite database and defines its four tables, each keyed by a TEXT uniID: custom
 * modes, their color items, device groups and device records. onCreate builds the tables on the
 * first open. onUpgrade drops all four tables and rebuilds them, so raising databaseVersion
 * discards every stored row.
 */
package com.dalrevex.LEDZBShadowbox.c;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Passed to SQLiteOpenHelper; a value higher than the one already stored on the device makes
     * the next open run onUpgrade.
     */
    private static int databaseVersion = 1;
    private static String databaseName = "LEDHiLightDB";

    public DatabaseHelper(Context context) {
        super(context, databaseName, null, databaseVersion);
    }

    private static void createTables(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE CustomMode(" +
                "uniID TEXT primary key," +
                "itemName TEXT," +
                "recDate INTEGER," +
                "speed INTEGER, " +
                "runModeType INTEGER);");

        database.execSQL("CREATE TABLE ModeColorItem(" +
                "uniID TEXT primary key," +
                "colorInt INTEGER," +
                "masterUniID TEXT," +
                "itemNo INTEGER);");

        // isExpanded holds a boolean as 1 or 0, which GroupDao reads back by comparing with 1.
        database.execSQL("CREATE TABLE GroupInfo(" +
                "uniID TEXT primary key," +
                "deviceType INTEGER," +
                "groupName TEXT," +
                "imageName TEXT," +
                "isExpanded INTEGER);");

        database.execSQL("CREATE TABLE CDLedDeviceInfo(" +
                "uniID TEXT primary key," +
                "deviceName TEXT," +
                "groupUniID TEXT," +
                "deviceType INTEGER," +
                "slaverVersionNum INTEGER);");
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        createTables(database);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS CustomMode");
        database.execSQL("DROP TABLE IF EXISTS ModeColorItem");
        database.execSQL("DROP TABLE IF EXISTS GroupInfo");
        database.execSQL("DROP TABLE IF EXISTS CDLedDeviceInfo");
        createTables(database);
    }
}
