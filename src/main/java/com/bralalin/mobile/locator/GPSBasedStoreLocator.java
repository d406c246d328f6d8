/*
 * Finds stores near the device by starting a UserLocationTracker, registering itself as its
 * listener, and blocking the searching thread until a usable fix arrives or the wait runs out.
 * Tracker callbacks fill two fields: a current best fix, which also stops tracking, and a last
 * known fix. The search uses the best fix if there is one, else the last known one, and records an
 * R.string key when no location or no stores are found. Tracking is started only in
 * performPreReqisitActionsToGetStores, so that call must come before searchStores.
 */
package com.bralalin.mobile.locator;

import android.app.Activity;
import android.location.Location;
import android.util.Log;

import com.bralalin.mobile.R;
import com.bralalin.mobile.location.UserLocationListener;
import com.bralalin.mobile.location.UserLocationTracker;
import com.bralalin.mobile.model.Address;
import com.bralalin.mobile.model.Store;
import com.bralalin.mobile.service.StoreLocatorServiceFactory;

import java.util.List;
import java.util.Map;

public class GPSBasedStoreLocator implements UserLocationListener, StoreLocator {
    private Activity activity;
    /**
     * Volatile so a fix written by a listener callback is seen by the thread polling in
     * waitForUserLocationNotification.
     */
    private volatile Location currentBestLocation;
    private volatile Location lastKnownLocation;
    /**
     * Stays 0 until a search fails, then holds the R.string key naming that failure.
     */
    private int errorMessageKey;
    private UserLocationTracker userLocationTracker;
    
    public GPSBasedStoreLocator(Activity activity) {
        this.activity = activity;
        this.userLocationTracker = new UserLocationTracker(activity);
    }

    @Override
    public void performPreReqisitActionsToGetStores() {
        userLocationTracker.start();
    }

    @Override
    public List<Store> searchStores(long maximumSearchRadius, Map<String, String> searchParams) {
        // Registering before the wait lets updateCurrentUserLocation and
        // updateLastKnownUserLocation fill the fields that the wait loop checks.
        userLocationTracker.addLocationListener(this);
        waitForUserLocationNotification();
        // Runs even when the wait timed out, so a stale last known fix is still used if it is the
        // only one.
        return searchStoresByAnyUserLocation(maximumSearchRadius, searchParams);
    }

    @Override
    public CharSequence getWaitingMessage() {
        return activity.getString(R.string.searching_stores_near_users_location);
    }

    @Override
    public int getErrorMessageKey() {
        return errorMessageKey;
    }

    @Override
    public Address getAddressAroundWhichStoresWereSearched() {
        // Prefers the best fix, the same choice searchStoresByAnyUserLocation makes, so the
        // reported centre is the one the search used.
        return currentBestLocation != null ? new Address(currentBestLocation) : new Address(lastKnownLocation);
    }

    @Override
    public void stopSearching() {
        Log.d("##GPSBasedStoreLocator##", "Stopping the notifications from the location manager");
        stopLocationTracking();
    }

    @Override
    public void updateCurrentUserLocation(Location location) {
        currentBestLocation = location;
        // One best fix is enough, so tracking stops as soon as it arrives.
        stopLocationTracking();
    }

    private void stopLocationTracking() {
        userLocationTracker.stop();
    }

    @Override
    public void updateLastKnownUserLocation(Location location) {
        this.lastKnownLocation = location;
    }

    private List<Store> searchStoresByAnyUserLocation(long maximumSearchRadius, Map<String, String> searchParams) {
        List<Store> storesMatchingTheSearch = null;
        
        // Both fields null means the wait ended with no fix at all, so the result stays null and
        // the no-location key is set.
        if (userLocationWasNotReported()) {
            errorMessageKey = R.string.no_location_information_available;
            Log.d("##GPSBasedStoreLocator##", "Could not get any user location.  Could not search stores.");
        } else if (currentBestLocation != null)	{
            Log.d("##GPSBasedStoreLocator##", "Searching stores by current *best* location");
            storesMatchingTheSearch = searchStoresByUserLocation(maximumSearchRadius, currentBestLocation, searchParams);
        } else {
            Log.d("##GPSBasedStoreLocator##", "Searching stores by current *last known* location");
            storesMatchingTheSearch = searchStoresByUserLocation(maximumSearchRadius, lastKnownLocation, searchParams);
        } 
        
        return storesMatchingTheSearch; 
    }
    
    private List<Store> searchStoresByUserLocation(long maximumSearchRadius, Location location, Map<String, String> searchParams) {
        com.bralalin.mobile.model.Location userLocation = new com.bralalin.mobile.model.Location(location);
        List<Store> storesMatchingTheSearch = StoreLocatorServiceFactory.getStoreLocatorService().searchStores(maximumSearchRadius, userLocation, searchParams);
        
        // An empty list is still returned with the error key set; StoresFetcherTask treats an
        // empty list as a failure.
        if (storesMatchingTheSearch.isEmpty()) {
            errorMessageKey = R.string.no_stores_found_near_users_location;
        }
        
        return storesMatchingTheSearch;
    }

    /**
     * Polls once a second, at most 10 times (about 10 s), and stops early once a usable location
     * is present. An interrupt ends the wait and keeps the thread's interrupt status.
     */
    private void waitForUserLocationNotification() {
        // The condition is tested before each sleep, so a fix already present returns without
        // sleeping.
        int fetchAttemptCount = 0;
        while (fetchAttemptCount < 10 && !isResonableUserLocationAvailable()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Log.e("InterruptedException", e.getMessage(), e);
                Thread.currentThread().interrupt();
                break;
            }
            fetchAttemptCount++;
        }
    }

    private boolean userLocationWasNotReported() {
        return currentBestLocation == null && lastKnownLocation == null;
    }

    private boolean isResonableUserLocationAvailable() {
        // && binds tighter than ||: any best fix counts, while a last known fix counts only if the
        // model Location judges it not significantly older.
        return currentBestLocation != null || lastKnownLocation != null && new com.bralalin.mobile.model.Location(lastKnownLocation).isNotSignificantlyOlder();
    }
}
