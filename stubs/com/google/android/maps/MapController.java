// Stand-in for Google Maps v1 (com.google.android.maps), which no registry serves. The renderer is not rebuilt:
// the controller only keeps the centre and zoom that its MapView would show.
package com.google.android.maps;

/**
 * Moves and zooms its MapView.
 */
public class MapController {
    private GeoPoint center;
    private int zoom = 1;

    MapController() {
    }

    public void animateTo(GeoPoint point) {
        center = point;
    }

    /**
     * Zoom levels run from 1 (whole world) to 21; returns the level that was set.
     */
    public int setZoom(int zoomLevel) {
        zoom = Math.max(1, Math.min(21, zoomLevel));
        return zoom;
    }
}
