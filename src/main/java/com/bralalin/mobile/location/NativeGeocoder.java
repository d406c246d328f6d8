/*
 * Geocodes a location name with the platform android.location.Geocoder, asking for at most one
 * match and wrapping it in the app's Address model. A null or empty result list or any exception
 * yields null.
 */
package com.bralalin.mobile.location;

import android.app.Activity;
import android.util.Log;

import com.bralalin.mobile.model.Address;

import java.util.List;

public class NativeGeocoder
        implements Geocoder {

    private Activity activity;

    public NativeGeocoder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Address getTopAddressFromLocationName(String locationName) {
        Address address;
        try{
            // A new platform geocoder is built per call; getFromLocationName blocks and throws
            // IOException when the backing service is unavailable.
            List<android.location.Address> addresses = new android.location.Geocoder(this.activity).getFromLocationName(locationName, 1);
            if(addresses == null || addresses.isEmpty()) {
                address = null;
            } else {
                Log.d("##NativeGeocoder##", "Successfully geocoded the address");
                address = new Address(addresses.get(0));
            }
        }catch (Exception e){
            Log.e("##NativeGeocoder##", "Error while native geocoding: " + e.getMessage(), e);
            address = null;
        }
        return address;
    }
}
