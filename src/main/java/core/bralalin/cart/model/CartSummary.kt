/*
 * Holds cart totals and turns them into display strings. Each charge or discount is shown only
 * when it reaches one cent, and is then formatted with formatPrice. The pretax line picks a label
 * and amount from these totals plus an optional delivery estimate. Because cartSummaryWithEstimate
 * swaps in the estimate's processing fee, calling it before getPretaxSubtotalLine changes the fee
 * that line subtracts.
 */
package core.bralalin.cart.model

import android.os.Parcelable
import core.bralalin.MR
import core.utils.formatPrice
import dev.icerock.moko.resources.StringResource
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CartSummary(
    val merchandiseSubtotal: Double? = null,
    val processingFeeSubtotal: Double = 0.0,
    val packagingChargeSubtotal: Double = 0.0,
    val shippingEstimateAvailable: Boolean = true,
    val pretaxSubtotal: Double? = null,
    val promotionsDiscount: Double = 0.0,
    val coreChargeSubtotal: Double = 0.0,
    val totalSavingsMessage: PricingMessage? = null,
    val mapApplied: Boolean = false,
    val quickCheckoutAvailable: Boolean = false
): Parcelable {
    /**
     * Returns a copy of this [CartSummary] whose processing fee is taken from the given
     * delivery estimate. When no estimate is provided, the current processing fee is kept.
     */
    fun cartSummaryWithEstimate(deliveryEstimate: DeliveryEstimateResponse?): CartSummary {
        // All other fields carry over unchanged through copy.
        return copy(
            processingFeeSubtotal = deliveryEstimate?.processingFeePrice ?: processingFeeSubtotal,
        )
    }

    /**
     * Yields null whenever showCoreChargeTotal is false, so a 0.004 charge produces no string.
     */
    val formattedCoreChargeTotal: String?
        get() = coreChargeSubtotal.takeIf { showCoreChargeTotal }
            ?.formatPrice(true, true)

    val formattedMerchandiseSubtotal: String?
        get() = merchandiseSubtotal?.formatPrice(true, true)

    val formattedPackagingChargesSubtotal: String?
        get() = packagingChargeSubtotal.takeIf { showPackagingChargesSubtotal }
            ?.formatPrice(true, true)

    val formattedProcessingFeeSubtotal: String?
        get() = processingFeeSubtotal.takeIf { showProcessingFeeSubtotal }
            ?.formatPrice(true, true)

    val formattedPromotionsDiscount: String?
        get() {
            // The formatted amount is wrapped in parentheses, so 3.5 becomes "(" + formatted 3.5 +
            // ")".
            return if (showPromotionsDiscount) {
                val discountAmount = promotionsDiscount.formatPrice(true, true)
                "($discountAmount)"
            } else {
                null
            }
        }

    fun getPretaxSubtotalLine(deliveryEstimate: DeliveryEstimateResponse?): Pair<StringResource, String>? {
        // mapApplied takes precedence over the other branches and returns fixed text instead of an
        // amount.
        return if (mapApplied) {
            MR.strings.cart_total_minus_tax to "View Final Price In Checkout"
        } else if (shippingEstimateAvailable && deliveryEstimate != null && pretaxSubtotal != null) {
            // The estimate's fee replaces the summary's fee. For example, pretax 50, shipping 8,
            // estimate fee 2 and summary fee 1.5 give 58.5.
            val total = (pretaxSubtotal + deliveryEstimate.price + deliveryEstimate.processingFeePrice) - processingFeeSubtotal
            MR.strings.cart_estimate_to to total.formatPrice(true, true)
        } else {
            // If pretaxSubtotal is null, the whole method returns null.
            pretaxSubtotal?.formatPrice(
                true,
                true,
            )?.let {
                MR.strings.cart_total_minus_tax to it
            }
        }
    }

    val rebateIncludedInPrice: Boolean
        get() = totalSavingsMessage?.rebateIncludedInPrice == true

    /**
     * With the 0.01 threshold, zero, sub-cent and negative values are all hidden, here and in the
     * three flags below.
     */
    val showCoreChargeTotal: Boolean
        get() = coreChargeSubtotal >= 0.01

    val showPackagingChargesSubtotal: Boolean
        get() = packagingChargeSubtotal >= 0.01

    val showProcessingFeeSubtotal: Boolean
        get() = processingFeeSubtotal >= 0.01

    val showPromotionsDiscount: Boolean
        get() = promotionsDiscount >= 0.01
}
