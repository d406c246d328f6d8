/*
 * Serializable shipping estimate; every field has a default, so missing keys decode as null or an
 * empty list.
 */
package core.bralalin.products.model

import kotlinx.serialization.Serializable

@Serializable
class ShippingOption(
    val arrivalDateDisplay: String? = null,
    val method: String? = null,
    val priceDisplay: String? = null,
    val deliveryServiceEstimateDTOs: List<DeliveryService> = emptyList(),
)
