package core.bralalin.checkout.model

import kotlinx.serialization.Serializable

/**
 * Represents a delivery service selection for a cart line item,
 * with any follow-up service selections nested below it.
 */
@Serializable
data class DeliveryServiceDTO(
    val lineId: String? = null,
    val selected: Boolean = false,
    val deliveryServiceId: String? = null,
    val deliveryOptionLabel: String? = null,
    val followUpServiceSelections: List<DeliveryServiceDTO> = emptyList()
)
