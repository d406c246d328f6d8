/*
 * Stand-in for CameraX's image analysis types (androidx.camera.core), which no registry serves. The
 * camera is a device and is not rebuilt: nothing here produces frames. Only the members the scan
 * screen's analyzer and camera binding call are declared.
 */
package androidx.camera.core

import android.media.Image

/** What is known of a frame: [rotationDegrees] turns it upright. */
interface ImageInfo {
    val rotationDegrees: Int
}

/** A camera frame handed to an analyzer; [close] gives it back to the camera. */
interface ImageProxy : AutoCloseable {
    val image: Image?
    val imageInfo: ImageInfo
    override fun close()
}

/** Image analysis use case: it keeps the analyzer set on it (see UseCase.kt). */
class ImageAnalysis private constructor() : UseCase() {
    private var analyzer: Analyzer? = null

    /** Frames would go to [analyzer] on [executor]. */
    fun setAnalyzer(executor: java.util.concurrent.Executor, analyzer: Analyzer) {
        this.analyzer = analyzer
    }

    class Builder {
        fun build() = ImageAnalysis()
    }

    /** Receives each frame; it must close the frame when done. */
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }
}

/** Marks reads of [ImageProxy.image]. */
@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalGetImage
