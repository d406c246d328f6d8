/*
 * Serializable model of a product's price: the display string, sale and display flags, an optional
 * final price and a list of math steps. It also derives a numeric price from the display string,
 * for use inside this module only.
 */
package core.bralalin.products.model

import core.bralalin.products.model.pricing.FinalPrice
import core.utils.parseDoubleOrZero
import kotlinx.serialization.Serializable

@Serializable
class Price(
    val priceDisplay: String? = null,
    val mapDisplayType: MapDisplayType = MapDisplayType.NORMAL,
    val sale: Boolean = false,
    val clearance: Boolean = false,
    val hasRebate: Boolean = false,
    val unitOfMeasureWording: String? = null,
    val saveAmountWording: String? = null,
    val showMinimumAdvertisedPricing: Boolean? = null,
    val hasDesigner: Boolean? = null,
    val showPromotions: Boolean? = null,
    val customProduct: Boolean? = null,
    val hidePricing: Boolean? = null,
    val giftCard: Boolean? = null,
    val finalPrice: FinalPrice? = null,
    val mathSteps: List<MathStep>? = null,
) {
    /**
     * Drops the display's first character before parsing, so "$12.99" becomes "12.99". A null
     * display passes null on to parseDoubleOrZero.
     */
    internal val priceDouble: Double
        get() = priceDisplay?.drop(1).parseDoubleOrZero()
}
