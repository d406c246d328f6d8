/*
 * Map marker at a store's geo point, with no title or snippet, that keeps the Store for tap
 * handling.
 */
package com.bralalin.mobile.map;

import com.google.android.maps.OverlayItem;
import com.bralalin.mobile.model.Store;

public class StoreOverlayItem extends OverlayItem {
    private Store store;

    public StoreOverlayItem(Store store) {
        super(store.getGeoPoint(), null, null);
        this.store = store;
    }

    public Store getStore() {
        return store;
    }
}
