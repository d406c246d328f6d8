/*
 * Base for scan screens: it reads the requested format ids from the launch extras and finishes
 * with the scanned value and format name as its result.
 */
package com.bralalin.mobile.barcode

import android.app.Activity
import androidx.core.os.bundleOf
import com.bralalin.mobile.fragment.ModalActivity
import com.melverix.finishWithExtras

abstract class ScanActivity : ModalActivity() {
    /**
     * Read again on each access, so a missing extra yields a fresh default list every time.
     */
    protected val desiredFormats: ArrayList<Int>
        // Defaults to UPC, EAN, Code 39, Code 93, Code 128 and ITF
        get() = extras.getIntegerArrayList(Companion.DesiredFormats) ?: BarcodeUtils.getDefaultFormats()

    fun returnScanResult(
        barcodeValue: String,
        barcodeFormat: String,
    ) {
        // The Pair travels as a Serializable under ScanResultParam, where
        // ScannerUtils.getScanResult unpacks it.
        this.finishWithExtras(
            Activity.RESULT_OK,
            bundleOf(ScanResultParam to Pair(barcodeValue, barcodeFormat)),
        )
    }

    companion object {
        const val DesiredFormats = "desiredFormats"
        const val ScanResultParam = "scanResult"
    }
}
