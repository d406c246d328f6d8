package com.bralalin.mobile.service;

import com.bralalin.mobile.model.Location;
import com.bralalin.mobile.model.Store;

import java.util.List;
import java.util.Map;

/**
 * This is an interface that shows how to search stores around
 * the given location.
 */
public interface StoreLocatorService {
	/**
	 * The implementation shown here returns null instead of throwing when the search fails.
	 */
	List<Store> searchStores(long maxSearchRadius, Location location, Map<String, String> searchParams);
}
