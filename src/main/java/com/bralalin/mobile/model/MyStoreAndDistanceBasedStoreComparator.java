/*
 * Orders stores with the user's own store first and the others by ascending distance; two stores
 * with the same isMyStore value are compared by distance.
 */
package com.bralalin.mobile.model;

import java.util.Comparator;

public class MyStoreAndDistanceBasedStoreComparator implements Comparator<Store> {

    @Override
    public int compare(Store store1, Store store2) {
        return store1.isMyStore() != store2.isMyStore() ? (store1.isMyStore() ? -1 : 1) : Double.valueOf(store1.getDistance()).compareTo(Double.valueOf(store2.getDistance()));
    }
}
