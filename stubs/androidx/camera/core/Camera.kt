/*
 * Stand-in for CameraX (androidx.camera.core), which no registry serves. The camera is a device
 * and is not rebuilt: a camera here has no flash unit and a zoom that only keeps the ratio asked
 * for, so the scan screens open and their zoom and flash controls act on it. Member names are the
 * ones the scan screens call.
 */
package androidx.camera.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** A zoom ratio and its bounds: [c] the current ratio, [a] the largest. */
class ZoomState(private val ratio: Float, private val maxRatio: Float) {
    fun c(): Float = ratio
    fun a(): Float = maxRatio
}

/** What is known of a camera. [k] is its zoom state. */
interface CameraInfo {
    fun hasFlashUnit(): Boolean
    fun k(): LiveData<ZoomState>
}

/** What can be set on a camera: the torch and, with [b], the zoom ratio. */
interface CameraControl {
    fun enableTorch(torch: Boolean)
    fun b(ratio: Float)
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
        override fun k(): LiveData<ZoomState> = zoom
    }

    override val cameraControl: CameraControl = object : CameraControl {
        override fun enableTorch(torch: Boolean) {}
        override fun b(ratio: Float) {
            zoom.value = ZoomState(ratio.coerceIn(1f, maxRatio), maxRatio)
        }
    }
}
