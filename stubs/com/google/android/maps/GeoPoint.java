// Stand-in for Google Maps v1 (com.google.android.maps), which no registry serves: a point in microdegrees,
// with only the members the older Java screens (StoreLocatorMapActivity and map/*) call.
package com.google.android.maps;

/**
 * A latitude and longitude in millionths of a degree.
 */
public class GeoPoint {
    private final int latitudeE6;
    private final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }
}
