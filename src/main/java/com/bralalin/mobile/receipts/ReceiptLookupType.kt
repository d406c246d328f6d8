package com.bralalin.mobile.receipts

/**
 * What the receipt lookup searches by: the latest receipts, a date range, a SKU or a product's barcode. The
 * type spinner shows them in declaration order; the label is the spinner's text and the input field's hint.
 */
enum class ReceiptLookupType(private val label: String) {
    NONE("Recent"),
    DATE("Date Range"),
    SKU("SKU"),
    UPC("UPC");

    override fun toString() = label

    companion object {
        /** The spinner's entries by position. */
        val types = entries.toList()

        /** The same entries, under the name the spinner's selection reads. */
        val orderedTypes get() = types
    }
}
