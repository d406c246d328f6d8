/*
 * Chooses a map zoom level from store distances. The constructor copies the list and drops the
 * first store if it lies beyond the FARTHEST threshold. calculate then sorts the copy by
 * descending distance and, trying stores from farthest to nearest, returns the zoom level of the
 * first Distance constant, in declaration order, whose threshold holds that store.
 */
package com.bralalin.mobile.map;

import com.bralalin.mobile.model.Store;
import com.bralalin.mobile.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ZoomLevelCalculator {
    private List<Store> stores;

    public ZoomLevelCalculator(List<Store> stores) {
        this.stores = filterFirstStoreIfDistanceGreaterThanVisibleRange(stores);
    }

    private List<Store> filterFirstStoreIfDistanceGreaterThanVisibleRange(List<Store> storesToFilter) {
        List<Store> filteredStores = new ArrayList<Store>(storesToFilter);

        // Needs a non-empty list, since get(0) throws IndexOutOfBoundsException on an empty one.
        // Only the first store in the caller's order is checked, not the farthest.
        if (!Constants.GoogleMaps.Distance.FARTHEST.isWithinThreshold(filteredStores.get(0).getDistance())) {
        	filteredStores.remove(0);
        }

        return filteredStores;
    }

    public int calculate() {
        sortStoresByDescendingDistances();
        return calculateZoomLevel();
    }

    private int calculateZoomLevel() {
        for (Store store : stores) {
        	double storeDistance = store.getDistance();

            for (Constants.GoogleMaps.Distance distance: Constants.GoogleMaps.Distance.values()) {
            	if (distance.isWithinThreshold(storeDistance)) {
            		return distance.getZoomLevel();
            	}
            }
        }

        // Falls back to the zoom level of the nearest distance.
        return Constants.GoogleMaps.Distance.NEAREST.getZoomLevel();
    }

    private void sortStoresByDescendingDistances() {
        Collections.sort(stores, new Comparator<Store>() {
            @Override
            public int compare(Store store1, Store store2) {
                // Multiplying by -1 reverses the ascending compareTo, which gives descending
                // order.
                return Double.valueOf(store1.getDistance()).compareTo(Double.valueOf(store2.getDistance())) * -1;
            }
        });
    }
}
