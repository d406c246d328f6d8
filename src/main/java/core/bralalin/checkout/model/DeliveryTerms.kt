/*
 * Serializable delivery terms: a mutable accepted flag plus fixed display texts.
 */
package core.bralalin.checkout.model

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryTerms(
    var accepted: Boolean = false,
    val acceptText: String? = null,
    val message: String? = null,
)
