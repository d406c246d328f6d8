/*
 * Serializable delivery estimate whose defaults mean a successful, zero-cost rating;
 * formattedPrice reformats price on each read.
 */
package core.bralalin.cart.model

import core.utils.PriceUtilsJvm
import kotlinx.serialization.Serializable

@Serializable
class DeliveryEstimateResponse(val ratingSuccessful: Boolean = true, val price: Double = 0.0, val processingFeePrice: Double = 0.0, val noRates: Boolean = false) {
    val formattedPrice: String
        get() = PriceUtilsJvm.formatPrice(price, true, true)
}
