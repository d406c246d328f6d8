/*
 * Holds a postal address plus a Location, built from raw fields or from Android's location and
 * geocoder types, and exposes it as display strings, a map GeoPoint, a latitude,longitude pair and
 * database column values. The coordinate-based methods delegate to the wrapped Location, which the
 * no-argument constructor does not set, so getGeoPoint, toString, getLatLongCSV and
 * populateContent need one of the other constructors.
 */
package com.bralalin.mobile.model;

import android.content.ContentValues;

import com.google.android.maps.GeoPoint;

import java.io.Serializable;

public class Address implements Serializable {
    private String line;
    private String city;
    private String state;
    private String zip;
    private Location location;

    public Address() {
    }

    public Address(double latitude, double longitude) {
        location = new Location(latitude, longitude);
    }

    public Address(String line, String city, String state, String zip, double latitude, double longitude) {
        // Delegating to the coordinate constructor first sets location before the text fields are
        // assigned.
        this(latitude, longitude);
        this.line = line;
        this.city = city;
        this.state = state;
        this.zip = zip;
    }

    public Address(android.location.Location location) {
        this(location.getLatitude(), location.getLongitude());
    }

    public Address(android.location.Address address) {
        this(address.getAddressLine(0), address.getSubAdminArea(), address.getAdminArea(), address.getPostalCode(), address.getLatitude(), address.getLongitude());
    }

    public GeoPoint getGeoPoint() {
        return location.getGeoPoint();
    }

    public String getShortAddress() {
        return line;
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Line:").append(line)
                .append(", City:").append(city)
                .append(", State:").append(state)
                .append(", Zip:").append(zip)
                .append(", Lat:").append(location.getLatitude())
                .append(", Lon:").append(location.getLongitude());

        return builder.toString();
    }

    public String getCityStateZip() {
        // City "Springfield", state "IL" and zip "62701" give "Springfield, IL 62701"; a null part
        // appears as the text "null".
        return city + ", " + getStateAndZip();
    }

    public String getStateAndZip() {
        return state + " " + zip;
    }

    public String getLatLongCSV() {
        return location.getLatLongCSV();
    }

    public void populateContent(ContentValues destinationContentValues) {
        // Writes the store_address_* columns, with latitude and longitude added by Location, into
        // the caller's ContentValues; BasicStoreInformation.getContent uses this to fill one store
        // row.
        destinationContentValues.put("store_address_line", line);
        destinationContentValues.put("store_address_city", city);
        destinationContentValues.put("store_address_state", state);
        destinationContentValues.put("store_address_zip", zip);
        location.populateContent(destinationContentValues);
    }

}
