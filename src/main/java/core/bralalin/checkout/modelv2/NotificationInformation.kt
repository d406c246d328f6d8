/*
 * Serializable e-mail, phone number and text opt-in for order notifications.
 */
package core.bralalin.checkout.modelv2

import kotlinx.serialization.Serializable

@Serializable
class NotificationInformation(
    val email: String,
    val phoneNumber: String,
    val textMessageOptIn: Boolean
)
