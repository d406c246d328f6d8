/*
 * Pairs a fee name with its price and exposes display strings; the name passes through unchanged.
 */
package core.bralalin.orders.model

import core.utils.PriceUtilsJvm

class ReceiptFee(val name: String, val price: Double) {
    val formattedName: String
        get() = name

    val formattedPrice: String
        get() = PriceUtilsJvm.formatPrice(price, true, true)
}
