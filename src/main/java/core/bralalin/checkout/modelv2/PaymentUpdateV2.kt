/*
 * Copies a payment update into a checkout session and, if given, the payment details form.
 */
package core.bralalin.checkout.modelv2

import core.bralalin.account.model.AccountAddress
import kotlinx.serialization.Serializable

@Serializable
class PaymentUpdateV2(
	val paymentGroupUpdates: List<DistanceUpdate> = listOf(),
	val billingAddressId: String? = null,
	val addresses: List<AccountAddress> = listOf(),
	val orderSummary: CheckoutOrderSummaryV2,
	val selectedCardVerification: String? = null,
) {
	fun applyTo(session: CheckoutSession, form: PaymentDetailsForm?) {
		val payment = session.payment
		// Each update goes to the first pickup group with the same groupId; unmatched updates
		// change nothing.
		paymentGroupUpdates.forEach { paymentGroupUpdate ->
			session.pickUp?.groups?.firstOrNull { it.groupId == paymentGroupUpdate.groupId }?.also { group ->
				group.distance = paymentGroupUpdate.distance
				group.warningDistance = paymentGroupUpdate.warningDistance
			}
		}
		// Null values are still written, clearing earlier selections.
		payment.selectedBillingAddressId = billingAddressId
		session.orderSummary = orderSummary
		payment.selectedCardVerification = selectedCardVerification
		// Addresses reach only the form; a null form leaves just the session updated.
		form?.also {
			it.addresses = addresses
			it.selectedBillingAddressId = billingAddressId
			it.selectedCardVerification = selectedCardVerification
		}
	}

}
