/*
 * Contract shared by the GPS and locality locators: prepare, run a blocking search, then expose
 * the waiting text, the failure key and the search centre, and stop.
 */
package com.bralalin.mobile.locator;

import com.bralalin.mobile.model.Address;
import com.bralalin.mobile.model.Store;

import java.util.List;
import java.util.Map;

public interface StoreLocator {
    void performPreReqisitActionsToGetStores();
    List<Store> searchStores(long maximumSearchRadius, Map<String, String> searchParams);
    CharSequence getWaitingMessage();
    int getErrorMessageKey();
    Address getAddressAroundWhichStoresWereSearched();
    void stopSearching();
}
