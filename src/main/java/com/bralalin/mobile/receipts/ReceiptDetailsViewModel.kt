package com.bralalin.mobile.receipts

import androidx.lifecycle.map
import com.melverix.MelveRixViewModel
import com.melverix.livedata.RequestedLiveData

import core.bralalin.orders.model.Receipt
import core.bralalin.products.ProductDetailsService
import core.bralalin.products.model.associateProducts

class ReceiptDetailsViewModel : MelveRixViewModel() {
    /**
     * Set from the fragment extras in onCreate; reading it before then throws.
     */
    lateinit var receipt: Receipt
    /** The products of the receipt's product lines, fetched on first use. */
    val lineItems by lazy {
        RequestedLiveData(ProductDetailsService.GetProductsBy(receipt.receiptProducts, 0), this)
    }
    /** Each product line with its product, or null where none was found (all null until the products arrive). */
    val receiptChanges by lazy { lineItems.map { associateProducts(receipt.receiptProducts, it?.toList()) } }
}
