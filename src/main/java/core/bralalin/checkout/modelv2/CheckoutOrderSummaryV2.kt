package core.bralalin.checkout.modelv2

import android.os.Parcelable
import core.bralalin.checkout.model.FinancingOption
import core.bralalin.checkout.model.GiftCard
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every amount defaults to 0.0 and every list to empty, so a payload missing fields still decodes.
 */
@Serializable
@Parcelize
data class CheckoutOrderSummaryV2(
    val merchandiseSubtotal: Double = 0.0,
    val processingFeeSubtotal: Double = 0.0,
    val packagingChargeSubtotal: Double = 0.0,
    val deliveryTotal: Double = 0.0,
    val taxTotal: Double = 0.0,
    val pricingMessage: String? = null,
    val promotionsDiscount: Double = 0.0,
    val rebateIncludedInPrice: Boolean = false,
    val deliveryServiceTotal: Double = 0.0,
    val coreChargeTotal: Double = 0.0,
    val fuelSurchargeTotal: Double = 0.0,
    val giftCardTotal: Double = 0.0,
    val payTotal: Double = 0.0,
    val giftCards: List<GiftCard> = emptyList(),
    val financingOptions: List<FinancingOption> = emptyList(),
    val extendedWarrantyTotal: Double = 0.0,
    val memberTotal: Double = 0.0,
    val rebateTotal: Double = 0.0,
) : Parcelable {
    /** True when the prices include a rebate, whose disclaimer the summary then opens. */
    val showOrderDetails: Boolean get() = rebateIncludedInPrice

    // True when gift cards were applied and less than a cent is left to pay.
    fun isFullyCoveredByGiftCards(): Boolean {
        // Amounts are Doubles, so a cent threshold absorbs rounding: payTotal 0.004 counts as
        // paid, while a zero-total order without gift cards returns false.
        return giftCardTotal >= 0.01 && payTotal < 0.01
    }
}
