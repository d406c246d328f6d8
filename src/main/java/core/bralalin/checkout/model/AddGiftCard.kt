/*
 * Serializable data class holding a gift card number and PIN as strings.
 */
package core.bralalin.checkout.model

import kotlinx.serialization.Serializable

@Serializable
data class AddGiftCard(val cardNumber: String, val pin: String)
