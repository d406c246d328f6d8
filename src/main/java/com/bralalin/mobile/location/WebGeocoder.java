/*
 * Geocodes a location name through an HTTP geocoding service that answers in JSON, using only the
 * first result. The name is URL-encoded into the query and fetched through HttpGateway. The first
 * entry of results becomes an Address by splitting its formatted_address on commas and reading its
 * geometry coordinates. Network, JSON and parsing failures all yield null.
 */
package com.bralalin.mobile.location;

import android.app.Activity;
import android.util.Log;

import com.bralalin.mobile.gateway.HttpGateway;
import com.bralalin.mobile.model.Address;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebGeocoder
        implements Geocoder {

    private Activity activity;

    public WebGeocoder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Address getTopAddressFromLocationName(String locationName) {
        Address address;
        try{
            // Newlines become spaces, which URL encoding turns into '+'
            JSONObject json = HttpGateway.
                    getInstance().
                    getResponseAsJSON("https://maps.google.com/maps/api/geocode/json?sensor=false&address=" + URLEncoder.encode(locationName
                            .replaceAll("\n", " "), "UTF-8"));

            address = json == null ? null : mapToAddress(json);
        }catch (Exception e){
            Log.e("##WebGeocoder##", "Error while geocoding the address via web: " + e.getMessage(), e);
            address = null;
        }

        return address;
    }

    private Address mapToAddress(JSONObject json) {
        Address address;
        try {
            JSONArray results = (JSONArray) json.get("results");

            // getJSONObject(0) throws JSONException when results is empty, which mapToAddress
            // turns into null.
            JSONObject firstResultInJSON = results.getJSONObject(0);

            address = mapSingleAddress(firstResultInJSON);
        } catch (JSONException e) {
            Log.e("##WebGeocoder##", "Error while web geocoding: " + e.getMessage(),e);
            address = null;
        }
        return address;
    }

    private Address mapSingleAddress(JSONObject eachAddressInJSON) throws JSONException {
        Address address;
        String formattedAddress = eachAddressInJSON.getString("formatted_address");

        // For "1 Main St, Town, ST 12345, Country" the split gives four parts, so the state and
        // zip come from the third part, " ST 12345".
        String[] formattedAddressParts = formattedAddress.split(",");
        // Too few parts make these index reads throw ArrayIndexOutOfBoundsException, which
        // getTopAddressFromLocationName catches and turns into null.
        String addressLine1 = formattedAddressParts[0];
        String city = formattedAddressParts[1];
        String stateZipCombinationInAddress = formattedAddressParts[1];
        if(formattedAddressParts.length > 3){
            stateZipCombinationInAddress = formattedAddressParts[2];
        }
        // Trimming then splitting on a space turns "ST 12345" into state "ST" and zip "12345".
        String[] stateZipParts = stateZipCombinationInAddress.trim().split(" ");
        String state = stateZipParts[0];
        String zip = stateZipParts[0];
        if(stateZipParts.length > 1){
            zip = stateZipParts[1];
        }
        JSONObject geometry =eachAddressInJSON.getJSONObject("geometry");
        // Coordinates come from geometry.location, independent of how the address text was split.
        JSONObject location = geometry.getJSONObject("location");
        double longitude = location.getDouble("lng");
        double latitude = location.getDouble("lat");
        address = new Address(addressLine1, city, state, zip, latitude, longitude);
        return address;
    }
}
