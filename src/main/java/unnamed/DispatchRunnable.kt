package unnamed

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.view.ScaleGestureDetector
import android.view.Surface

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.LayoutSettings
import androidx.camera.core.MetadataImageReader
import androidx.camera.core.Preview
import androidx.camera.core.SafeCloseImageReaderProxy
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.UseCase
import androidx.camera.core.impl.ImageAnalysisConfig
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.PreviewConfig
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.OpenGlRenderer
import androidx.camera.core.processing.concurrent.DualOpenGlRenderer
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.core.processing.util.GLUtils
import androidx.camera.lifecycle.LifecycleCamera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.BackgroundThreadStateHandler
import androidx.media3.common.util.ConditionVariable
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.ui.PlayerView
import androidx.tracing.Trace

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_vision_barcode.zzxa
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ImageDownload
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.internal.zzb
import com.google.mlkit.vision.barcode.internal.zzg
import com.google.mlkit.vision.barcode.internal.zzh
import com.google.mlkit.vision.barcode.internal.zzl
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

import java.util.concurrent.Executor
import java.util.concurrent.Executors

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.android.HandlerContext

/**
 * Runs one of many small tasks picked by caseId, with first and second as its inputs. Their types
 * are only checked by the casts inside run, so a wrong pairing fails with ClassCastException when
 * the task runs, not when it is built. Any caseId outside 0 to 28, negative ones included, falls
 * through to the receipt lookup branch.
 */
@Suppress("UNCHECKED_CAST")
class DispatchRunnable(
    val caseId: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {

    override fun run() {
        when (caseId) {
            0 -> {
                val context = first as Context
                val condition = second as ConditionVariable
                // The cast throws if no audio service is returned. The manager is stored before
                // condition.b() is called.
                AudioManagerCompat.a = context.getSystemService("audio") as AudioManager
                condition.b()
            }
            1 -> {
                val dispatcher = first as AudioRendererEventListener.EventDispatcher
                val decoderName = second as String
                dispatcher.b.i(decoderName)
            }
            2 -> {
                val handler = first as BackgroundThreadStateHandler<Any?>
                val oldState = handler.d
                handler.d = second
                // The new state is stored before the listener runs, so the listener already sees
                // it in place. Kotlin != uses equals, so setting an equal state does not notify.
                if (oldState != second) {
                    handler.c.a(oldState, second)
                }
            }
            3 -> {
                val controlImpl = first as Camera2CameraControlImpl
                val completer = second as CallbackToFutureAdapter.Completer<Any?>
                val sessionId = controlImpl.t()
                Futures.h(
                    true,
                    CallbackToFutureAdapter.a(ControlResolver(controlImpl, sessionId)),
                    Futures.a,
                    completer,
                    CameraXExecutors.a()
                )
            }
            4 -> {
                val surface = first as Surface
                val surfaceTexture = second as SurfaceTexture
                // Both are released here, so neither may be used again after this task runs.
                surface.release()
                surfaceTexture.release()
            }
            5 -> {
                (first as SessionConfig.ErrorListener).a(second as SessionConfig)
            }
            6 -> {
                ComponentActivity.`access$addObserverForBackInvoker`(
                    first as ComponentActivity,
                    second as OnBackPressedDispatcher
                )
            }
            7 -> {
                ContentFragment.applyTitle(
                    first as ContentFragment,
                    second as CharSequence
                )
            }
            8 -> {
                val defaultSurfaceProcessor = first as DefaultSurfaceProcessor
                val surfaceRequest = second as SurfaceRequest
                // Counted once per surface request this processor handles.
                defaultSurfaceProcessor.i++
                val openGlRenderer: OpenGlRenderer = defaultSurfaceProcessor.a
                GLUtils.d(openGlRenderer.a, true)
                GLUtils.c(openGlRenderer.c)
                val surfaceTexture = SurfaceTexture(openGlRenderer.m)
                val resolution = surfaceRequest.b
                // Frames from the producer are sized to the requested resolution, not to a
                // default.
                surfaceTexture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(surfaceTexture)
                val executor = defaultSurfaceProcessor.c
                surfaceRequest.b(
                    executor,
                    ListenerDispatcher(
                        8,
                        defaultSurfaceProcessor,
                        surfaceRequest
                    )
                )
                surfaceRequest.a(
                    surface,
                    executor,
                    MultiActionConsumer(
                        0,
                        defaultSurfaceProcessor,
                        surfaceRequest,
                        surfaceTexture,
                        surface
                    )
                )
                // The frame listener is attached last, after the surface has been handed to the
                // request, and frames are delivered on defaultSurfaceProcessor.d.
                surfaceTexture.setOnFrameAvailableListener(
                    defaultSurfaceProcessor,
                    defaultSurfaceProcessor.d
                )
            }
            9 -> {
                val dispatchQueue = first as DispatchQueue
                val runnable = second as Runnable
                // offer returns false instead of blocking when the queue cannot take more. The
                // task is rejected loudly rather than dropped without notice.
                if (!dispatchQueue.d.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                // Called only after the runnable has been enqueued, so that runnable is already in
                // the queue when it runs.
                dispatchQueue.a()
            }
            10 -> {
                val dualSurfaceProcessor = first as DualSurfaceProcessor
                val surfaceRequest2 = second as SurfaceRequest
                dualSurfaceProcessor.e++
                val dualOpenGlRenderer: DualOpenGlRenderer = dualSurfaceProcessor.a
                val isPrimary = surfaceRequest2.e
                val size = surfaceRequest2.b
                GLUtils.d(dualOpenGlRenderer.a, true)
                GLUtils.c(dualOpenGlRenderer.c)
                // The request's e flag picks which of the renderer's two ids backs this texture.
                // The same flag later decides whether it is stored in i or j.
                val surfaceTexture2 = SurfaceTexture(
                    if (isPrimary) {
                        dualOpenGlRenderer.n
                    } else {
                        dualOpenGlRenderer.o
                    }
                )
                surfaceTexture2.setDefaultBufferSize(size.width, size.height)
                val surface2 = Surface(surfaceTexture2)
                surfaceRequest2.a(
                    surface2,
                    dualSurfaceProcessor.c,
                    DispatchConsumer2(
                        dualSurfaceProcessor,
                        surfaceTexture2,
                        surface2,
                        0
                    )
                )
                // Only the non-primary texture gets a frame listener. Frames arriving on the
                // primary texture alone do not call dualSurfaceProcessor back.
                if (isPrimary) {
                    dualSurfaceProcessor.i = surfaceTexture2
                } else {
                    dualSurfaceProcessor.j = surfaceTexture2
                    surfaceTexture2.setOnFrameAvailableListener(
                        dualSurfaceProcessor,
                        dualSurfaceProcessor.d
                    )
                }
            }
            11 -> {
                val dualSurfaceProcessor3 = first as DualSurfaceProcessor
                val surfaceOutput = second as SurfaceOutput
                val outputSurface = surfaceOutput.l(
                    dualSurfaceProcessor3.c,
                    SwitchConsumer(
                        5,
                        dualSurfaceProcessor3,
                        surfaceOutput
                    )
                )
                dualSurfaceProcessor3.a.g(outputSurface)
                // Keyed by the SurfaceOutput. Handling the same output again replaces the earlier
                // surface in the map.
                dualSurfaceProcessor3.h.put(surfaceOutput, outputSurface)
            }
            12 -> {
                val firebaseMessaging = first as FirebaseMessaging
                val taskCompletionSource = second as TaskCompletionSource<Any?>
                try {
                    // Any Exception fails the task instead of escaping run, so callers waiting on
                    // the task see the failure. Errors still propagate.
                    taskCompletionSource.setResult(firebaseMessaging.a())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            13 -> {
                (first as CancellableContinuationImpl<Unit>).B(second as HandlerContext, Unit)
            }
            14 -> {
                val safeCloseImageReaderProxy = first as SafeCloseImageReaderProxy
                // The second proxy may be null; only the first one is always handled.
                val otherProxy = second as SafeCloseImageReaderProxy?
                safeCloseImageReaderProxy.b()
                otherProxy?.b()
            }
            15 -> {
                val imageDownload = first as ImageDownload
                val taskCompletionSource2 = second as TaskCompletionSource<Any?>
                try {
                    // Same pattern as case 12: failures go to the task, not out of run.
                    taskCompletionSource2.setResult(imageDownload.b())
                } catch (e: Exception) {
                    taskCompletionSource2.setException(e)
                }
            }
            16 -> {
                (first as JobInfoSchedulerService).jobFinished(second as JobParameters, false)
            }
            17 -> {
                val listenableFuture = first as ListenableFuture<*>
                val mLScanActivity = second as MLScanActivity
                // get() blocks until the future completes and rethrows its failure wrapped in
                // ExecutionException.
                val processCameraProvider = listenableFuture.get() as ProcessCameraProvider

                val previewConfig = PreviewConfig(OptionsBundle.s(Preview.Builder().a))
                ImageOutputConfig.k(previewConfig)
                val preview = Preview(previewConfig)
                preview.p = Preview.w
                preview.C(mLScanActivity.binding.previewView.getSurfaceProvider())

                // Combine all requested barcode formats into one bit mask
                val formats: ArrayList<Int> = mLScanActivity.barcodeFormats()
                val builder = BarcodeScannerOptions.Builder()
                // first() throws NoSuchElementException on an empty list, so at least one format
                // must be given. With one format the loop does not run and the mask is that format
                // alone.
                val firstFormat = formats.first()
                val moreFormats = formats.drop(1).toIntArray()
                builder.a = firstFormat
                // Formats are ORed together, so duplicates do not change the mask. For example,
                // [256, 32, 32] gives 256 or 32 = 288.
                for (format in moreFormats) {
                    builder.a = format or builder.a
                }
                val options = BarcodeScannerOptions(builder.a)
                Preconditions.checkNotNull(
                    options,
                    "You must provide a valid BarcodeScannerOptions."
                )
                val scannerFactory = MlKitContext.c().a(zzg::class.java) as zzg
                val scannerImpl = scannerFactory.a.get(options) as zzl
                val scannerExecutor = scannerFactory.b.a.get() as Executor
                val logger = zzxa.zzb(
                    if (!zzb.c()) {
                        "play-services-mlkit-barcode-scanning"
                    } else {
                        "barcode-scanning"
                    }
                )
                val scanner = zzh(options, scannerImpl, scannerExecutor, logger)

                val analysisConfig = ImageAnalysisConfig(OptionsBundle.s(ImageAnalysis.Builder().a))
                ImageOutputConfig.k(analysisConfig)
                val imageAnalysis = ImageAnalysis(analysisConfig)
                // A new single-thread executor is created on each run, so frames are analysed off
                // the caller's thread, one at a time and in order.
                imageAnalysis.D(
                    Executors.newSingleThreadExecutor(),
                    ListenerDispatcher(
                        11,
                        mLScanActivity,
                        scanner
                    )
                )
                processCameraProvider.e()

                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                val useCases = arrayOf<UseCase>(preview, imageAnalysis)
                // The section is closed in finally, so it stays balanced even when binding throws.
                android.os.Trace.beginSection(Trace.c("CX:bindToLifecycle"))
                val lifecycleCamera: LifecycleCamera
                try {
                    val cameraX = processCameraProvider.e
                    // With no cameraX instance the mode counts as 0. A present instance without a
                    // factory is treated as not yet initialized.
                    val cameraOperatingMode = if (cameraX == null) {
                        0
                    } else {
                        val cameraFactory = cameraX.f
                            ?: throw IllegalStateException("CameraX not initialized yet.")
                        cameraFactory.b.e
                    }
                    // Mode 2 cannot bind a single camera. The caller must unbind everything first.
                    if (cameraOperatingMode == 2) {
                        throw UnsupportedOperationException("bindToLifecycle for single camera is not supported in concurrent camera mode, call unbindAll() first")
                    }
                    ProcessCameraProvider.b(processCameraProvider, 1)
                    val layoutSettings = LayoutSettings.DEFAULT
                    // The same default layout is passed for both layout arguments, and no effects
                    // are given.
                    lifecycleCamera = processCameraProvider.c(
                        mLScanActivity,
                        cameraSelector,
                        layoutSettings,
                        layoutSettings,
                        emptyList(),
                        *useCases
                    )
                } finally {
                    android.os.Trace.endSection()
                }
                // The camera is set before the menu is invalidated, so a rebuild triggered by it
                // sees the bound camera.
                mLScanActivity.camera = lifecycleCamera
                mLScanActivity.invalidateOptionsMenu()
                // The camera was just assigned on this thread, so !! cannot fail here.
                val cameraControl = mLScanActivity.camera!!.c.p
                val cameraInfo = mLScanActivity.camera!!.c.q
                val zoomScaleListener = ZoomScaleListener(cameraInfo, cameraControl)
                val scaleGestureDetector = ScaleGestureDetector(mLScanActivity, zoomScaleListener)
                // Touches on the preview go to the scale detector, so pinch gestures drive the
                // zoom listener.
                mLScanActivity.binding.previewView.setOnTouchListener(
                    TouchListener(scaleGestureDetector, 0)
                )
            }
            18 -> {
                val mediaMetricsListener = first as MediaMetricsListener
                val trackChangeEvent = second as TrackChangeEvent
                mediaMetricsListener.d.reportTrackChangeEvent(trackChangeEvent)
            }
            19 -> {
                val mediaMetricsListener2 = first as MediaMetricsListener
                val networkEvent = second as NetworkEvent
                mediaMetricsListener2.d.reportNetworkEvent(networkEvent)
            }
            20 -> {
                val mediaMetricsListener3 = first as MediaMetricsListener
                val playbackErrorEvent = second as PlaybackErrorEvent
                mediaMetricsListener3.d.reportPlaybackErrorEvent(playbackErrorEvent)
            }
            21 -> {
                val mediaMetricsListener4 = first as MediaMetricsListener
                val playbackMetrics = second as PlaybackMetrics
                mediaMetricsListener4.d.reportPlaybackMetrics(playbackMetrics)
            }
            22 -> {
                val mediaMetricsListener5 = first as MediaMetricsListener
                val playbackStateEvent = second as PlaybackStateEvent
                mediaMetricsListener5.d.reportPlaybackStateEvent(playbackStateEvent)
            }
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
            25 -> {
                val metadataImageReader = first as MetadataImageReader
                (second as ImageReaderProxy.OnImageAvailableListener).h(metadataImageReader)
            }
            26 -> {
                PlayerView.a(first as PlayerView, second as Bitmap)
            }
            27 -> {
                (first as Preview.SurfaceProvider).b(second as SurfaceRequest)
            }
            28 -> {
                ProductDetailsFragment.onBindingReady(
                    first as ListenerDispatcher,
                    second as ProductDetailsBinding
                )
            }
            else -> {
                // Reached by every caseId not listed above, not only 29.
                ReceiptLookupFragment.handleScannedPair(
                    first as ReceiptLookupFragment,
                    second as Pair<Int?, List<String?>?>
                )
            }
        }
    }
}
