/*
 * Opens the app's SQLite database through SQLiteOpenHelper and creates the four store tables on
 * first use. When the stored schema version is older, it drops and recreates those tables, so all
 * saved rows are lost. It also offers whole-table delete, insert and select helpers addressed by
 * table name. Each helper opens the writable or readable database on demand.
 */
package com.bralalin.mobile.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.bralalin.mobile.utils.Constants;

/**
 * Database file "bralalin" at schema version 9.
 */
public class DatabaseManager extends SQLiteOpenHelper {
    /**
     * Raising the version above 9 is what makes existing installs run onUpgrade.
     */
    DatabaseManager(Context context) {
        super(
                context,
                "bralalin",
                null,
                9);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Constants.Database.CREATE_MY_STORE_TABLE);
        db.execSQL(Constants.Database.CREATE_STORE_FEATURES_TABLE);
        db.execSQL(Constants.Database.CREATE_STORE_HOURS_TABLE);
        db.execSQL(Constants.Database.CREATE_STORE_DEPARMENTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("##" + DatabaseManager.class.getSimpleName() + "##", "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        // Drops come first so onCreate starts from an empty schema. IF EXISTS keeps a drop from
        // failing on a table that was never created.
        dropAllTables(db);
        onCreate(db);
    }

    private void dropAllTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS my_store");
        db.execSQL("DROP TABLE IF EXISTS store_features");
        db.execSQL("DROP TABLE IF EXISTS store_hours");
        db.execSQL("DROP TABLE IF EXISTS store_departments");
    }

    public void deleteAll(String tableName) {
        getWritableDatabase().delete(tableName, null, null);
    }

    public long save(String tableName, ContentValues contentValues) {
        // insert returns the new row ID, or -1 if the insert fails. StoreDBAdapter passes this
        // value on as the key for the store's child rows.
        return getWritableDatabase().insert(tableName, null, contentValues);
    }

    public Cursor find(String tableName) {
        // Returns all columns and all rows, with no filter or ordering.
        return getReadableDatabase().query(tableName, null, null, null, null, null, null, null);
    }
}
