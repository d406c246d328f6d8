/*
 * Geographic coordinates, optionally with the provider and fix time copied from an Android
 * location, rendered as a GeoPoint, a query string, a CSV pair or two database columns, and
 * checked for freshness.
 */
package com.bralalin.mobile.model;

import android.content.ContentValues;
import android.util.Log;

import com.google.android.maps.GeoPoint;

import java.io.Serializable;
import java.util.Calendar;

public class Location implements Serializable {
    private final double latitude;
    private final double longitude;
    private String provider;
    private long time;

    /**
     * This constructor leaves provider null and time at 0, so isNotSignificantlyOlder always
     * reports false for such a location.
     */
    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Location(android.location.Location location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.provider = location.getProvider();
        this.time = location.getTime();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }


    public GeoPoint getGeoPoint() {
        // GeoPoint takes integer microdegrees: 12.5 becomes 12500000, and the cast truncates any
        // remaining fraction toward zero.
        return new GeoPoint((int) (latitude*1e6), (int) (longitude*1e6));
    }

    public boolean isNotSignificantlyOlder() {
        // Fresh means at most 300000 ms, five minutes, old by the device clock; a fix taken six
        // minutes ago returns false.
        boolean isLocationValid = Calendar.getInstance().getTimeInMillis() - time <= 300000;
        Log.d("##Location##","Trying to find whether the location is not significantly older: "+isLocationValid);
        return isLocationValid;
    }

    public String toQueryString() {
        // Latitude 12.5 and longitude -3.25 give "latitude=12.5&longitude=-3.25".
        return String.format("latitude=%1$s&longitude=%2$s", Double.toString(latitude), Double.toString(longitude));
    }

    public String getLatLongCSV() {
        return String.format("%1$s,%2$s", Double.toString(latitude), Double.toString(longitude));
    }

    public void populateContent(ContentValues contentValues) {
        contentValues.put("store_address_latitude", latitude);
        contentValues.put("store_address_longitude", longitude);
    }
}
