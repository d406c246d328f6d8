/*
 * Stand-in for CameraX's camera provider (androidx.camera.lifecycle), which no registry serves. The
 * camera is a device and is not rebuilt: the provider is ready at once, and binding use cases to a
 * lifecycle gives a plain camera (see androidx/camera/core/Camera.kt) that shows no frames.
 */
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/** The process's camera provider. */
class ProcessCameraProvider private constructor() {
    /** Unbinds every use case (none stays bound here). */
    fun unbindAll() {}

    /** Binds [useCases] on the camera [selector] picks to [owner]'s lifecycle: a plain camera. */
    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera = LifecycleCamera()

    companion object {
        private val instance = ProcessCameraProvider()

        /** The provider, in a future that is already done. */
        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(instance)
    }
}
