/*
 * Reads columns of the cursor's current row, looked up by column name, into model objects: a store
 * with its basic fields and additional information, a feature, one day's opening and closing
 * times, or a department. The caller must position the cursor on a row before each map call. The
 * mapper never moves the cursor, so one instance can be reused on every step of a loop over the
 * rows.
 */
package com.bralalin.mobile.db;

import android.database.Cursor;

import com.bralalin.mobile.model.AdditionalStoreInformation;
import com.bralalin.mobile.model.Department;
import com.bralalin.mobile.model.Store;
import com.bralalin.mobile.model.StoreFeature;
import com.bralalin.mobile.model.StoreHour;
import com.bralalin.mobile.model.Time;

public class CursorToStoreMapper {
    private Cursor cursor;

    public CursorToStoreMapper(Cursor cursor) {
        this.cursor = cursor;
    }

    public Store mapBasicStoreInformation() {
        // The last constructor argument is fixed at -1 rather than read from a column.
        Store store = new Store(getIntByColumnName(cursor, "store_number"), getStringByColumnName(cursor, "store_name"), getStringByColumnName(cursor, "store_phone_number"),
                getStringByColumnName(cursor, "store_address_line"), getStringByColumnName(cursor, "store_address_city"), getStringByColumnName(cursor, "store_address_state"),
                getStringByColumnName(cursor, "store_address_zip"), getDoubleByColumnName(cursor, "store_address_latitude"), getDoubleByColumnName(cursor, "store_address_longitude"), -1);
        store.setAdditionalStoreInformation(new AdditionalStoreInformation(getStringByColumnName(cursor, "store_additional_info_line1"), getStringByColumnName(cursor, "store_additional_info_line2")));
        // Every store built here is flagged with setMyStore(true).
        store.setMyStore(true);
        return store;
    }

    public StoreFeature mapStoreFeature() {
        // Enum.valueOf needs the stored text to match a constant name exactly. Other text throws
        // IllegalArgumentException, and a null column value throws NullPointerException.
        return StoreFeature.valueOf(getStringByColumnName(cursor, "store_feature_name"));
    }

    public StoreHour mapStoreHour() {
        return new StoreHour(getIntByColumnName(cursor, "store_hour_day"),
                new Time(getIntByColumnName(cursor, "open_hour"), getIntByColumnName(cursor, "open_minute")),
                new Time(getIntByColumnName(cursor, "close_hour"), getIntByColumnName(cursor, "close_minute")));
    }

    public Department mapDepartment() {
        return new Department(getStringByColumnName(cursor, "store_department_name"), getStringByColumnName(cursor, "store_department_phone"), getStringByColumnName(cursor, "store_department_email"));
    }

    /**
     * getColumnIndex returns -1 for a column name the cursor lacks, so a misspelled name reaches
     * the getter as index -1.
     */
    private int getIntByColumnName(Cursor cursor, String columnName) {
        return cursor.getInt(cursor.getColumnIndex(columnName));
    }

    private String getStringByColumnName(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndex(columnName));
    }

    private double getDoubleByColumnName(Cursor cursor, String columnName) {
        return cursor.getDouble(cursor.getColumnIndex(columnName));
    }
}
