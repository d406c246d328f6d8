/*
 * Keeps a local SQLite database that holds one table of text ids. The constructor opens the
 * database straight away, so SQLiteOpenHelper runs onCreate on first use, or onUpgrade when the
 * stored version differs from the version constant. An upgrade drops the table and rebuilds it
 * through onCreate, so all stored rows are lost. Both callbacks also change shared static
 * integers, which no database statement reads.
 */
package com.belnevio;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MeshDBHelper extends SQLiteOpenHelper {

    public static int seedF = 49;
    public static int seedG = 1;
    public static int divisorD = 2;
    public static int stateD;

    public static int twoValue() {
        return 2;
    }

    public static int nextSeed() {
        return 54;
    }

    public MeshDBHelper(final Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Opening here triggers onCreate or onUpgrade right away instead of on the first query.
        getReadableDatabase(); // make sure the db gets created
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // With the starting values, (49 + 1) * 49 % 2 is 0, so the first create skips this block
        // and the next one.
        if((seedF + seedG) * seedF % divisorD != 0) {
            seedF = nextSeed();
            stateD = nextSeed();
            if((seedF + seedG) * seedF % divisorD != stateD) {
                seedF = nextSeed();
                stateD = 86;
            }
        }
        if((seedF + seedG) * seedF % twoValue() != stateD) {
            seedF = 54;
            stateD = nextSeed();
        }
        db.execSQL("CREATE TABLE mesh(id TEXT NOT NULL);");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS mesh");
        db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = 'mesh'");
        if((seedF + seedG) * seedF % divisorD != 0) {
            seedF = nextSeed();
            stateD = nextSeed();
        }
        // Recreates the dropped table, so the schema stays in one place.
        onCreate(db);
        if((seedF + seedG) * seedF % divisorD != stateD) {
            seedF = nextSeed();
            if((seedF + seedG) * seedF % divisorD != 0) {
                seedF = 0x56 + 0x01;
                stateD = nextSeed();
            }
            stateD = 0x30;
        }
    }

    /**
     * Any other stored version makes onUpgrade drop every row.
     */
    private static final int DATABASE_VERSION = 12;
    private static final String DATABASE_NAME = "mesh.db";
}
