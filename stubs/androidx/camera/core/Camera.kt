/*
 * Stand-in for CameraX (androidx.camera.core), which no registry serves. The camera is a device
 * and is not rebuilt: a camera here has no flash unit and a zoom that only keeps the ratio asked
 * for, so the scan screens open and their zoom and flash controls act on it. Member names are the
 * ones the scan screens call.
 */
package androidx.camera.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** A zoom ratio and the largest one. */
class ZoomState(val zoomRatio: Float, val maxZoomRatio: Float)

/** What is known of a camera. */
interface CameraInfo {
    fun hasFlashUnit(): Boolean
    val zoomState: LiveData<ZoomState>
}

/** What can be set on a camera: the torch and the zoom ratio. */
interface CameraControl {
    fun enableTorch(torch: Boolean)
    fun setZoomRatio(ratio: Float)
}

/** A camera with its info and control. */
interface Camera {
    val cameraInfo: CameraInfo
    val cameraControl: CameraControl
}

/** A camera with no flash whose zoom keeps the ratio set, between 1 and [maxRatio]. */
open class PlainCamera(maxRatio: Float = 10f) : Camera {
    private val zoom = MutableLiveData(ZoomState(1f, maxRatio))

    override val cameraInfo: CameraInfo = object : CameraInfo {
        override fun hasFlashUnit() = false
        override val zoomState: LiveData<ZoomState> = zoom
    }

    override val cameraControl: CameraControl = object : CameraControl {
        override fun enableTorch(torch: Boolean) {}
        override fun setZoomRatio(ratio: Float) {
            zoom.value = ZoomState(ratio.coerceIn(1f, maxRatio), maxRatio)
        }
    }
}
