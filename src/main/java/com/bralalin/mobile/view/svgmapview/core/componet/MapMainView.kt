/*
 * Keeps a stack of overlays and one shared transform matrix. Pinches go through the scale detector
 * and scale about the focus point, and one-finger drags translate. Each change posts a redraw, and
 * onDraw hands every overlay, lowest layer first, its own copy of the matrix. Every touch event is
 * also passed on to each overlay.
 */
package com.bralalin.mobile.view.svgmapview.core.componet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.bralalin.mobile.view.svgmapview.overlay.SVGMapBaseOverlay
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Draws the map's overlays, lowest layer first, through one matrix that pinching zooms and
 * dragging moves.
 */
class MapMainView(context: Context) : View(context) {

    /** Told the new zoom whenever it changes. */
    fun interface ZoomListener {
        fun onZoomChanged(f: Float)
    }

    /**
     * Iteration runs on a snapshot, so overlays added or removed during a draw or touch pass don't
     * break it.
     */
    val overLays: MutableList<SVGMapBaseOverlay> = CopyOnWriteArrayList()
    var zoomListener: ZoomListener? = null
    var minZoomValue = 1f
    var maxZoomValue = 4f
    var currentZoomValue = 1f
        private set

    private val matrix = Matrix()
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            setCurrentZoomValue(currentZoomValue * detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    /** Zooms to [zoom], kept between the minimum and maximum, about the point ([x], [y]). */
    fun setCurrentZoomValue(zoom: Float, x: Float, y: Float) {
        // The matrix is scaled by the ratio of the new zoom to the old one. For example, at zoom 2
        // a pinch factor of 3 clamps to 4 and posts a scale of 2. The maxOf keeps the range valid
        // if the maximum is set below the minimum.
        val next = zoom.coerceIn(minZoomValue, maxOf(minZoomValue, maxZoomValue))
        matrix.postScale(next / currentZoomValue, next / currentZoomValue, x, y)
        currentZoomValue = next
        zoomListener?.onZoomChanged(next)
        refresh()
    }

    fun translateBy(dx: Float, dy: Float) {
        matrix.postTranslate(dx, dy)
        refresh()
    }

    /** Puts the map back at its fitted place and size. */
    fun mapCenter() {
        // Resetting drops the pan as well as the scale, which is why the zoom returns to 1.
        matrix.reset()
        currentZoomValue = 1f
        zoomListener?.onZoomChanged(1f)
        overLays.filterIsInstance<MapOverlay>().forEach { it.fitToScreen() }
        refresh()
    }

    fun refresh() = postInvalidate()

    override fun onDraw(canvas: Canvas) {
        overLays.sortedBy { it.getLayer() }.forEach { it.draw(canvas, Matrix(matrix)) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            // Dragging is skipped while a pinch is in progress, so the map isn't also moved by the
            // focus shifting.
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress) {
                translateBy(event.x - lastX, event.y - lastY)
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // The remaining finger becomes the drag reference (index 1 if index 0 lifted), so
                // the next move doesn't jump.
                val keep = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(keep)
                lastY = event.getY(keep)
            }
        }
        overLays.forEach { it.onTouch(event) }
        return true
    }
}
