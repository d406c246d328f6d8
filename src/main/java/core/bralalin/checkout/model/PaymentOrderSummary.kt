/*
 * Holds the serializable price breakdown of a checkout order and derives display strings and
 * visibility flags from it. Most amounts pair a show flag, which tests against a small threshold,
 * with a string from formatPrice called with the same two true arguments. Optional amounts give
 * null strings when absent, and the subtotal shows only when neither tax nor pay total exceeds
 * 0.001.
 */
package core.bralalin.checkout.model

import core.utils.formatPrice
import kotlinx.serialization.Serializable

@Serializable
data class PaymentOrderSummary(
  val merchandiseSubtotal: Double = 0.0,
  val processingFeeSubtotal: Double = 0.0,
  val packagingChargeSubtotal: Double? = null,
  val shippingTotal: Double = 0.0,
  val taxTotal: Double? = null,
  val subtotal: Double = 0.0,
  val pricingMessage: String? = null,
  val promotionsDiscount: Double? = null,
  val rebateIncludedInPrice: Boolean = false,
  val deliveryServiceTotal: Double = 0.0,
  val giftCardTotal: Double = 0.0,
  val payTotal: Double? = null
) {
  /**
   * Formatted with no visibility check, so a zero subtotal still yields a string.
   */
  val formattedMerchandiseSubtotal get() = formatPrice(merchandiseSubtotal, true, true)
  val formattedSubtotal get() = formatPrice(subtotal, true, true)

  // Gift Card total
  val showGiftCardTotal get() = giftCardTotal > 0.001

  val formattedGiftCardTotal get() = formatPrice(giftCardTotal, true, true)

  // Shipping total
  val showShippingTotal get() = shippingTotal > 0.001

  val formattedShippingTotal
    get() = with(shippingTotal) {
      when {
        // Zero or negative shipping gives null; the show flag instead needs more than 0.001.
        this > 0.0 -> formatPrice(this, true, true)
        else -> null
      }
    }

  // Delivery service total
  val showDeliveryServiceTotal get() = deliveryServiceTotal > 0.001

  val formattedDeliveryServiceTotal get() = formatPrice(deliveryServiceTotal, true, true)


  // Packaging subtotal
  val showPackagingChargesSubtotal get() = packagingChargeSubtotal?.let { it >= 0.01 } == true

  /**
   * Uses a 0.01 cutoff, so 0.005 yields null and stays hidden, matching its show flag.
   */
  val formattedPackagingChargesSubtotal
    get() = packagingChargeSubtotal
      ?.let { if (it >= 0.01) it else null }
      ?.let { formatPrice(it, true, true) }

  // Processing fee subtotal
  val showProcessingFeeSubtotal get() = processingFeeSubtotal > 0.001
  val formattedProcessingFeeSubtotal get() = formatPrice(processingFeeSubtotal, true, true)

  // Promotions discount
  val showPromotionsDiscount get() = promotionsDiscount?.let { it > 0.001 } == true
  /**
   * Wraps the amount in parentheses to mark a deduction, or gives null when not shown.
   */
  val formattedPromotionsDiscount
    get() = if (showPromotionsDiscount) "(${promotionsDiscount?.let { formatPrice(it, true, true) }})" else null


  // Tax total
  val showTaxTotal get() = taxTotal != null
  /**
   * Tax is shown whenever present, even at zero.
   */
  val formattedTaxTotal get() = taxTotal?.let { formatPrice(it, true, true) }


  // Pay total
  val showPayTotal get() = payTotal != null

  val formattedPayTotal get() = payTotal?.let { formatPrice(it, true, true) }

  // Subtotal
  val showSubtotal get() = taxTotal?.let { it > 0.001 } != true && payTotal?.let { it > 0.001 } != true
}
