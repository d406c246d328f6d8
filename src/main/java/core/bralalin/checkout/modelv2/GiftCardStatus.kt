/*
 * Value and message pair; as a data class, equality compares both.
 */
package core.bralalin.checkout.modelv2

import kotlinx.serialization.Serializable

@Serializable
data class GiftCardStatus(
    val value: String? = null,
    val message: String? = null
)
