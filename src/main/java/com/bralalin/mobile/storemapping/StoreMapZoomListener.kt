/*
 * Switches the first overlay's picture as the zoom factor changes. It keeps the starting picture
 * for zoomed-out use, uses a 1040-pixel render between 1.5 and 1.6 and a 1600-pixel render above
 * 1.6. Each render is made only on its first use. zoomState stops a reset and refresh on every
 * call within the same band.
 */
package com.bralalin.mobile.storemapping

import android.graphics.Picture
import com.caverock.androidsvg.SVG
import com.bralalin.mobile.storemapping.StoreMapActivity.ZoomState
import com.bralalin.mobile.view.svgmapview.core.componet.MapMainView
import com.bralalin.mobile.view.svgmapview.core.componet.MapOverlay

class StoreMapZoomListener(
        svg: SVG,
        private val holder: StoreMapActivity.StoreMapViewHolder
) : MapMainView.ZoomListener {
    private val zoomedInPicture: Picture by lazy { svg.renderToPicture(1600, 1600) }
    private val limboPicture: Picture by lazy { svg.renderToPicture(1040, 1040) }
    private var picture: Picture? = null
    private var zoomState = ZoomState.OUT

    // Swaps the overlay picture for a sharper render as the zoom level crosses thresholds.
    override fun onZoomChanged(f: Float) {

        if (f < 1.5f && zoomState != ZoomState.OUT) {
            zoomState = ZoomState.OUT
            (holder.binding.mapView.overLays[0] as MapOverlay).picture = picture
            holder.binding.mapView.refresh()
        } else if (picture == null) {
            picture = (holder.binding.mapView.overLays[0] as MapOverlay).picture
        }

        if (f > 1.6f && zoomState != ZoomState.IN) {
            zoomState = ZoomState.IN
            (holder.binding.mapView.overLays[0] as MapOverlay).picture = zoomedInPicture
            holder.binding.mapView.refresh()
        } else if (f in 1.5f..1.6f && zoomState != ZoomState.LIMBO) {
            zoomState = ZoomState.LIMBO
            (holder.binding.mapView.overLays[0] as MapOverlay).picture = limboPicture
            holder.binding.mapView.refresh()
        }
    }
}
