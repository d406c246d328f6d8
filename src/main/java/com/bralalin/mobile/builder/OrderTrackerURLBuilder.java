/*
 * Builds the order lookup JSON URL for one order number, which is passed as the fullPo parameter.
 */
package com.bralalin.mobile.builder;

import android.net.Uri;
import android.util.Log;

public class OrderTrackerURLBuilder {

	private String orderNumberToSearch;

	public OrderTrackerURLBuilder(String orderNumberToSearch) {
		this.orderNumberToSearch = orderNumberToSearch;
	}

	public String build() {
		StringBuilder orderFetcherQuery = new StringBuilder();
		// Uri.encode escapes characters such as spaces or '&', so the order number cannot break
		// the query string.
		orderFetcherQuery.append("http://www.homestore.example/main/services/solookup/showSO.json?fullPo=").append(Uri.encode(orderNumberToSearch));

		Log.d("##OrderTrackerURLBuilder##", "The URL to search order: " + orderFetcherQuery.toString());
		return orderFetcherQuery.toString();
	}

}
