/*
 * Models the decoded reply to a payment request: a status plus optional order, gift card, address
 * and message details.
 */
package core.bralalin.checkout.modelv2

import core.bralalin.account.model.AccountAddress
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Only status is required; other fields fall back to null, false or empty, and several stay raw
 * JSON elements.
 */
@Serializable
data class PaymentResponse(
    val status: PaymentStatus,
    val giftCardResponse: GiftCardResponseV2? = null,
    val orderId: String? = null,
    val orderRand: String? = null,
    val deliveryGroups: List<JsonElement> = emptyList(),
    val updatedGiftCards: List<JsonElement> = emptyList(),
    val viewOrderDetailsUrl: String? = null,
    val redirectUrl: String? = null,
    val billingAddress: AccountAddress? = null,
    val guestExists: Boolean = false,
    val pricingMessage: String? = null,
    val prop65Messages: Map<String, JsonElement> = emptyMap()
)
