/*
 * Models one labelled price step whose display text prefers mapText over a formatted price.
 */
package core.bralalin.products.model

import core.utils.PriceUtilsJvm
import core.utils.isNotEmpty
import kotlinx.serialization.Serializable

@Serializable
class MathStep(
    val label: String? = null,
    val price: Double? = null,
    val style: PriceStyle = PriceStyle.NORMAL,
    val mapText: String? = null
) {
    val formattedPrice: String
        get() = when {
            mapText.isNotEmpty() -> mapText
            // A null formatter result falls back to an empty string.
            price != null -> PriceUtilsJvm.formatPrice(price, true, true) ?: ""
            else -> ""
        }
}
