/*
 * Holds the result of a store search: the stores found and the address that was searched. At most
 * one store is marked as my store, through each Store's myStore flag; setMyStore clears the
 * current flag before setting the new one. setMyStoreByReference finds the list entry that matches
 * a store from elsewhere via isMatching, then re-sorts the list so positions reflect the change.
 */
package com.bralalin.mobile.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StoreSearchInformation implements Serializable {

    private List<Store> stores;
    private Address searchedAddress;

    public StoreSearchInformation(Address searchedAddress, List<Store> stores) {
        this.searchedAddress = searchedAddress;
        this.stores = stores;
    }

    /**
     * This constructor leaves searchedAddress null, so hasSearchedAddress returns false.
     */
    public StoreSearchInformation(Store store) {
        stores = new ArrayList<Store>();
        stores.add(store);
    }

    public int getNumberOfStoresAroundSearchedAddress() {
        return stores.size();
    }

    public Store getStoreAt(int index) {
        return stores.get(index);
    }

    /**
     * Returns the position of the first flagged store, or -1 when no store is flagged.
     */
    public int getMyStoreIndex() {
        int index = 0;
        for (Store store : stores) {
            if (store.isMyStore())
                return index;
            index++;
        }
        return -1;
    }

    public List<Store> getAllMatchingStores() {
        return stores;
    }

    public Address getSearchedAddress() {
        return searchedAddress;
    }

    /**
     * Returns true when there is more than one store, or when no store is flagged. For example,
     * one flagged store gives false, one unflagged store gives true, and an empty list gives true.
     */
    public boolean hasStoresOtherThanMyStore() {
        return (stores.size() > 1) || !hasMyStore();
    }

    /**
     * The flag is set on the object passed in. Pass an element of this list, or getMyStore will
     * not find it afterwards.
     */
    public void setMyStore(Store attemptedMyStore) {
        // unset current my store
        Store currentMyStore = getMyStore();
        if (currentMyStore != null)
            currentMyStore.setMyStore(false);

        // set new my store
        attemptedMyStore.setMyStore(true);
    }

    public void unSetMyStore() {
        Store currentMyStore = getMyStore();
        if (currentMyStore != null)
            currentMyStore.setMyStore(false);
    }

    public void sortStores() {
        // The list is sorted in place, so any index taken earlier from getStoreAt or
        // getMyStoreIndex may point to a different store after this call.
        Collections.sort(stores, new MyStoreAndDistanceBasedStoreComparator());
    }

    /**
     * If no stored entry matches, nothing changes and no sort happens. A null argument clears my
     * store and then sorts.
     */
    public void setMyStoreByReference(Store attemptedMyStore) {
        if (attemptedMyStore != null) {
            for (Store store : stores)
                if (store.isMatching(attemptedMyStore)) {
                    this.setMyStore(store);
                    this.sortStores();
                    return;
                }
        } else {
            unSetMyStore();
            sortStores();
        }
    }

    public boolean hasMyStore() {
        return getMyStore() != null;
    }

    /**
     * Scans the list in order and returns the first flagged store, or null if none is flagged.
     */
    private Store getMyStore() {
        for (Store store : stores) {
            if (store.isMyStore())
                return store;
        }
        return null;
    }

    public boolean hasSearchedAddress() {
        return searchedAddress != null;
    }

}
