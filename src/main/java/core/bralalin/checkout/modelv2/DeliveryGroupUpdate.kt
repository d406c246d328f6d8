/*
 * Writes refreshed delivery group values into checkout state: the order summary goes to both
 * session and form, then the form group with the given id gets lines, add-ons, dates and method,
 * then the session display group gets the estimate and method name.
 */
package core.bralalin.checkout.modelv2

import kotlinx.serialization.Serializable

/**
 * Updated delivery group fields, applied to the matching [DeliveryGroup] and the session data.
 */
@Serializable
class DeliveryGroupUpdate(
        val lines: List<CheckoutLine> = listOf(),
        val deliveryAddOns: List<DeliveryAddOn> = listOf(),
        val orderSummary: CheckoutOrderSummaryV2,
        val preferredDeliveryDate: String? = null,
        val earliestPossibleDeliveryDate: String? = null,
        val availableDeliveryDates: List<String> = listOf(),
        val selectedDeliveryMethodId: String? = null,
        val estimatedDelivery: String? = null)
{
    fun applyTo(groupId: String, session: CheckoutSession, deliveryDetailsForm: DeliveryDetailsForm)
    {
        // apply to session data
        session.orderSummary = orderSummary

        // apply to form data
        deliveryDetailsForm.orderSummary = orderSummary
        // With no matching form group, only the order summary changes.
        val group = deliveryDetailsForm.groups.find{ it.groupId == groupId } ?: return
        group.lines = lines
        group.deliveryAddOns = deliveryAddOns
        group.preferredDeliveryDate = preferredDeliveryDate
        group.earliestPossibleDeliveryDate = earliestPossibleDeliveryDate
        group.availableDeliveryDates = availableDeliveryDates
        group.selectedDeliveryMethodId = selectedDeliveryMethodId
        // If session delivery or the display group is missing, the form group stays updated but
        // the display is left unchanged.
        val displayGroup = session.delivery?.groups?.find{ it.groupId == groupId } ?: return
        displayGroup.estimatedDelivery = estimatedDelivery
        // This reads the method chosen by selectedDeliveryMethodId, so it must come after that
        // field is set.
        displayGroup.deliveryMethodName = group.getSelectedDeliveryMethod()?.description
    }
}
