package com.bralalin.mobile.fetcher;

public class DealFetcherServiceFactory {
    /**
     * Every call builds a new BralalinDealFetcherService, so no instance is shared between tasks.
     */
    public static DealFetcherService getDealFetcherService() {
        return new BralalinDealFetcherService();
    }
}
