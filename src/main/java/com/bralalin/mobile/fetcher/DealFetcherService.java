/*
 * Source of deals, plus the string resource key describing a failed fetch.
 */
package com.bralalin.mobile.fetcher;

import com.bralalin.mobile.model.Deals;

public interface DealFetcherService {

    Integer getErrorMessageKey();

    Deals fetchAll();
}
