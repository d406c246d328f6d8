// Stand-in for Google Maps v1 (com.google.android.maps), which no registry serves. The map renderer is not
// rebuilt: an overlay here only holds what is put on the map and draws nothing.
package com.google.android.maps;

/**
 * Something laid over a MapView (see MapView.getOverlays).
 */
public abstract class Overlay {
}
