/*
 * Stand-in for CameraX's use cases (androidx.camera.core), which no registry serves. The camera is a
 * device and is not rebuilt: a use case here only keeps what the scan screen gives it, and no frame
 * ever reaches it. Member names are the ones the ML scan screen's camera binding calls
 * (unnamed/DispatchRunnable case 17).
 */
package androidx.camera.core

/** What can be bound to a camera with a lifecycle. */
abstract class UseCase

/** Which camera to bind: only the back camera is asked for. */
class CameraSelector private constructor() {
    companion object {
        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector()
    }
}

/** The preview use case: [setSurfaceProvider] names where its frames are shown. */
class Preview private constructor() : UseCase() {
    /** Where a preview's frames go (a PreviewView gives one). */
    interface SurfaceProvider

    private var provider: SurfaceProvider? = null

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        this.provider = provider
    }

    class Builder {
        fun build() = Preview()
    }
}
