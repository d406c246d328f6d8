/*
 * Scans barcodes in the default formats and, through a shared companion routine, sends the user on
 * according to what each code resolves to. handleScanResult first requests the target for the code
 * and its format. It then logs a scanner analytics event for most target types and opens the
 * matching screen, link, dialog or toast. Only product codes make a second request, for product
 * details, whose callback either opens the product or offers to restart scanning through the
 * launcher.
 */
package com.bralalin.mobile.barcode

import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import com.google.zxing.BarcodeFormat
import com.bralalin.mobile.giftcard.LookUpGiftCardFragment
import com.bralalin.mobile.giftregistry.features.GiftRegistryLandingFragment
import com.bralalin.mobile.orders.fragment.OrderPrefixFragment
import com.bralalin.mobile.orders.fragment.OrderTrackerSearchFragment
import com.bralalin.mobile.products.service.ProductNavigationBuilder
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.sweepstakes.SweepstakesActivity
import com.bralalin.mobile.utils.http.DebugMenuActivity
import com.bralalin.mobile.utils.analytics.trackEvent
import com.melverix.Presenter
import com.melverix.performRequest
import com.melverix.performRequestWithCallback
import core.bralalin.barcode.BarcodeTargetType
import core.bralalin.barcode.GetBarcodeTarget
import core.bralalin.products.ProductDetailsService
import core.bralalin.products.ProductType
import core.bralalin.products.model.ProductDetails
import core.utils.getAppContext
import core.utils.http.Callback

public class BralalinScanActivity : ScanActivity() {
    /**
     * Uses the base class's default format list unchanged.
     */
    public override val formats: List<BarcodeFormat>
        get() = ScanActivity.DEFAULT_FORMATS

    public companion object {
        /**
         * Logs each scan under one fixed category, with the target type's label as the action.
         */
        private fun trackScan(action: String) {
            trackEvent("Menu Scanner", action)
        }

        /**
         * Needs no activity instance: navigation goes through the presenter, and the launcher
         * restarts scanning. A null barcode returns before any request is made.
         */
        public fun handleScanResult(presenter: Presenter, barcode: String?, formatName: String, launcher: ActivityResultLauncher<Unit>) {
            val handler = object : Callback<ProductDetails> {
                // When the product lookup fails, asks whether to keep scanning; choosing Yes
                // relaunches the scanner through the launcher.
                public override fun onError(e: Throwable): Boolean {
                    presenter
                        .makeYesNoDialog("Could not find product, continue scanning?")
                        .onYes { launcher.launch(Unit) }
                    return true
                }

                public override fun onSuccess(response: ProductDetails) {
                    ProductNavigationBuilder.navigateToProduct(presenter, response)
                }

                public override fun onCancel(): Boolean = false
            }
            if (barcode == null) return
            // The target's type picks the branch, and its value is the payload each destination
            // receives.
            performRequest(GetBarcodeTarget(barcode, formatName)) { barcodeTarget ->
                when (barcodeTarget.type) {
                    // Products alone need a second request, which fetches details by barcode; the
                    // shared handler above then navigates or offers to rescan.
                    BarcodeTargetType.PRODUCT -> {
                        trackScan("Product")
                        performRequestWithCallback(
                            ProductDetailsService.GetProductBy(ProductType.BARCODE, barcodeTarget.value, true, true),
                            handler
                        )
                    }

                    BarcodeTargetType.MOBILE_WEB -> {
                        trackScan("QR Code")
                        // Wraps the normal URL navigation so that any URL it would open in the
                        // browser first asks the user, naming the host.
                        val navigator = object : SearchService.SearchNavigationBuilder(presenter) {
                            override fun handleBrowser(uri: Uri, isSameHost: Boolean) {
                                val builder = presenter
                                    .makeDialog("This is not a recognized QR Code, would you like to proceed outside the app to ${uri.host}?")
                                builder.positiveButtonText = "Proceed"
                                builder.negativeButtonText = "Cancel"
                                builder.onConfirm {
                                    // On confirmation, the default browser handling runs with
                                    // isSameHost forced to false, whatever value was passed in.
                                    super.handleBrowser(uri, false)
                                }
                            }
                        }
                        SearchService.navigateToUrl(barcodeTarget.value, navigator)
                    }

                    BarcodeTargetType.WISH_LIST -> {
                        trackScan("Gift Registry")
                        // The registry landing screen receives the scanned value under
                        // GIFT_REG_BARCODE.
                        presenter.startPresenter(GiftRegistryLandingFragment::class.java, bundleOf("GIFT_REG_BARCODE" to barcodeTarget.value))
                    }

                    BarcodeTargetType.ORDERED_ITEM -> {
                        trackScan("Order Tracker")
                        // A value starting with a letter, such as "A123", opens the tracker
                        // search. One starting with a digit, such as "123", opens the prefix
                        // screen with a null verification value.
                        if (barcodeTarget.value[0].isLetter())
                            presenter.startPresenter(OrderTrackerSearchFragment::class.java, bundleOf("fullPo" to barcodeTarget.value))
                        else {
                            val bundle = Bundle()
                            bundle.putString("fullPo", barcodeTarget.value)
                            bundle.putString("verification", null)
                            presenter.startFragment(Pair(OrderPrefixFragment::class.java, bundle), null)
                        }
                    }

                    BarcodeTargetType.GIFT_CARD -> {
                        trackScan("Gift Card")
                        val bundle: Bundle? = bundleOf("BARCODE_NUM" to barcodeTarget.value)
                        presenter.startPresenter(LookUpGiftCardFragment::class.java, bundle)
                    }

                    // Debug, unsupported and sweepstakes targets are not logged as scans.
                    BarcodeTargetType.DEBUG_MENU_BARCODE -> presenter.startPresenter(DebugMenuActivity::class.java, null)

                    // The target's value itself is shown as the long toast message.
                    BarcodeTargetType.UNSUPPORTED -> Toast.makeText(getAppContext(), barcodeTarget.value, Toast.LENGTH_LONG).show()

                    BarcodeTargetType.SWEEPSTAKES -> {
                        // The sweepstakes screen receives the value under SweepstakesBarcode.
                        presenter.startPresenter(SweepstakesActivity::class.java, bundleOf("SweepstakesBarcode" to barcodeTarget.value))
                    }

                    else -> {}
                }
            }
        }
    }
}
