/*
 * Creates a fresh geocoder service, bound to the given activity, on each call.
 */
package com.bralalin.mobile.service;

import android.app.Activity;

public class GeocoderServiceFactory {

    public static GeocoderService getGeoCoderService(Activity activity) {
        return new GeocoderService(activity);
    }

}
