/*
 * Resolves a place name to one address by asking a fixed chain of geocoders in order, the native
 * one first and then the web one, and returning the first non-null answer.
 */
package com.bralalin.mobile.service;

import android.app.Activity;

import com.bralalin.mobile.location.Geocoder;
import com.bralalin.mobile.location.NativeGeocoder;
import com.bralalin.mobile.location.WebGeocoder;
import com.bralalin.mobile.model.Address;

import java.util.ArrayList;
import java.util.List;

public class GeocoderService {
    private final List<Geocoder> geocoders = new ArrayList<Geocoder>();

    public GeocoderService(Activity activity) {
        geocoders.add(new NativeGeocoder(activity));
        geocoders.add(new WebGeocoder(activity));
    }

    public Address getTopAddressFromLocationName(String locationName) {
        Address address = null;
        for (Geocoder geocoder : geocoders) {
            address = geocoder.getTopAddressFromLocationName(locationName);
            if (address != null)
                return address;
        }
        // Reached only when every geocoder returned null, so the result here is null.
        return address;
    }
}
