/*
 * Holds an order summary, gift card status and verification string, each optional and defaulting
 * to null.
 */
package core.bralalin.checkout.modelv2

import kotlinx.serialization.Serializable

@Serializable
class GiftCardResponseV2(
    val orderSummary: CheckoutOrderSummaryV2? = null,
    val status: GiftCardStatus? = null,
    val selectedCardVerification: String? = null
)
