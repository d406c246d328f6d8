/*
 * Helpers around the scan flow. launchScanner starts a scan screen with the wanted format ids, and
 * getScanResult unpacks the value and format pair that screen returns. handleBralalinScanResult
 * looks the value up as a product, then opens its details or offers a rescan limited to product
 * formats.
 */
package com.bralalin.mobile.barcode

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.IntentCompat
import com.bralalin.mobile.R
import com.bralalin.mobile.products.service.ProductNavigationBuilder
import com.bralalin.mobile.utils.analytics.trackEvent
import com.melverix.Presenter
import com.melverix.sendRequestDefault
import core.bralalin.barcode.GetBarcodeTarget
import core.bralalin.products.model.ProductDetails
import core.utils.http.Callback
import unnamed.DispatchingLambda

object ScannerUtils {
    @JvmStatic
    fun launchScanner(
        presenter: Presenter,
        launcher: Pair<ActivityResultLauncher<Intent>, Class<out Activity>>,
        desiredFormats: ArrayList<Int>,
    ) {
        presenter.launchForResult(launcher) {
            // ScanActivity.desiredFormats reads this list back from the extras under the same key.
            it.putIntegerArrayListExtra(ScanActivity.DesiredFormats, desiredFormats)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getScanResult(intent: Intent?): Pair<String, String>? {
        if (intent != null) {
            // The safe cast yields null when the extra is absent or not a Pair. The element types
            // are not checked, hence the suppression.
            return IntentCompat.getSerializableExtra(intent, ScanActivity.ScanResultParam, Pair::class.java) as? Pair<String, String>
        }
        return null
    }

    fun handleBralalinScanResult(
        presenter: Presenter,
        scanTarget: String?,
        formatName: String,
        launcher: ActivityResultLauncher<Intent>,
    ) {
        val handler =
            object : Callback<ProductDetails> {
                override fun handleResponse(response: ProductDetails) {
                    ProductNavigationBuilder.launchProductDetailsWithItem(presenter, response)
                }

                override fun onCancel(): Boolean = false

                override fun onFail(e: Throwable): Boolean {
                    presenter.makeDialog(
                        R.string.error_title,
                        "Could not find product, continue scanning?",
                    ).apply {
                        setPositiveWithCancel(R.string.try_again)
                        showWithPositive {
                            // Try again relaunches with getProductFormats (the UPC-A, UPC-E, EAN-8
                            // and EAN-13 ids) and picks the activity class afresh.
                            launchScanner(
                                presenter,
                                launcher to ScannerFactory.getScannerActivityClass(),
                                BarcodeUtils.getProductFormats(),
                            )
                        }
                    }
                    return true
                }
            }
        // A null target sends no request and shows nothing.
        if (scanTarget == null) return
        sendRequestDefault(GetBarcodeTarget(scanTarget, formatName), DispatchingLambda(1, handler, presenter))
    }

    fun logScanEvent(message: String?) {
        // Every call is tracked under the fixed name "Menu Scanner" with the given message.
        trackEvent("Menu Scanner", message)
    }
}
