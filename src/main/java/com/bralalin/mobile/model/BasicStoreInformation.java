/*
 * Store summary holding a StoreNumber, name, phone and Address, all built from flat constructor
 * fields. getContent assembles one ContentValues row by putting name and phone first, then letting
 * StoreNumber and Address add their own columns. isMatching and toStoreNumberQueryString identify
 * the store by its number alone.
 */
package com.bralalin.mobile.model;

import android.content.ContentValues;

import com.google.android.maps.GeoPoint;

import java.io.Serializable;

public class BasicStoreInformation implements Serializable {
    private StoreNumber storeNumber;
    private String name;
    private Address address;
    private String phone;

    public BasicStoreInformation(int storeNumber, String name, String phone, String line, String city, String state, String zip, double latitude, double longitude) {
        this.storeNumber = new StoreNumber(storeNumber);
        this.name = name;
        this.address = new Address(line, city, state, zip, latitude, longitude);
        this.phone = phone;
    }

    public String getName() {
        return this.name;
    }

    public Address getAddress() {
        return address;
    }

    public String getPhone() {
        return this.phone;
    }

    public GeoPoint getGeoPoint() {
        return address.getGeoPoint();
    }

    public String getShortAddress() {
        return address.getShortAddress();
    }

    public String getCityStateZip() {
        return address.getCityStateZip();
    }

    public ContentValues getContent() {
        // Each call builds a new ContentValues; if two parts ever wrote the same key, the later
        // put would overwrite the earlier one.
        ContentValues destinationContentValues = getPopulatedContent();
        storeNumber.populateContent(destinationContentValues);
        address.populateContent(destinationContentValues);
        return destinationContentValues;
    }

    public boolean isMatching(BasicStoreInformation storeInformation) {
        // Two stores match when their StoreNumber objects are equal, regardless of name, phone or
        // address; a null argument throws.
        return storeNumber.equals(storeInformation.storeNumber);
    }

    private ContentValues getPopulatedContent() {
        ContentValues destinationContentValues = new ContentValues();
        destinationContentValues.put("store_name", name);
        destinationContentValues.put("store_phone_number", phone);
        return destinationContentValues;
    }

    public String toStoreNumberQueryString() {
        return storeNumber.toQueryString();
    }
}
