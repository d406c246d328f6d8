/*
 * Carries the result of a gift card request: the card, updated cards, order summary and financing
 * options, each defaulting to null or empty.
 */
package core.bralalin.checkout.model

import kotlinx.serialization.Serializable

@Serializable
class GiftCardResponse(
    val giftCard : GiftCard? = null,
    val orderSummary : PaymentOrderSummary? = null,
    val status : GiftCardStatus? = null,
    val updatedGiftCards : List<GiftCard> = emptyList(),
    val financingOptions: List<FinancingOption> = emptyList(),
    val selectedCardVerification: String? = null,
) {
    /**
     * A missing status counts as failure.
     */
    fun isSuccessful() : Boolean = this.status?.isSuccessful ?: false
}
