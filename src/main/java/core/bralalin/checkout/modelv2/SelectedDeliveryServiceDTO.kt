/*
 * Serializable record of the delivery service chosen for one checkout line.
 */
package core.bralalin.checkout.modelv2

import kotlinx.serialization.Serializable

@Serializable
class SelectedDeliveryServiceDTO(
    val lineId: String,
    val deliveryServiceId: String?,
    val selections: List<String>,
)
