/*
 * Carries a payment outcome as a required string value and an optional message.
 */
package core.bralalin.checkout.modelv2

import kotlinx.serialization.Serializable

@Serializable
class PaymentStatus(
    val value: String,
    val message: String? = null
)
