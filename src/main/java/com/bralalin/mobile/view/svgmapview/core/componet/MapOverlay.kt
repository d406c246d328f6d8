/*
 * Keeps one Picture and draws it under the map's transform matrix, wrapped in save and restore, as
 * layer 0. fitToScreen turns the view and picture sizes into a zoom and a centering offset,
 * applies them to mapMainView, refreshes it and sets fitted.
 */
package com.bralalin.mobile.view.svgmapview.core.componet

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Picture
import android.view.MotionEvent
import com.bralalin.mobile.view.svgmapview.overlay.SVGMapBaseOverlay

class MapOverlay(val mapMainView: MapMainView) : SVGMapBaseOverlay() {
  var fitted = false
  var picture: Picture? = null
  override fun getLayer(): Int {
    return 0
  }

  override fun resume() {}
  override fun clear() {
    picture = null
  }

  override fun onTouch(event: MotionEvent) {}

  override fun draw(canvas: Canvas, matrix: Matrix) {
    canvas.apply {
      save()
      setMatrix(matrix)
      picture?.also { drawPicture(it) }
      restore()
    }
  }

  // Scales the picture to fit inside the view and centers it.
  fun fitToScreen() {
    val pic = picture ?: return
    val w1 = mapMainView.width.toFloat()
    val h1 = mapMainView.height.toFloat()
    val w2 = pic.width.toFloat()
    val h2 = pic.height.toFloat()
    val k1 = w1 / w2
    val k2 = h1 / h2
    // The first scale that fits both sides wins. For a 1000x800 view and a 500x500 picture, k1=2
    // makes the height 1000 (over 800), so k2=1.6 is used, giving an offset of (100, 0).
    val zoomValue = if (h2 * k1 <= h1) k1 else if (w2 * k2 <= w1) k2 else 0f
    // The zoom is set only while minZoomValue is below 2, but the centering offset below always
    // uses the computed zoom.
    if (mapMainView.minZoomValue < 2) {
      mapMainView.minZoomValue = zoomValue
      mapMainView.setCurrentZoomValue(zoomValue, 0f, 0f)
    }
    mapMainView.translateBy((w1 - zoomValue * w2) / 2, (h1 - zoomValue * h2) / 2)
    mapMainView.refresh()
    fitted = true
  }
}
