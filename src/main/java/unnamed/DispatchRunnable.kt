package unnamed

import android.app.job.JobParameters
import android.graphics.SurfaceTexture
import android.view.ScaleGestureDetector
import android.view.Surface

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.LifecycleCamera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.source.MediaSourceEventListener

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.bralalin.mobile.barcode.MLScanActivity
import com.bralalin.mobile.barcode.ZoomScaleListener
import com.bralalin.mobile.cart.service.AddToCartCallback
import com.bralalin.mobile.contentmanagement.ContentFragment
import com.bralalin.mobile.databinding.ProductDetailsBinding
import com.bralalin.mobile.products.ProductDetailsFragment
import com.bralalin.mobile.receipts.ReceiptLookupFragment
import com.bralalin.mobile.view.BralalinContentWebview
import com.melverix.sendRequestDeferred

import core.bralalin.cart.CartService

import java.util.concurrent.Executors

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Runs one of many small tasks picked by caseId, with first and second as its inputs. Their types
 * are only checked by the casts inside run, so a wrong pairing fails with ClassCastException when
 * the task runs, not when it is built. Any caseId outside 0 to 28, negative ones included, falls
 * through to the receipt lookup branch.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalCoroutinesApi::class)
class DispatchRunnable(
    val caseId: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {

    private companion object {
        private val analysisExecutor = Executors.newSingleThreadExecutor()
    }

    override fun run() {
        when (caseId) {
            // Stored the audio manager, then opened the condition; needs the library's own internals.
            0 -> throw ClassCastException("AudioManagerCompat keeps the audio service in a field internal to media3")
            // Reported a released decoder's name; needs the library's own internals.
            1 -> throw ClassCastException("the audio renderer's event dispatcher is internal to media3")
            // Stored a new state and told the listener of a change; needs the library's own internals.
            2 -> throw ClassCastException("BackgroundThreadStateHandler is internal to media3")
            // Updated the camera control's session and completed the completer; needs the library's own internals.
            3 -> throw ClassCastException("Camera2CameraControlImpl is internal to CameraX")
            4 -> {
                val surface = first as Surface
                val surfaceTexture = second as SurfaceTexture
                // Both are released here, so neither may be used again after this task runs.
                surface.release()
                surfaceTexture.release()
            }
            // Reported a session configuration error; needs the library's own internals.
            5 -> throw ClassCastException("SessionConfig's error listener is internal to CameraX")
            // Added the back-invoker observer for a dispatcher; needs the library's own internals.
            6 -> throw ClassCastException("ComponentActivity's back invoker is internal to AndroidX Activity")
            7 -> {
                ContentFragment.applyTitle(
                    first as ContentFragment,
                    second as CharSequence
                )
            }
            // Gave a surface request a texture surface of the processor; needs the library's own internals.
            8 -> throw ClassCastException("DefaultSurfaceProcessor is internal to CameraX")
            // Queued a runnable on the lifecycle's dispatch queue; needs the library's own internals.
            9 -> throw ClassCastException("DispatchQueue is internal to AndroidX Lifecycle")
            // Gave a surface request a texture surface of the dual processor; needs the library's own internals.
            10 -> throw ClassCastException("DualSurfaceProcessor is internal to CameraX")
            // Put an output surface on the dual processor's renderer; needs the library's own internals.
            11 -> throw ClassCastException("DualSurfaceProcessor is internal to CameraX")
            // Completed a task with the messaging token; needs the library's own internals.
            12 -> throw ClassCastException("FirebaseMessaging's token fetch is internal to Firebase Messaging")
            // Resumes the continuation on the handler's dispatcher without dispatching again.
            13 -> with(first as CancellableContinuation<Unit>) {
                (second as CoroutineDispatcher).resumeUndispatched(Unit)
            }
            // Closed one or two image reader proxies; needs the library's own internals.
            14 -> throw ClassCastException("SafeCloseImageReaderProxy is internal to CameraX")
            // Completed a task with a downloaded image; needs the library's own internals.
            15 -> throw ClassCastException("ImageDownload is internal to Firebase Messaging")
            16 -> {
                (first as JobInfoSchedulerService).jobFinished(second as JobParameters, false)
            }
            17 -> {
                val listenableFuture = first as ListenableFuture<*>
                val mLScanActivity = second as MLScanActivity
                // get() blocks until the future completes and rethrows its failure wrapped in
                // ExecutionException.
                val processCameraProvider = listenableFuture.get() as ProcessCameraProvider

                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(mLScanActivity.binding.previewView.surfaceProvider)

                // Combine all requested barcode formats into one bit mask
                val formats: ArrayList<Int> = mLScanActivity.barcodeFormats()
                // first() throws NoSuchElementException on an empty list, so at least one format
                // must be given. Formats are ORed together, so duplicates do not change the mask.
                // For example, [256, 32, 32] gives 256 or 32 = 288.
                val firstFormat = formats.first()
                val moreFormats = formats.drop(1).toIntArray()
                val options = BarcodeScannerOptions.Builder().setBarcodeFormats(firstFormat, *moreFormats).build()
                val scanner = BarcodeScanning.getClient(options)

                val imageAnalysis = ImageAnalysis.Builder().build()
                // One shared single-thread executor is used for every run, so frames are analysed off
                // the caller's thread, one at a time and in order.
                imageAnalysis.setAnalyzer(
                    analysisExecutor,
                    ShippingAddressResultListener(
                        11,
                        mLScanActivity,
                        scanner
                    )
                )
                processCameraProvider.unbindAll()

                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                // The section is closed in finally, so it stays balanced even when binding throws.
                android.os.Trace.beginSection("CX:bindToLifecycle")
                val lifecycleCamera: LifecycleCamera
                try {
                    lifecycleCamera = processCameraProvider.bindToLifecycle(
                        mLScanActivity,
                        cameraSelector,
                        preview,
                        imageAnalysis
                    ) as LifecycleCamera
                } finally {
                    android.os.Trace.endSection()
                }
                // The camera is set before the menu is invalidated, so a rebuild triggered by it
                // sees the bound camera.
                mLScanActivity.camera = lifecycleCamera
                mLScanActivity.invalidateOptionsMenu()
                // The camera was just assigned on this thread, so !! cannot fail here.
                val cameraControl = mLScanActivity.camera!!.cameraControl
                val cameraInfo = mLScanActivity.camera!!.cameraInfo
                val zoomScaleListener = ZoomScaleListener(cameraInfo, cameraControl)
                val scaleGestureDetector = ScaleGestureDetector(mLScanActivity, zoomScaleListener)
                // Touches on the preview go to the scale detector, so pinch gestures drive the
                // zoom listener.
                mLScanActivity.binding.previewView.setOnTouchListener(
                    TouchListener(scaleGestureDetector, 0)
                )
            }
            // Reported a track change event; needs the library's own internals.
            18 -> throw ClassCastException("MediaMetricsListener's metrics session is internal to media3")
            // Reported a network event; needs the library's own internals.
            19 -> throw ClassCastException("MediaMetricsListener's metrics session is internal to media3")
            // Reported a playback error event; needs the library's own internals.
            20 -> throw ClassCastException("MediaMetricsListener's metrics session is internal to media3")
            // Reported playback metrics; needs the library's own internals.
            21 -> throw ClassCastException("MediaMetricsListener's metrics session is internal to media3")
            // Reported a playback state event; needs the library's own internals.
            22 -> throw ClassCastException("MediaMetricsListener's metrics session is internal to media3")
            23 -> {
                (first as Consumer<MediaSourceEventListener>).accept(second as MediaSourceEventListener)
            }
            24 -> {
                val itemId = first as String
                val contentWebview = second as BralalinContentWebview
                // Always adds a quantity of 1 of the given item id.
                val addItemRequest = CartService.AddItemToCartFromItemId(itemId, 1)
                val addToCartCallback = AddToCartCallback(contentWebview.presenter, contentWebview, null)
                sendRequestDeferred(addItemRequest, DefaultValueSupplier(5), addToCartCallback)
            }
            // Handed a metadata image reader to its listener; needs the library's own internals.
            25 -> throw ClassCastException("MetadataImageReader is internal to CameraX")
            // Set a player view's artwork bitmap; needs the library's own internals.
            26 -> throw ClassCastException("PlayerView's artwork step is internal to media3 UI")
            // Handed a surface request to a preview's surface provider; needs the library's own internals.
            27 -> throw ClassCastException("SurfaceRequest is internal to CameraX")
            28 -> {
                ProductDetailsFragment.onBindingReady(
                    first as ShippingAddressResultListener,
                    second as ProductDetailsBinding
                )
            }
            else -> {
                // Reached by every caseId not listed above, not only 29.
                ReceiptLookupFragment.handleScannedPair(
                    first as ReceiptLookupFragment,
                    second as Pair<String, String>
                )
            }
        }
    }
}
