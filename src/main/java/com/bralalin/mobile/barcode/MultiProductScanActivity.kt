package com.bralalin.mobile.barcode

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.google.zxing.Result
import com.melverix.performRequest
import com.melverix.performRequestWithCallback
import core.bralalin.barcode.BarcodeTarget
import core.bralalin.barcode.BarcodeTargetType
import core.bralalin.list.ListService
import core.bralalin.products.ProductDetailsService
import core.bralalin.products.ProductType
import core.bralalin.products.model.ProductDetails
import core.utils.http.Callback

/**
 * Scan activity that adds scanned products to a list, in single or bulk scan mode.
 */
class MultiProductScanActivity : MultiScanActivity() {
    /**
     * Gets the ID of the list that barcodes will be being added to.
     */
    private val listId: String by lazy { requireNotNull(extras.getString("LIST_ID")) }

    /**
     * Map of the products scanned and their corresponding scan target
     */
    private val scannedProducts = LinkedHashMap<BarcodeTarget, ProductDetails>()

    /**
     * The quantity of the current item being scanned
     */
    private var quantity = 1

    /**
     * The current barcode being scanned
     */
    private var currentTarget: BarcodeTarget? = null

    /**
     * Whether the scan screen is accepting new scans,
     * becomes false once a code is found to give a delay between scans.
     */
    private var scanEnabled = true

    public override fun handleScan(result: Result) {
        // Each accepted scan blocks further scans for 1200 ms, so a code held in view is not
        // counted again on every frame.
        if (scanEnabled.not()) return // Scan is paused
        scanEnabled = false

        // Wait before accepting the next scan
        binding.root.postDelayed({ scanEnabled = true }, 1200)

        // A null target is ignored, but the 1200 ms pause set above still applies.
        val target = BarcodeTargetType.PRODUCT.createTarget(result.text, result.barcodeFormat.name)
        val currentTarget = this.currentTarget

        when {
            target == null -> return // Invalid barcode
            // Barcode is same as the current one being scanned
            target.value == currentTarget?.value -> {
                quantity++
                header.quantityText.text = quantity.toString()
                if (binding.bulkSwitch.isChecked.not()) finishLastScan(true, currentTarget)
            }
            // No product is in progress and bulk scan is off
            currentTarget == null && binding.bulkSwitch.isChecked.not() -> {
                setResultAndFinish(RESULT_OK, Intent().putExtra(
                    "ScanActivity",
                    result.text to result.barcodeFormat.name,
                ))
            }
            else -> {
                // A different code first submits the pending one without finishing, then starts
                // again at quantity 1.
                if (currentTarget != null) finishLastScan(false, currentTarget)
                this.currentTarget = target
                quantity = 1
                // Details are cached per target, so rescanning a known code skips the lookup. The
                // header shows only once details are available.
                if (scannedProducts.containsKey(target).not()) {
                    performRequest(ProductDetailsService.GetProductBy(ProductType.BARCODE, target.value, true, true)) {
                        scannedProducts[target] = it
                        header.root.visibility = View.VISIBLE
                        header.titleText.text = it.formattedTitle
                        header.quantityText.text = "1"
                    }
                } else {
                    header.root.visibility = View.VISIBLE
                    header.titleText.text = scannedProducts[target]?.formattedTitle
                    header.quantityText.text = "1"
                }
            }
        }
    }

    /**
     * Send the current product to the API and removes it from the header bar view
     */
    public fun finishLastScan(isBulk: Boolean, target: BarcodeTarget) {
        // Nothing is sent if the pending product's details never arrived. In that case isBulk
        // simply finishes the screen.
        if (scannedProducts.containsKey(target)) {
            // Captured so the toast reports the quantity actually sent, even if quantity changes
            // before the reply.
            val amount = quantity
            performRequestWithCallback(ListService.AddItem(listId, scannedProducts[target]!!, quantity), object : Callback<String> {
                override fun onError(e: Throwable): Boolean = false

                override fun onSuccess(response: String) {
                    Toast.makeText(this@MultiProductScanActivity, "Added $amount", Toast.LENGTH_SHORT).show()
                    setResult(7936)
                    if (isBulk) finish()
                }

                override fun onCancel(): Boolean = false
            })
            // Cleared right away, before the add request returns, so the next scan starts a new
            // item.
            currentTarget = null
            header.root.visibility = View.GONE
        } else if (isBulk) {
            finish()
        }
    }

    @SuppressLint("MissingSuperCall")
    public override fun onBackPressed() {
        val currentTarget = this.currentTarget
        // With bulk on and an item pending, back submits it, and the screen closes after the add
        // succeeds.
        if (binding.bulkSwitch.isChecked && currentTarget != null) finishLastScan(true, currentTarget)
        else finish()
    }

    public override fun onResumeScan() {
        super.onResumeScan()
        scanEnabled = true
    }

    public override fun onPauseScan() {
        super.onPauseScan()
        scanEnabled = false
    }

    public companion object {
        public const val DEFAULT_COUNT: Int = 0
    }
}
