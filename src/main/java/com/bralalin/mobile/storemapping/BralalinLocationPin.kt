/*
 * Draws one pin bitmap on an SVG map overlay at a location given in map coordinates. draw maps the
 * location through the current matrix to screen coordinates and stores the bitmap's top-left
 * corner in drawnPosition. With no location, nothing is drawn. The other overlay hooks do nothing.
 */
package com.bralalin.mobile.storemapping

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.view.MotionEvent
import com.bralalin.mobile.R
import com.bralalin.mobile.view.svgmapview.SVGMapView
import com.bralalin.mobile.view.svgmapview.overlay.SVGMapBaseOverlay

class BralalinLocationPin(svgMapView: SVGMapView, private val isDefault: Boolean) : SVGMapBaseOverlay() {
    private val pinBitmap: Bitmap = BitmapFactory.decodeResource(svgMapView.resources, R.drawable.ic_location_pin)
    var location: PointF? = null
    var drawnPosition: PointF? = null

    override fun draw(canvas: Canvas, matrix: Matrix) {
        canvas.save()
        location?.let { loc ->
            val floats = floatArrayOf(loc.x, loc.y)
            matrix.mapPoints(floats)
            // Offsetting by half the bitmap size centres it on the point, so a 40×60 bitmap mapped
            // to (100, 200) is drawn from (80, 170).
            drawnPosition = PointF(floats[0] - (pinBitmap.width / 2.0f), floats[1] - (pinBitmap.height / 2.0f))
            canvas.drawBitmap(pinBitmap, drawnPosition!!.x.toFloat(), drawnPosition!!.y.toFloat(), Paint(Paint.FILTER_BITMAP_FLAG))
        }

        canvas.restore()
    }

    override fun clear() {

    }

    override fun getLayer(): Int {
        return Int.MAX_VALUE
    }

    override fun onTouch(event: MotionEvent) {

    }

    override fun resume() {

    }
}
