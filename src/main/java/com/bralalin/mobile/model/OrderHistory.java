/*
 * One tracking entry of an order, holding date, location and activity; getStatus returns the
 * activity text, and no setter or constructor here fills the fields.
 */
package com.bralalin.mobile.model;

import java.io.Serializable;

public class OrderHistory implements Serializable {
    private String date;

    private String activity;

    private String location;

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return activity;
    }

    public String getLocation() {
        return location;
    }
}
