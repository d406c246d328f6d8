package com.bralalin.mobile.view.svgmapview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bralalin.mobile.view.svgmapview.core.componet.MapMainView
import com.bralalin.mobile.view.svgmapview.core.componet.MapOverlay
import com.bralalin.mobile.view.svgmapview.core.componet.SparkOverlay
import com.bralalin.mobile.view.svgmapview.overlay.SVGMapBaseOverlay
import com.caverock.androidsvg.SVG

/**
 * Shows an SVG floor plan that can be zoomed and moved, with overlays (pins, sparks) drawn over
 * it.
 */
class SVGMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val mapMainView = MapMainView(context)
    var listener: SVGMapViewListener? = null

    init {
        addView(mapMainView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    val overLays: MutableList<SVGMapBaseOverlay>
        get() = mapMainView.overLays

    /** Shows [svg] (null: the plan couldn't be had) as the bottom overlay, fitted to the view. */
    fun loadMap(svg: SVG?) {
        if (svg == null) {
            listener?.onMapLoadError()
            return
        }
        val overlay = MapOverlay(mapMainView).apply { picture = svg.renderToPicture() }
        overLays.removeAll { it is MapOverlay }
        overLays.add(0, overlay)
        if (mapMainView.width > 0) overlay.fitToScreen() else post { overlay.fitToScreen() }
        listener?.onMapLoadComplete()
    }

    fun refresh() = mapMainView.refresh()

    /** Stops the animations drawn over the map. */
    fun onPause() {
        overLays.removeAll { it is SparkOverlay }
        refresh()
    }

    /** Starts the animations of the overlays still drawn over the map again. */
    fun onResume() {
        overLays.forEach { it.resume() }
        refresh()
    }
}
