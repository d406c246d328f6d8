/*
 * Holds a rebate's display texts and single amount, and derives display strings from them again on
 * each access.
 */
package core.bralalin.products.model.pricing

import core.utils.formatPrice

data class PricingRebate(
    val rebateText: String,
    val limitText: String? = null,
    val singleAmount: Double = 0.0,
    val startDate: String? = null,
    val endDateText: String? = null,
    val pdfPath: String? = null,
) {
    val formattedRebateAmount: String
        get() = singleAmount.formatPrice(true, true)

    /**
     * Null when endDateText is null; otherwise the text gets the prefix "Good through ".
     */
    val formattedEndDate: String?
        get() = endDateText?.let { "Good through $it" }
}
