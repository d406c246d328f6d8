/*
 * Turns pinch gestures into camera zoom by scaling the current ratio and clamping the result.
 */
package com.bralalin.mobile.barcode

import android.view.ScaleGestureDetector
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo

class ZoomScaleListener(val cameraInfo: CameraInfo, val cameraControl: CameraControl) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Falls back to 1 when cameraInfo.zoomState has no value.
        val currentZoomRatio: Float = cameraInfo.zoomState.value?.zoomRatio ?: 1f
        var newRatio: Float = currentZoomRatio * detector.scaleFactor
        // For a ratio of 2 and a factor of 1.5, 3 is set; 12 against a maximum of 8 becomes 8, and
        // anything under 1 becomes 1.
        val checkedRatio =
            newRatio.coerceIn(
                1f,
                cameraInfo.zoomState.value?.maxZoomRatio ?: 10f,
            )
        cameraControl.setZoomRatio(checkedRatio)
        // Returning true marks the event handled, so the next scaleFactor is measured from this
        // step.
        return true
    }
}
