/*
 * Keeps the user's chosen store in the local database through one database adapter owned by each
 * service instance.
 */
package com.bralalin.mobile.service;

import android.app.Activity;
import android.util.Log;

import com.bralalin.mobile.db.StoreDBAdapter;
import com.bralalin.mobile.model.Store;

/**
 * Service that has all the logic to deal with stores 
 * 
 */
public class StoreService {

	private Activity activity;
	private StoreDBAdapter storeDBAdapter;

	public StoreService(Activity activity) {
		this.activity = activity;
		this.storeDBAdapter = new StoreDBAdapter(this.activity);
	}
	
	public void saveMyStore(Store store) {
		try {
			Log.d("##StoreService##", "Save the store: " + store.getName() + " as users my store");
			// The existing store is deleted before the new one is saved, so a save acts as a
			// replacement.
			storeDBAdapter.deleteIfExistsMyStore();
			storeDBAdapter.saveMyStore(store);
		} finally {
			// The adapter is closed after every operation, even when it throws; the next call
			// reuses the same adapter object.
			storeDBAdapter.close();
		}
	}

	public void removeMyStore() {
		try {
			Log.d("##StoreService##", "Removes any existing my store for the user");
			storeDBAdapter.deleteIfExistsMyStore();
		} finally {
			storeDBAdapter.close();
		}
	}

	public Store getMyStore() {
		try {
			Log.d("##StoreService##", "Finding users my store");
			return storeDBAdapter.getMyStore();
		} finally {
			storeDBAdapter.close();
		}
	}
	
}
