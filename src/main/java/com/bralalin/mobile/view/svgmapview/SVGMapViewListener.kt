package com.bralalin.mobile.view.svgmapview

/**
 * Told when a floor plan given to [SVGMapView.loadMap] is shown or fails.
 */
interface SVGMapViewListener {
    fun onMapLoadComplete() {}

    fun onMapLoadError() {}
}
