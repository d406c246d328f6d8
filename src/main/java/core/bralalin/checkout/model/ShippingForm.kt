/*
 * Holds checkout shipping state as serializable groups with addresses, guest email and order
 * summary, and answers queries over those groups. Lookups by group id feed line reads and in-place
 * line replacement, which change the matching group. Pickup delegate handling pairs the check in
 * shouldUpdatePickupDelegates with the write in updateWithOrderPickupDelegate.
 */
package core.bralalin.checkout.model

import core.bralalin.account.model.AccountAddress
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.store.StoreManager
import kotlinx.serialization.Serializable

@Serializable
class ShippingForm(
    val groups: List<ShippingGroup> = emptyList(),
    val shippingAddresses: List<AccountAddress> = emptyList(),
    val guestEmail: String? = null,
    var orderSummary: PaymentOrderSummary? = null,
    val dfsClosestStore: Boolean = false,
    val dfsClosestStoreOptOut: Boolean = false
) {
    /**
     * Keeps first-seen order, so a type used by several groups appears once.
     */
    val allShipTypes: List<ShippingGroup.DeliveryType> get() = groups.map { it.deliveryTypeValue }.distinct()

    // Fills the store name into the managed verbiage; not shown for pickup orders
    val dfsClosestStoreVerbiage: String? get() {
        // With no current store the result is null and isPickup is never read.
        val storeName = StoreManager.getCurrentStore()?.storeName ?: return null
        return (if(dfsClosestStoreOptOut) ManagedVerbiage.CHECKOUT_USE_SELECTED_STORE.getText() else ManagedVerbiage.CHECKOUT_USE_CLOSEST_STORE.getText())
            ?.replace("{{store-name}}", storeName)
            .takeUnless { isPickup }
    }

    val orderPickupDelegate: OrderPickupDelegate? get() = groups.firstNotNullOfOrNull { it.orderPickupDelegate }

    val showDfsClosestStoreToggle: Boolean get() = dfsClosestStore || dfsClosestStoreOptOut

    /**
     * Only the first group is checked, so groups must be non-empty or this throws.
     */
    val isPickup: Boolean get() = groups[0].pickupAddress != null

    /**
     * With duplicate ids the first group wins; an unknown id gives null, which makes the two calls
     * below do nothing.
     */
    fun findGroupById(groupId: String) = groups.find { it.shippingGroupId == groupId }

    fun getShippingLine(groupId: String, lineId: String): ShippingLine? {
        return findGroupById(groupId)?.getShippingLineById(lineId)
    }

    fun replaceItemInGroup(shippingLine: ShippingLine, groupId: String) {
        findGroupById(groupId)?.replaceLineItem(shippingLine)
    }

    fun shouldUpdatePickupDelegates(orderPickupDelegate: OrderPickupDelegate): Boolean {
        return groups.any {
            it.pickupAddress != null && orderPickupDelegate.getOrNull() != it.orderPickupDelegate
        }
    }

    fun updateWithOrderPickupDelegate(orderPickupDelegate: OrderPickupDelegate) {
        // Groups match on delivery type alone, so a group of a listed type is updated even without
        // a pickup address.
        val groupsToUpdate = groups.filter { it.deliveryTypeValue in orderPickupDelegate.deliveryTypes }
        groupsToUpdate.forEach { it.orderPickupDelegate = orderPickupDelegate.getOrNull() }
    }
}
