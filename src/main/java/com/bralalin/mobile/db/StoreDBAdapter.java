/*
 * Persists a single "my store" across four tables through DatabaseManager and reads it back.
 * Saving inserts the basic row first, then passes its returned row ID to the store, which builds
 * the content values for its features, hours and departments. Loading reads the first basic row
 * and, only if one exists, attaches every row of the other three tables. Each cursor is registered
 * with the activity, then unregistered and closed before returning. saveMyStore itself deletes
 * nothing, so earlier rows remain unless deleteIfExistsMyStore runs first.
 */
package com.bralalin.mobile.db;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;

import com.bralalin.mobile.model.Department;
import com.bralalin.mobile.model.Store;
import com.bralalin.mobile.model.StoreFeature;
import com.bralalin.mobile.model.StoreHours;

import java.util.ArrayList;
import java.util.List;

public class StoreDBAdapter {
    private DatabaseManager databaseManager;
    private Activity activity;

    public StoreDBAdapter(Activity activity) {
        this.activity = activity;
        // The helper opens no database until the first read or write call.
        this.databaseManager = new DatabaseManager(activity);
    }

    /**
     * Empties all four tables, so getMyStore afterwards returns null.
     */
    public void deleteIfExistsMyStore() {
        databaseManager.deleteAll("my_store");
        databaseManager.deleteAll("store_features");
        databaseManager.deleteAll("store_hours");
        databaseManager.deleteAll("store_departments");
    }

    public void close() {
        databaseManager.close();
    }

    public void saveMyStore(Store store) {
        // This must run first, because its returned row ID, or -1 if the insert failed, is handed
        // to each child save.
        long myStoreId = saveBasicInformation(store);
        saveStoreFeatures(store, myStoreId);
        saveStoreHours(store, myStoreId);
        saveStoreDepartments(store, myStoreId);
    }

    private void saveStoreDepartments(Store store, long myStoreId) {
        List<ContentValues> storeDepartmentsContentValuesList = store.getStoreDepartmentsContent(myStoreId);
        for (ContentValues storeDepartmentsContentValues : storeDepartmentsContentValuesList) {
            databaseManager.save("store_departments", storeDepartmentsContentValues);
        }
    }

    /**
     * Each ContentValues in the list becomes one inserted row, and an empty list inserts nothing.
     */
    private void saveStoreHours(Store store, long myStoreId) {
        List<ContentValues> storeHoursContentValuesList = store.getStoreHoursContent(myStoreId);
        for (ContentValues storeHoursContentValues : storeHoursContentValuesList) {
            databaseManager.save("store_hours", storeHoursContentValues);
        }
    }

    private void saveStoreFeatures(Store store, long myStoreId) {
        List<ContentValues> storeFeaturesContentValuesList = store.getStoreFeaturesContent(myStoreId);
        for (ContentValues storeFeaturesContentValues : storeFeaturesContentValuesList) {
            databaseManager.save("store_features", storeFeaturesContentValues);
        }
    }

    private long saveBasicInformation(Store store) {
        return databaseManager.save("my_store", store.getBasicContent());
    }

    public Store getMyStore() {
        // Child tables are read only when a basic row exists. With none, getMyStore returns null
        // rather than an empty store.
        Store store = getBasicMyStoreInformation();
        if (store == null)
          return null;
        store.setFeatures(getStoreFeatures());
        store.setStoreHours(getStoreHours());
        store.setDepartments(getDepartments());
        return store;
    }

    private List<Department> getDepartments() {
        Cursor cursor = databaseManager.find("store_departments");
        try {
        // The cursor is handed back from the activity lifecycle and closed explicitly in finally.
        activity.startManagingCursor(cursor);
        List<Department> departments = new ArrayList<Department>();
        // An empty table yields an empty list, never null.
        if (cursor.getCount() == 0)
          return departments;
        CursorToStoreMapper cursorToStoreMapper = new CursorToStoreMapper(cursor);
        while (cursor.moveToNext()) {
            departments.add(cursorToStoreMapper.mapDepartment());
        }
        return departments;
        } finally {
           // The cursor is unregistered before closing, so the activity no longer manages a cursor
           // that is already closed.
           activity.stopManagingCursor(cursor);
           cursor.close();
        }
    }

    private StoreHours getStoreHours() {
        StoreHours storeHours = new StoreHours();
        Cursor cursor = databaseManager.find("store_hours");
        try {
            activity.startManagingCursor(cursor);
            // The early return still runs the finally block, so the cursor is closed on every
            // path.
            if (cursor.getCount() == 0)
                return storeHours;
            CursorToStoreMapper cursorToStoreMapper = new CursorToStoreMapper(cursor);
            while (cursor.moveToNext()) {
                storeHours.add(cursorToStoreMapper.mapStoreHour());
            }
        } finally {
            activity.stopManagingCursor(cursor);
            cursor.close();
        }
        return storeHours;
    }

    private List<StoreFeature> getStoreFeatures() {
        Cursor cursor = databaseManager.find("store_features");
        try {
            activity.startManagingCursor(cursor);
            List<StoreFeature> storeFeatures = new ArrayList<StoreFeature>();
            if (cursor.getCount() == 0)
                return storeFeatures;
            CursorToStoreMapper cursorToStoreMapper = new CursorToStoreMapper(cursor);
            while (cursor.moveToNext()) {
                storeFeatures.add(cursorToStoreMapper.mapStoreFeature());
            }
            return storeFeatures;
        } finally {
            activity.stopManagingCursor(cursor);
            cursor.close();
        }
    }

    private Store getBasicMyStoreInformation() {
        Cursor cursor = databaseManager.find("my_store");
        try {
            activity.startManagingCursor(cursor);
            if (cursor.getCount() == 0)
                return null;

            // Only the first row is mapped. moveToNext steps from before-first to row 0, and any
            // further rows are ignored.
            cursor.moveToNext();
            CursorToStoreMapper cursorToStoreMapper = new CursorToStoreMapper(cursor);
            Store store = cursorToStoreMapper.mapBasicStoreInformation();
            return store;
        } finally {
            activity.stopManagingCursor(cursor);
            cursor.close();
        }
    }
}
