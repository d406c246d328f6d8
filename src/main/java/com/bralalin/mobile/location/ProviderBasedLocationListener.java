/*
 * Platform LocationListener that forwards each location fix to a UserLocationTracker, which
 * decides whether the fix beats its current best. Status and provider enable or disable events are
 * only logged and change no state. The tracker creates one instance for GPS and one for the
 * network provider.
 */
package com.bralalin.mobile.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

public class ProviderBasedLocationListener
        implements LocationListener {

    private UserLocationTracker userLocationTracker;

    public ProviderBasedLocationListener(UserLocationTracker userLocationTracker) {
        this.userLocationTracker = userLocationTracker;
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d("##ProviderBasedLocationListener##", "Got the user location update from Provider: " + location.getProvider() + " Latitude: " + location.getLatitude() + " Longitude: " + location.getLongitude() + " accuracy: " + location.getAccuracy());
        // Each fix is passed on unfiltered; comparison and listener notification happen inside
        // updateUserLocation.
        this.userLocationTracker.updateUserLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.d("##ProviderBasedLocationListener##", "Got status changed event: value: " + provider + " int: " + status);
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.d("##ProviderBasedLocationListener##", "Provider has been enabled: value: " + provider);
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.d("##ProviderBasedLocationListener##", "Provider has been disabled: value: " + provider);

    }
}
