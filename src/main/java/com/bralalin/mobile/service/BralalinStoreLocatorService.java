/*
 * Searches stores near a location by building a request URL from the location and the search
 * parameters, fetching the response text through the shared HTTP gateway and mapping the JSON into
 * a list of stores. Any exception along the way is logged and becomes a null result.
 */
package com.bralalin.mobile.service;

import android.util.Log;

import com.bralalin.mobile.builder.StoreLocatorURLBuilder;
import com.bralalin.mobile.gateway.HttpGateway;
import com.bralalin.mobile.mapper.JSONToStoreMapper;
import com.bralalin.mobile.model.Location;
import com.bralalin.mobile.model.Store;

import java.util.List;
import java.util.Map;

public class BralalinStoreLocatorService implements StoreLocatorService {

    /**
     * maxSearchRadius is not read here; only the location and the parameter map reach the URL
     * builder.
     */
    @Override
    public List<Store> searchStores(long maxSearchRadius, Location location, Map<String, String> searchParams) {
        Log.d("##BralalinStoreLocatorService##", "About to search stores using MSL service around: " + location.toQueryString());
        try {
            String url = new StoreLocatorURLBuilder(location, searchParams).build();
            String response = HttpGateway.getInstance().getResponseAsString(url);
            return new JSONToStoreMapper(response).mapToList();
        } catch (Exception e) {
            Log.e("##BralalinStoreLocatorService##", "Error while getting stores for the location: " + location.toQueryString() + "." +
                    "  Error: " + e.getMessage(), e);
        }
        return null;
    }
}
