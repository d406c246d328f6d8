/*
 * Task that runs one store search through the StoreLocator chosen by the strategy string and wraps
 * the result, together with the search centre, in a StoreSearchInformation. onInit runs the
 * locator's prerequisites, onExecute reads the parameters from the provider and searches, and both
 * onFinish and onStop stop the locator. A null result means failure, and the reason is then the
 * locator's error key.
 */
package com.bralalin.mobile.locator;

import android.app.Activity;
import android.util.Log;

import com.bralalin.mobile.model.Address;
import com.bralalin.mobile.model.Store;
import com.bralalin.mobile.model.StoreSearchInformation;
import com.bralalin.mobile.task.BaseTask;
import com.bralalin.mobile.task.InformationHandler;
import com.bralalin.mobile.task.InformationListener;

import java.util.List;
import java.util.Map;

public class StoresFetcherTask extends BaseTask<StoreSearchInformation> {

    private final StoreSearchParamsProvider listener;
    private final StoreLocator storeLocator;

    public StoresFetcherTask(InformationListener<StoreSearchInformation> informationListener, StoreSearchParamsProvider storeSearchParamsProvider, String storeFetchingStrategy, Activity activity) {
        super(new InformationHandler<StoreSearchInformation>(informationListener));
            listener = storeSearchParamsProvider;
            storeLocator = StoreLocatorFactory.getStoreLocatorByType(storeFetchingStrategy, activity);
    }

    @Override
    protected void onInit() {
        storeLocator.performPreReqisitActionsToGetStores();
    }

    @Override
    protected StoreSearchInformation onExecute() {
        // Parameters are read at execute time rather than at construction, so the provider's
        // current values are used.
        return fetchStoreList(listener.getSearchParams());
    }

    @Override
    protected void onFinish() {
        storeLocator.stopSearching();
    }

    @Override
    protected void onStop() {
        storeLocator.stopSearching();
    }

    @Override
    protected Integer getErrorMessageKey() {
        return storeLocator.getErrorMessageKey();
    }

    private StoreSearchInformation fetchStoreList(Map<String, String> searchParams) {
        try {
            Log.d("##StoreFetcherTask##", "About to fetch the stores");
            // 200 is the fixed maximum search radius, in whatever unit the store locator service
            // uses.
            List<Store> storeList = storeLocator.searchStores(200L, searchParams);
            
            if (!isStoreListValid(storeList))
                return null;

            // The centre is read after the search because both locators set it during
            // searchStores.
            StoreSearchInformation storeSearchInformation = new StoreSearchInformation(getAddressAroundWhichStoresWereSearched(), storeList);
            return storeSearchInformation;
        } finally {
            Log.d("##StoreFetcherTask##", "Finished fetching the stores");
        }
    }

    private boolean isStoreListValid(List<Store> storeList) {
        return storeList != null && !storeList.isEmpty();
    }
    
    public CharSequence getWaitingMessage() {
        return storeLocator.getWaitingMessage();
    }

    private Address getAddressAroundWhichStoresWereSearched() {
        return storeLocator.getAddressAroundWhichStoresWereSearched();
    }
}
