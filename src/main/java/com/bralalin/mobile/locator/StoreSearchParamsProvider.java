/*
 * Supplies the search parameter map read when a store search executes.
 */
package com.bralalin.mobile.locator;

import java.util.Map;

public interface StoreSearchParamsProvider {
    Map<String, String> getSearchParams() ;
}
