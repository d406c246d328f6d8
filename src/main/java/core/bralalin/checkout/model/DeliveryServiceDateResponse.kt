package core.bralalin.checkout.model

import kotlinx.serialization.Serializable

/**
 * Response holding the available delivery dates, validation messages
 * and an optional order summary.
 */
@Serializable
class DeliveryServiceDateResponse(
    val availableDeliveryDates: List<String> = emptyList(),
    val validationMessages: List<String> = emptyList(),
    val orderSummary: PaymentOrderSummary? = null
)
