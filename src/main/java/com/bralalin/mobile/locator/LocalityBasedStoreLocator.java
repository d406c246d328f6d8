/*
 * Finds stores around a place name: searchStores geocodes the "addressKey" search parameter to its
 * top address, then asks the store locator service for stores within the radius of that address's
 * location. A failed geocode, or a null or empty store result, leaves the returned list null and
 * records the matching R.string key. No prerequisite or stop work is needed, so those hooks are
 * empty.
 */
package com.bralalin.mobile.locator;

import android.app.Activity;
import android.util.Log;

import com.bralalin.mobile.R;
import com.bralalin.mobile.model.Address;
import com.bralalin.mobile.model.Store;
import com.bralalin.mobile.service.GeocoderServiceFactory;
import com.bralalin.mobile.service.StoreLocatorServiceFactory;

import java.util.List;
import java.util.Map;

public class LocalityBasedStoreLocator implements StoreLocator {
    private Activity activity;
    private int errorMessageKey;
    private Address searchedAddress;

    public LocalityBasedStoreLocator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void performPreReqisitActionsToGetStores() {
    }

    @Override
    public List<Store> searchStores(long maximumSearchRadius, Map<String, String> searchParams) {
        // Overwritten on every search, so getAddressAroundWhichStoresWereSearched reports the
        // latest geocode, or null if it failed.
        searchedAddress = GeocoderServiceFactory.getGeoCoderService(activity).getTopAddressFromLocationName(searchParams.get("addressKey"));

        List<Store> storesMatchingTheSearch = null;

        if (searchedAddress == null) {
            errorMessageKey = R.string.could_not_geo_code_the_address;
        } else {
            Log.i("##LocalityBasedStoreLocator##", "Successfully geocoded address: " + searchedAddress);
            List<Store> storeMatchedBySearch = fetchStores(maximumSearchRadius, searchParams);

            // Null and empty both count as no stores, so callers get null instead of an empty
            // list.
            if (storeMatchedBySearch == null || storeMatchedBySearch.isEmpty()) {
                errorMessageKey = R.string.could_not_find_stores_near_searched_address;
            } else {
                storesMatchingTheSearch = storeMatchedBySearch;
            }
        }

        return storesMatchingTheSearch;
    }

    @Override
    public CharSequence getWaitingMessage() {
        return activity.getString(R.string.searching_stores_near_locality);
    }

    @Override
    public int getErrorMessageKey() {
        return errorMessageKey;
    }

    @Override
    public Address getAddressAroundWhichStoresWereSearched() {
        return searchedAddress;
    }

    @Override
    public void stopSearching() {
    }

    /**
     * Only reached after searchedAddress has been checked as non-null.
     */
    private List<Store> fetchStores(long maximumSearchRadius, Map<String, String> searchParams) {
        return StoreLocatorServiceFactory.getStoreLocatorService().searchStores(maximumSearchRadius, searchedAddress.getLocation(), searchParams);
    }

}
