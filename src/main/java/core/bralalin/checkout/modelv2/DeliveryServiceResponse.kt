package core.bralalin.checkout.modelv2

import kotlinx.serialization.Serializable

/**
 * Bundles updated delivery options with an order summary, decoded through kotlinx serialization.
 */
@Serializable
class DeliveryServiceResponse(
    val groupUpdates: List<DeliveryOptionV2>,
    val orderSummary: CheckoutOrderSummaryV2
)
