/*
 * Stand-in for CameraX (androidx.camera.lifecycle), which no registry serves: the camera the ML
 * scan screen binds to its lifecycle; see androidx/camera/core/Camera.kt.
 */
package androidx.camera.lifecycle

import androidx.camera.core.PlainCamera

/** A camera bound to a lifecycle. */
class LifecycleCamera : PlainCamera()
