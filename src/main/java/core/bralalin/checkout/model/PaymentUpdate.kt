/*
 * Serializable payment update result; every field has an empty or null default, so keys missing
 * from input still deserialize.
 */
package core.bralalin.checkout.model

import kotlinx.serialization.Serializable

@Serializable
class PaymentUpdate(
    val validationMessages: List<String> = emptyList(),
    val orderSummary: PaymentOrderSummary? = null,
    val selectedCardVerification: String? = null,
    val selectedBillingAddressId: String? = null
)
