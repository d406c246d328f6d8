/*
 * Builds a new store service, with its own database adapter, for the given activity.
 */
package com.bralalin.mobile.service;

import android.app.Activity;

public class StoreServiceFactory {

	public static StoreService getStoreService(Activity activity) {
		return new StoreService(activity);
	}
	
}
