package com.bralalin.mobile.model;

import android.content.ContentValues;

import java.io.Serializable;

/**
 * Up to two extra lines shown under a store's details; either may be null.
 */
public class AdditionalStoreInformation implements Serializable {
    private String line1;
    private String line2;

    public AdditionalStoreInformation(String line1, String line2) {
        this.line1 = line1;
        this.line2 = line2;
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    /**
     * Writes the store_additional_info_* columns of the my_store row.
     */
    public void populateContentValues(ContentValues destinationContentValues) {
        destinationContentValues.put("store_additional_info_line1", line1);
        destinationContentValues.put("store_additional_info_line2", line2);
    }
}
