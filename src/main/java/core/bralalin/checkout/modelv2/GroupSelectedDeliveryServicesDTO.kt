/*
 * Lists selected delivery services for one group, with a preferred delivery date that may be null.
 */
package core.bralalin.checkout.modelv2

import kotlinx.serialization.Serializable

@Serializable
class GroupSelectedDeliveryServicesDTO(
    val deliveryServices: List<SelectedDeliveryServiceDTO>,
    val groupId: String,
    val preferredDeliveryDate: String?
) {
}
