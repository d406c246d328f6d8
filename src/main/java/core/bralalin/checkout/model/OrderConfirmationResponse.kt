/*
 * Holds a serialized order confirmation and derives view values from it on every read: the
 * selected billing address, whether any shipping group is factory direct, the shipping groups
 * merged by equality, and whether an order details link is present.
 */
package core.bralalin.checkout.model

import core.bralalin.account.model.AccountAddress
import core.utils.isNotEmpty
import kotlinx.serialization.Serializable

@Serializable
class OrderConfirmationResponse(
  val orderId: String,
  val orderRand: String? = null,
  val selectedBillingAddressId: String? = null,
  val groups: List<ShippingGroup> = emptyList(),
  val orderSummary: PaymentOrderSummary? = null,
  val giftCards: List<GiftCard> = emptyList(),
  val addresses: List<AccountAddress> = emptyList(),
  val anonymous: Boolean = false,
  val email: String? = null,
  val financingOption: FinancingOption? = null,
  val bigCardPromoMessage: String? = null,
  val viewOrderDetailsUrl: String? = null,
) {

  /**
   * Null when no id is selected, when there are no addresses, or when no address has a matching
   * addressId; with duplicate ids the first match wins.
   */
  val billingAddress: AccountAddress?
    get() = if (selectedBillingAddressId != null && addresses.isNotEmpty()) addresses.firstOrNull {
      selectedBillingAddressId == it.addressId
    } else null

  val hasWhirlpool: Boolean
    get() = groups.any {
      ShippingGroup.DeliveryType.getDeliveryType(it.deliveryType) == ShippingGroup.DeliveryType.FACTORY_DIRECT
    }

  // Groups that compare equal are merged into the first occurrence
  val orderConfirmationGroups: List<OrderConfirmationGroup>
    get() = mutableListOf<OrderConfirmationGroup>().apply {
      groups.forEach { group ->
        val newGroup = OrderConfirmationGroup(group, addresses)
        if (contains(newGroup)) {
          // The merged list keeps the order in which each distinct group first appears.
          this[indexOf(newGroup)].union(newGroup)
        } else {
          add(newGroup)
        }
      }
    }

  val showOrderDetailsButton: Boolean
    get() = isNotEmpty(viewOrderDetailsUrl)
}
