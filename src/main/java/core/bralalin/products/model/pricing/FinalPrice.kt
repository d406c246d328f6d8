/*
 * Holds a serializable product price and derives display text from it. finalPriceDisplay picks one
 * text source in priority order, formattedUnitOfMeasure hides the unit for free or mapText prices,
 * and accessibilityPriceText joins the two.
 */
package core.bralalin.products.model.pricing

import core.utils.PriceUtilsJvm
import core.utils.isNotBlank
import kotlinx.serialization.Serializable

@Serializable
class FinalPrice(
    var mapText: String? = null,
    var prePriceLabel: String? = null,
    var saleEndText: String? = null,
    var finalPriceCents: String? = null,
    var unitOfMeasure: String? = null,
    var finalPrice: Double? = null,
    var cents: Int = 0,
    var dollars: Int = 0,
    var free: Boolean = false,
    var giftCardPrice: String? = null,
    var projectCategoryIcon: Boolean = false
) {
    /**
     * Priority is giftCardPrice, then mapText, then free, then finalPriceCents, then finalPrice;
     * it returns an empty string when none applies or formatting gives null.
     */
    val finalPriceDisplay: String
        get() {
            // Local copies of the mutable properties let the non-null returns below compile.
            val mapText = mapText
            val giftCardPrice = giftCardPrice
            if (giftCardPrice.isNotBlank()) {
                return giftCardPrice
            } else if (mapText.isNotBlank()) {
                return mapText
            } else if (free) {
                return "FREE"
            } else if (finalPriceCents != null) {
                var finalPriceText: String = finalPriceCents.orEmpty()
                // Leading zeros are stripped, so "0099" becomes "99¢", while "000" leaves only
                // "¢".
                finalPriceText = finalPriceText.trimStart('0')
                return "${finalPriceText}\u00a2"
            } else if (finalPrice != null) {
                // The !! is needed because finalPrice is a mutable var, which cannot be
                // smart-cast.
                val ret = PriceUtilsJvm.formatPrice(finalPrice!!, true, true)
                if (ret != null) {
                    return ret
                }
            }
            return ""
        }

    // One line more than the number of whitespace characters in the label
    val labelLineCount: Int
        get() = (prePriceLabel.orEmpty().count { it.isWhitespace() }) + 1
    val usingMapPricing: Boolean
        get() = mapText != null
    val formattedUnitOfMeasure: String?
        get() {
            if (free) return null
            // Any non-null mapText hides the unit, even a blank one that finalPriceDisplay would
            // skip.
            if (mapText != null) return null
            return unitOfMeasure
        }

    val accessibilityPriceText: String
        get() {
            // For example, "99¢" with unit "lb" gives "99¢ lb"; with no unit, the display text is
            // used alone.
            return formattedUnitOfMeasure?.let { "$finalPriceDisplay $it" } ?: finalPriceDisplay
        }
}
