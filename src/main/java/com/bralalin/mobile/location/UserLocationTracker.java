/*
 * Tracks the user's best location from GPS and network fixes and pushes it to registered
 * UserLocationListeners. start registers two ProviderBasedLocationListeners and caches the last
 * known fix; each incoming fix goes through updateUserLocation, which keeps whichever of the old
 * and new fix UserLocationComparator prefers. Listeners get the best fix, or the last known one
 * while there is no best fix, when added and whenever the best fix changes. stop sets a flag and
 * unregisters both provider listeners.
 */
package com.bralalin.mobile.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UserLocationTracker {

    private UserLocationManager locationManager;
    private Location currentBestLocation;
    private Location lastKnownLocation;

    private final LocationListener gpsLocationListener;
    private final LocationListener networkLocationListener;

    private final List<UserLocationListener> listeners;

    private boolean stopped = false;

    public UserLocationTracker(Context context) {
        this.locationManager = new UserLocationManager(context);
        this.gpsLocationListener = new ProviderBasedLocationListener(this);
        this.networkLocationListener = new ProviderBasedLocationListener(this);
        this.listeners = new ArrayList<UserLocationListener>();
    }

    public void start(){
        this.locationManager.registerLocationUpdatesFromGPS(this.gpsLocationListener);
        this.locationManager.registerLocationUpdatesFromNetwork(this.networkLocationListener);

        this.lastKnownLocation = this.locationManager.getLastKnownLocation();

        if(this.lastKnownLocation != null){
            Log.i("##UserLocationTracker##", "Got last known location of user: Provider: " + lastKnownLocation.getProvider() + " Lat: " + lastKnownLocation.getLatitude() + " Lon: " + lastKnownLocation.getLongitude());
        }

    }

    public synchronized void addLocationListener(UserLocationListener listener) {
        this.listeners.add(listener);
        // A new listener is told the current state at once, which may be a null last known
        // location before start or when no cached fix exists.
        notifyListener(listener);
    }

    public void stop(){
        this.stopped = true;
        locationManager.unRegisterLocationUpdates(this.gpsLocationListener);
        locationManager.unRegisterLocationUpdates(this.networkLocationListener);
    }

    public synchronized void updateUserLocation(Location newLocation){

        // Before any fix arrives, the cached last known location is the baseline for comparison.
        Location oldLocation = this.currentBestLocation != null ? this.currentBestLocation : this.lastKnownLocation;
        Location oldCurrentBestLocation = this.currentBestLocation;

        this.currentBestLocation = new UserLocationComparator(oldLocation, newLocation).getBestCurrentLocation();

        // Reference comparisons: for example, if the comparator keeps lastKnownLocation over a
        // worse first fix, the best changes from null to that cached fix, yet no listener is
        // notified.
        if(this.currentBestLocation != oldCurrentBestLocation && this.currentBestLocation != this.lastKnownLocation){
            Log.i("##UserLocationTracker##", "Got a better location of user.  Notifying listeners");
            // After stop the best fix is still updated, but listeners are no longer told.
            if(!stopped){
                notifyListeners();
            }
        }
    }

    private void notifyListeners() {
        for (UserLocationListener listener : this.listeners) {
            notifyListener(listener);
        }
    }

    private void notifyListener(UserLocationListener listener) {
        if (this.currentBestLocation != null) {
            listener.updateCurrentUserLocation(this.currentBestLocation);
        } else {
            listener.updateLastKnownUserLocation(this.lastKnownLocation);
        }
    }

}
