/*
 * Groups shipping lines under one header and address for an order confirmation. Groups are equal
 * when header and address match, ignoring lines, so union can merge the lines of matching groups.
 */
package core.bralalin.checkout.model

import core.bralalin.account.model.AccountAddress
import core.utils.Address

class OrderConfirmationGroup(
    val header: String,
    val address: Address?,
    var lines: List<ShippingLine>
) {
    /**
     * Header uses a non-empty deliverySubtext, then the delivery type's display string, then
     * empty; a pickup address takes priority over the selected account address.
     */
    constructor(group: ShippingGroup, accountAddresses: List<AccountAddress>) : this(
        (
                group.deliverySubtext?.takeIf { it.isNotEmpty() }
                    ?: ShippingGroup.DeliveryType.getDisplayString(group.deliveryType)) ?: "",
        group.pickupAddress ?: group.getSelectedAddress(accountAddresses),
        group.lines
    )

    override fun equals(other: Any?): Boolean {
        if (other is OrderConfirmationGroup) {
            return (header == other.header && address == other.address)
        }
        return false
    }

    override fun hashCode(): Int {
        return 31 * header.hashCode() + (address?.hashCode() ?: 0)
    }

    val isPickup: Boolean
        get() = address is PickupAddress

    /**
     * Any group that is not a pickup reports the fixed shipping label.
     */
    fun getAddressType(): String? {
        if (isPickup) {
            return (address as PickupAddress).pickupAddressType
        }
        return "Shipping Address"
    }

    fun union(otherGroup: OrderConfirmationGroup) {
        lines = lines.plus( otherGroup.lines)
    }
}
