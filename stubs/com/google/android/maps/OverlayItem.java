// Stand-in for Google Maps v1 (com.google.android.maps), which no registry serves: a marker's point, title and
// snippet, with only the members the older Java screens' map/* classes call.
package com.google.android.maps;

/**
 * One marker of an ItemizedOverlay.
 */
public class OverlayItem {
    protected final GeoPoint mPoint;
    protected final String mTitle;
    protected final String mSnippet;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.mPoint = point;
        this.mTitle = title;
        this.mSnippet = snippet;
    }

    public GeoPoint getPoint() {
        return mPoint;
    }
}
