/*
 * Wraps an int store number. It provides a query-string fragment, equality by value, and a
 * store_number column for ContentValues.
 */
package com.bralalin.mobile.model;

import android.content.ContentValues;

import java.io.Serializable;

public class StoreNumber implements Serializable {

    private int value;

    public StoreNumber(int value) {
        this.value = value;
    }

    public String toQueryString() {
        // For example, 1234 gives "&myStore=1234". The leading & means the fragment is meant to be
        // appended to an existing query string.
        return String.format("&myStore=%1$s", String.valueOf(value));
    }

    @Override
    public boolean equals(Object another) {
        if (another == null) {
            return false;
        }

        if (this == another) {
            return true;
        }

        if (!(another instanceof StoreNumber)) {
            return false;
        }

        StoreNumber other = (StoreNumber) another;
        // Equality depends only on the number, so two separate instances with the same value are
        // equal.
        return this.value == other.value;

    }

    public void populateContent(ContentValues contentValues) {
        contentValues.put("store_number", value);
    }

}
