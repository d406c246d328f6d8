/*
 * Shows several delivery groups as one fulfillment group: id, icon, type and address come from the
 * first group, items from all groups, and the order confirmation supplies a fallback address and
 * the validation message.
 */
package core.bralalin.checkout.modelv2

class AllGroupsFulfillmentGroup(
    val groups: List<DeliveryGroup>,
    val orderConfirmation: OrderConfirmationV2
): CheckoutFulfillmentGroup {
    /**
     * groups must not be empty, because first() throws otherwise.
     */
    override val id get() = groups.first().groupId
    override val title get() = fulfillmentType?.title.orEmpty()
    override val address get() = groups.first().deliveryAddress ?: orderConfirmation.shippingAddress?.fullAddress(false)
    override val icon get() = groups.first().icon
    override val items get() = groups.flatMap { it.items }
    val fulfillmentType get() = groups.first().fulfillmentType
    override val validationMessage: CheckoutValidationMessage?
        get() = orderConfirmation.validationMessages[fulfillmentType?.title]
            ?.let {
                CheckoutValidationMessage(
                    message = it,
                    validationLevel = ValidationLevel.NON_BLOCKING,
                    prop65 = false,
                    redirect = false
                )
            }
}
