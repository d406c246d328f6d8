/*
 * Wraps a list of features and turns it into one ContentValues row per feature, all tagged with
 * the same myStoreId. Rows follow the list order, and an empty list gives an empty result.
 */
package com.bralalin.mobile.model;

import android.content.ContentValues;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreFeatures implements Serializable {

    private List<StoreFeature> storeFeatures;

    public StoreFeatures(List<StoreFeature> storeFeatures) {
        this.storeFeatures = storeFeatures;
    }

    public List<ContentValues> getContent(long myStoreId) {
        List<ContentValues> storeFeatureValues = new ArrayList<ContentValues>();
        for (StoreFeature storeFeature : storeFeatures)
            storeFeatureValues.add(storeFeature.getContent(myStoreId));
        return storeFeatureValues;
    }
}
