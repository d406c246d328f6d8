/*
 * Builds the store locator search URL from a Location's query string, optionally followed by a
 * my-store fragment taken from the search parameters.
 */
package com.bralalin.mobile.builder;

import android.util.Log;

import com.bralalin.mobile.model.Location;

import java.util.Map;

public class StoreLocatorURLBuilder {

	private Location location;
	private Map<String, String> searchParams;

	public StoreLocatorURLBuilder(Location location, Map<String, String> searchParams) {
		this.location = location;
		this.searchParams = searchParams;
	}

	public String build() {
		StringBuilder storeSearchQuery = new StringBuilder();
		storeSearchQuery.append("http://www.homestore.example/main/services/storelocator/search.json?").append(location.toQueryString());

		// The value is appended as is, with no separator or encoding. A missing or null entry adds
		// nothing.
		if (searchParams.get("myStoreQueryStringKey") != null) {
			storeSearchQuery.append(searchParams.get("myStoreQueryStringKey"));
		}
		Log.d("##StoreLocatorURLBuilder##", "The URL to search stores: " + storeSearchQuery.toString());
		return storeSearchQuery.toString();
	}

}
