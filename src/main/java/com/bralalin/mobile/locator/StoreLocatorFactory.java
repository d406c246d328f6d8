/*
 * Picks the locator for a type string: ADDRESS gives the locality-based one, and any other value
 * falls back to the GPS-based one.
 */
package com.bralalin.mobile.locator;

import android.app.Activity;

import com.bralalin.mobile.utils.Constants;

public class StoreLocatorFactory {

    public static StoreLocator getStoreLocatorByType(String type, Activity activity) {
        if(Constants.StoreLocator.Type.ADDRESS.matches(type))
            return new LocalityBasedStoreLocator(activity);
        
        return new GPSBasedStoreLocator(activity);
    }
}
