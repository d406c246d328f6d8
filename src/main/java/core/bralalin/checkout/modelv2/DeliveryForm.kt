/*
 * Holds serializable delivery-step state: the displayed item groups, an optional address and
 * option flags, plus one check across the groups.
 */
package core.bralalin.checkout.modelv2

import core.bralalin.account.model.AccountAddress
import kotlinx.serialization.Serializable

@Serializable
class DeliveryForm(
    var groups: List<DeliveryGroupDisplay> = emptyList(),
    var deliveryAddress: AccountAddress? = null,
    var promptForDeliveryServices: Boolean = false,
    var dfsClosestStore: Boolean = false,
    var dfsClosestStoreOptOut: Boolean = false,
    var showValidationMessages: Boolean = false,
    var rating: Boolean = false
) {
    /**
     * Also returns true when groups is empty, because all() holds for an empty list.
     */
    fun hasOnlyEmailDelivery(): Boolean =
        groups.all { it.deliveryType == CheckoutGetItType.EMAIL_DELIVERY }
}
