/*
 * Holds one store's data for display and storage. The constructor builds the core identity and
 * location data, and the getters for name, address, phone and map point pass through to it.
 * Features, departments, extra information and hours are attached later through setters. The
 * get...Content methods turn the store into Android ContentValues rows: one row for the store
 * itself, plus lists of child rows for features, hours and departments, each tagged with a
 * caller-supplied myStoreId.
 */
package com.bralalin.mobile.model;

import android.content.ContentValues;

import com.google.android.maps.GeoPoint;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Store implements Serializable {

    private BasicStoreInformation basicStoreInformation;
    /**
     * Features and departments start as empty lists, so a store that never had them set still has
     * a list to iterate. For example, getStoreFeaturesContent then returns an empty list.
     */
    private List<StoreFeature> features = new ArrayList<StoreFeature>();
    private List<Department> departments = new ArrayList<Department>();
    private AdditionalStoreInformation additionalStoreInformation;
    /**
     * There is no default here. Until setStoreHours is called this is null, so addStoreHour and
     * getStoreHoursContent throw NullPointerException; hasStoreHours tells callers whether hours
     * exist.
     */
    private StoreHours storeHours;
    private boolean myStore;
    /**
     * The value -1.0 marks an unknown distance, and getFormattedDistance checks for it.
     */
    private double distance;

    public Store(int storeNumber, String name, String phone, String address,
                 String city, String state, String zip, double lat, double lng,
                 double distance) {
        super();
        basicStoreInformation = new BasicStoreInformation(storeNumber, name, phone, address, city, state,
                zip, lat, lng);
        this.distance = distance;
    }

    public String getName() {
        return basicStoreInformation.getName();
    }

    public Address getAddress() {
        return basicStoreInformation.getAddress();
    }

    public String getPhone() {
        return basicStoreInformation.getPhone();
    }

    public GeoPoint getGeoPoint() {
        return basicStoreInformation.getGeoPoint();
    }

    public String getShortAddress() {
        return basicStoreInformation.getShortAddress();
    }

    public String getCityStateZip() {
        return basicStoreInformation.getCityStateZip();
    }

    public String getFormattedDistance() {
        // This is an exact comparison against the -1.0 marker. Returning null lets callers leave
        // the distance label out.
        if (this.distance == -1.0) {
            return null;
        }

        // The pattern ".#" keeps one fractional digit and drops a leading zero. For example, 2.34
        // gives "2.3 mi " and 0.46 gives ".5 mi ". The trailing space is part of the result.
        DecimalFormat df = new DecimalFormat(".#");
        return df.format(distance) + " mi ";
    }

    public List<StoreFeature> getFeatures() {
        return features;
    }

    public void setFeatures(List<StoreFeature> features) {
        this.features = features;
    }

    public List<Department> getDepartments() {
        return departments;
    }

    public void setDepartments(List<Department> departments) {
        this.departments = departments;
    }

    public AdditionalStoreInformation getAdditionalStoreInformation() {
        return additionalStoreInformation;
    }

    public void setAdditionalStoreInformation(
            AdditionalStoreInformation additionalStoreInformation) {
        this.additionalStoreInformation = additionalStoreInformation;
    }

    public StoreHours getStoreHours() {
        return storeHours;
    }

    public boolean hasStoreHours() {
        return storeHours != null;
    }

    public void setStoreHours(StoreHours storeHours) {
        this.storeHours = storeHours;
    }

    public void addStoreHour(StoreHour storeHour) {
        this.storeHours.add(storeHour);
    }

    public void setMyStore(boolean myStore) {
        this.myStore = myStore;
    }

    public boolean isMyStore() {
        return myStore;
    }

    public double getDistance() {
        return distance;
    }

    /**
     * Whether two stores match is decided only by their basic information; distance and the
     * my-store flag play no part. anotherStore must be non-null.
     */
    public boolean isMatching(Store anotherStore) {
        return basicStoreInformation.isMatching(anotherStore.basicStoreInformation);
    }

    public ContentValues getBasicContent() {
        // When additional information exists, its columns go into the same ContentValues as the
        // basic columns, so one row holds both.
        ContentValues contentValues = basicStoreInformation.getContent();
        if (additionalStoreInformation != null)
            additionalStoreInformation.populateContentValues(contentValues);
        return contentValues;
    }

    /**
     * Each returned row carries myStoreId, which links it to the store's own row.
     */
    public List<ContentValues> getStoreFeaturesContent(long myStoreId) {
        return new StoreFeatures(features).getContent(myStoreId);
    }

    public List<ContentValues> getStoreHoursContent(long myStoreId) {
        return storeHours.getContent(myStoreId);
    }

    public List<ContentValues> getStoreDepartmentsContent(long myStoreId) {
        return new Departments(departments).getContent(myStoreId);
    }

    public String toStoreNumberQueryString() {
        return basicStoreInformation.toStoreNumberQueryString();
    }
}
