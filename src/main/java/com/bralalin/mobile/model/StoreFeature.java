/*
 * Lists the store features. Each constant pairs a drawable resource with a string resource for
 * display, and can produce a ContentValues row that ties the feature to a stored store id.
 */
package com.bralalin.mobile.model;

import android.content.ContentValues;

import com.bralalin.mobile.R;

public enum StoreFeature {
    APPLIANCES(R.drawable.appliances, R.string.appliances), LIVE_GOODS(
            R.drawable.garden_center, R.string.garden_center), GROCERY_N_PET(
            R.drawable.grocery_and_pet, R.string.grocery_and_pet), TRUCK_RENTAL(
            R.drawable.truck_rental, R.string.truck_rental);

    private int viewId;
    private int infoId;

    private StoreFeature(int viewId, int infoId) {
        this.viewId = viewId;
        this.infoId = infoId;
    }

    public int getImageResourceId() {
        return viewId;
    }

    public int getTextResourceId() {
        return infoId;
    }

    public ContentValues getContent(long myStoreId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("my_store_id", myStoreId);
        // The enum does not override toString, so this writes the constant name, for example
        // "LIVE_GOODS". Renaming a constant changes the value that gets stored.
        contentValues.put("store_feature_name", this.toString());
        return contentValues;
    }
}
