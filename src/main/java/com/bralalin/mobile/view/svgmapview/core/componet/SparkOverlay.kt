/*
 * Animates an expanding, fading filled circle at centerPoint, drawn under the map matrix on the
 * highest layer. A DrawThread starts at construction and runs one step every 40 ms: it grows the
 * radius by 2 and lowers the paint alpha until the radius reaches maxRadius. It then resets both
 * values and counts one ring. After ringCount rings the overlay removes itself from
 * mapMainView.overLays. draw reads the radius and paint that the thread updates.
 */
package com.bralalin.mobile.view.svgmapview.core.componet

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.view.MotionEvent
import com.bralalin.mobile.view.svgmapview.overlay.SVGMapBaseOverlay

class SparkOverlay(private val mapMainView: MapMainView, private val maxRadius: Float, private val centerPoint: PointF, color: Int, private val ringCount: Int) : SVGMapBaseOverlay() {
  var completedRings = 0
  var radius = 0
  private val alphaStep: Int
  private val paint: Paint
  var alpha: Int
  private val startAlpha = color ushr 24
  private val drawThread: DrawThread
  override fun getLayer(): Int {
    return Int.MAX_VALUE
  }

  override fun resume() {
    // A Thread can't be restarted, so a fresh DrawThread is started once the one from construction
    // has ended. The fresh thread is not stored in drawThread.
    if (!drawThread.isAlive) DrawThread().start()
  }

  override fun clear() {}
  override fun onTouch(event: MotionEvent) {}
  override fun draw(canvas: Canvas, matrix: Matrix) {
    canvas.save()
    canvas.setMatrix(matrix)
    canvas.drawCircle(centerPoint.x, centerPoint.y, radius.toFloat(), paint)
    canvas.restore()
  }

  private inner class DrawThread : Thread() {
    override fun run() {
      super.run()
      // A ringCount of 0 skips the loop, so the overlay is removed at once.
      while (completedRings != ringCount) {
        if (completedRings < ringCount) {
          if (radius < maxRadius) {
            radius += 2
            alpha -= alphaStep
            paint.alpha = alpha
            mapMainView.refresh()
          } else {
            radius = 0
            alpha = startAlpha
            completedRings++
          }
        }
        try {
          sleep(40L)
        } catch (e: InterruptedException) {
          e.printStackTrace()
        }
      }
      mapMainView.overLays.remove(this@SparkOverlay)
    }
  }

  init {
    paint = Paint().apply {
      setColor(color)
      isAntiAlias = true
      style = Paint.Style.FILL_AND_STROKE
    }
    alpha = color ushr 24
    // The alpha fades out over the steps it takes the radius to reach maxRadius.
    alphaStep = (alpha / (maxRadius / 2)).toInt()
    drawThread = DrawThread()
    drawThread.start()
  }
}
