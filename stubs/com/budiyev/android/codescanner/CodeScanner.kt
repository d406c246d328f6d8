/*
 * Stand-in for the code-scanner library (com.budiyev.android.codescanner), which no registry
 * serves. The camera is a device and is not rebuilt: the scanner holds the settings the scan
 * screens give it and hands a decoded code or an error to their callbacks, and its preview shows
 * nothing. What the app does with a code, from the decode callback on, is the app's own code.
 */
package com.budiyev.android.codescanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result

/** The view the scanner shows its camera preview in; here an empty frame. */
class CodeScannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)

/** How the camera focuses. */
enum class AutoFocusMode { SAFE, CONTINUOUS }

/** Whether the scanner stops after one code, goes on decoding, or only previews. */
enum class ScanMode { SINGLE, CONTINUOUS, PREVIEW }

/** Receives each decoded code. */
fun interface DecodeCallback {
    fun onDecoded(result: Result)
}

/** Receives a failure of the camera or the decoder. */
fun interface ErrorCallback {
    fun onError(error: Throwable)
}

/**
 * The scanner of a scan screen, bound to its [view]. [startPreview] starts the preview and decoding,
 * [stopPreview] stops them, [releaseResources] lets the camera go.
 */
class CodeScanner(val context: Context, val view: CodeScannerView) {
    var camera: Int = CAMERA_BACK
    var formats: List<BarcodeFormat> = ALL_FORMATS
    var autoFocusMode: AutoFocusMode = AutoFocusMode.SAFE
    var scanMode: ScanMode = ScanMode.SINGLE
    var decodeCallback: DecodeCallback? = null
    var errorCallback: ErrorCallback? = null

    /** Whether the flash is on. */
    var isFlashEnabled: Boolean = false

    /** Whether a touch on the preview focuses the camera. */
    var isTouchFocusEnabled = true

    /** Whether the preview is running and codes are decoded. */
    var isPreviewActive: Boolean = false
        private set

    /** Starts the preview and decoding. */
    fun startPreview() {
        isPreviewActive = true
    }

    /** Stops the preview and decoding. */
    fun stopPreview() {
        isPreviewActive = false
    }

    fun releaseResources() {
        isPreviewActive = false
    }

    /**
     * Hands a code that the camera read to the decode callback, as the decoder does: only while
     * the preview runs and only formats asked for; in [ScanMode.SINGLE] the preview stops after it.
     */
    fun decoded(result: Result) {
        if (!isPreviewActive || result.barcodeFormat !in formats) return
        if (scanMode == ScanMode.SINGLE) isPreviewActive = false
        decodeCallback?.onDecoded(result)
    }

    /** Hands a failure of the camera to the error callback. */
    fun failed(error: Throwable) {
        errorCallback?.onError(error)
    }

    companion object {
        const val CAMERA_BACK = -1

        /** Every format the decoder reads. */
        @JvmField
        val ALL_FORMATS: List<BarcodeFormat> = BarcodeFormat.entries.toList()
    }
}
