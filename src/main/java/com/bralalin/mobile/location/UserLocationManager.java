/*
 * Thin wrapper around the system LocationManager that registers listeners with the GPS or network
 * provider and reads a cached last fix. Both providers use the same update thresholds, and one
 * removeUpdates call detaches a listener from every provider it was registered with.
 */
package com.bralalin.mobile.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

public class UserLocationManager {
    private LocationManager locationManager;

    public UserLocationManager(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }



    public void registerLocationUpdatesFromGPS(LocationListener locationListener){
        requestLocationUpdates(LocationManager.GPS_PROVIDER, locationListener);
    }


    public void registerLocationUpdatesFromNetwork(LocationListener locationListener){
        requestLocationUpdates(LocationManager.NETWORK_PROVIDER, locationListener);
    }

    public Location getLastKnownLocation(){
        // GPS is tried first; the network fix is used only when GPS has none, so the result is
        // null when neither provider has a cached fix.
        Location lastKnownLocation= getLastKnownLocationFromProvider(LocationManager.GPS_PROVIDER);

        if(lastKnownLocation == null){
            lastKnownLocation= getLastKnownLocationFromProvider(LocationManager.NETWORK_PROVIDER);
        }

        return lastKnownLocation;
    }

    public void unRegisterLocationUpdates(LocationListener locationListener){
        locationManager.removeUpdates(locationListener);
    }

    private Location getLastKnownLocationFromProvider(String provider) {
        return locationManager.getLastKnownLocation(provider);
    }

    private void requestLocationUpdates(String provider, LocationListener locationListener) {
        int minimumTime = 0; // millis
        // With a minimum time of 0 ms, updates are gated only by distance: a new fix is delivered
        // after the device moves about 2000 meters.
        int minimumDistance = 2000; //meters
        locationManager.requestLocationUpdates(provider, minimumTime, minimumDistance, locationListener);
    }
}
