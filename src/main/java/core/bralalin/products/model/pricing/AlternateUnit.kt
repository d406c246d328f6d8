/*
 * Formats a price with its unit; text is null when unit is null, and rebate prices get an After
 * Rebate* suffix.
 */
package core.bralalin.products.model.pricing

import core.utils.formatPrice

class AlternateUnit(val price: Double, val unit: String?, val isRebate: Boolean) {
    val formattedPrice: String get() = price.formatPrice(true, true)
    val text: String? get() = unit?.let { "$formattedPrice $it${if (isRebate) " After Rebate*" else ""}" }
}
