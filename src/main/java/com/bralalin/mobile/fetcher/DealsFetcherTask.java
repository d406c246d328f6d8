/*
 * Runs a deal fetch as a BaseTask. The constructor wraps the listener in an InformationHandler and
 * takes a fresh service from the factory. onExecute delegates to that service's fetchAll, and
 * getErrorMessageKey passes the service's key through.
 */
package com.bralalin.mobile.fetcher;

import android.util.Log;

import com.bralalin.mobile.model.Deals;
import com.bralalin.mobile.task.BaseTask;
import com.bralalin.mobile.task.InformationHandler;
import com.bralalin.mobile.task.InformationListener;

public class DealsFetcherTask extends BaseTask<Deals> {

    private DealFetcherService dealFetcherService;

    public DealsFetcherTask(InformationListener<Deals> informationListener) {
        super(new InformationHandler<Deals>(informationListener));
        this.dealFetcherService = DealFetcherServiceFactory.getDealFetcherService();
    }

    protected Integer getErrorMessageKey() {
        return this.dealFetcherService.getErrorMessageKey();
    }

    protected Deals onExecute() {
        Log.d("##DealsFetcherTask##", "About to fetch deals");
        return fetchDeals();
    }

    private Deals fetchDeals() {
        try {
            Log.d("##DealsFetcherTask##", "About to fetch the deals");
            // The result may be null on failure; the finally only logs, so any exception thrown by
            // the service still propagates.
            return this.dealFetcherService.fetchAll();
        } finally {
            Log.d("##DealsFetcherTask##", "Finished feching deals");
        }
    }
}
