package com.bralalin.mobile.receipts

import com.melverix.MelveRixViewModel

import core.bralalin.orders.model.Receipt

import unnamed.ReceiptDetailsInitializer

class ReceiptDetailsViewModel : MelveRixViewModel() {
    /**
     * Set from the fragment extras in onCreate; reading it before then throws.
     */
    lateinit var receipt: Receipt
    val lineItems by lazy(ReceiptDetailsInitializer(this, 0))
    val receiptChanges by lazy(ReceiptDetailsInitializer(this, 1))
}
