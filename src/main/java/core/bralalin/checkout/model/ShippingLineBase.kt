/*
 * Open serializable model holding an optional id, warnings and delivery services.
 */
package core.bralalin.checkout.model

import kotlinx.serialization.Serializable

/**
 * Defaults make every field optional when decoding.
 */
@Serializable
open class ShippingLineBase(
    var id: String? = null,
    var warnings: List<Warning> = emptyList(),
    var shippingDeliveryServices: List<CheckoutDeliveryService> = emptyList(),
)
