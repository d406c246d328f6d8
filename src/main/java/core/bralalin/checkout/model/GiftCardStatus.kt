/*
 * Deserializable gift card result; isSuccessful is true only for "success" or "balance_covered".
 */
package core.bralalin.checkout.model

import kotlinx.serialization.Serializable

@Serializable
data class GiftCardStatus(
    val value: String? = null,
    val message: String? = null
) {
    val isSuccessful: Boolean get() = value == "success" || value == "balance_covered"
}
