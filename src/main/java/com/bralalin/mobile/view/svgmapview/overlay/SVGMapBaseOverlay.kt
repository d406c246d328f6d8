/*
 * Contract each map overlay meets: a layer value, clear and resume hooks, touch handling, and
 * drawing with the map's matrix.
 */
package com.bralalin.mobile.view.svgmapview.overlay

import android.graphics.Canvas
import android.graphics.Matrix
import android.view.MotionEvent

abstract class SVGMapBaseOverlay {
  abstract fun getLayer(): Int
  abstract fun clear()
  abstract fun resume()
  abstract fun onTouch(event: MotionEvent)

  abstract fun draw(canvas: Canvas, matrix: Matrix)
}
