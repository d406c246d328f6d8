package core.bralalin.checkout.modelv2

import core.bralalin.account.model.AccountAddress
import kotlinx.serialization.Serializable

/**
 * Only status is required when decoding; every other field falls back to null, false or an empty
 * collection when absent.
 */
@Serializable
data class PaymentResponse(
    val status: PaymentStatus,
    val giftCardResponse: GiftCardResponseV2? = null,
    val orderId: String? = null,
    val orderRand: String? = null,
    val deliveryGroups: List<Any> = emptyList(),
    val updatedGiftCards: List<Any> = emptyList(),
    val viewOrderDetailsUrl: String? = null,
    val billingAddress: AccountAddress? = null,
    val guestExists: Boolean = false,
    val pricingMessage: String? = null,
    val prop65Messages: Map<Any, Any> = emptyMap()
)
