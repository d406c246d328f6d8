/*
 * Fetches the current deals with one HTTP GET through the shared HttpGateway and maps the JSON
 * body to a Deals object with JSONToDealsMapper. Any failure on that path is logged and turned
 * into a null result rather than thrown.
 */
package com.bralalin.mobile.fetcher;

import android.util.Log;

import com.bralalin.mobile.R;
import com.bralalin.mobile.gateway.HttpGateway;
import com.bralalin.mobile.mapper.JSONToDealsMapper;
import com.bralalin.mobile.model.Deals;

/**
 * Gets the current ongoing deals.
 **/
public class BralalinDealFetcherService
        implements DealFetcherService {
    @Override
    public Integer getErrorMessageKey() {
        return R.string.could_not_find_deals;
    }

    @Override
    public Deals fetchAll() {
        Log.d("##BralalinDealFetcherService##", "About to search online deals");
        Deals deals;
        try {
            // getResponseAsString returns null on network errors, so the mapper may receive null;
            // whatever it then throws lands in the catch below.
            String json = HttpGateway.getInstance().getResponseAsString("https://www.deals-store.example/main/services/flyer/getspecials.json");
            deals = new JSONToDealsMapper(json).map();
        } catch (Exception e) {
            Log.e("##BralalinDealFetcherService##", "Error while getting online deals. Error: " + e.getMessage(), e);
            deals = null;
        }
        return deals;
    }

}
