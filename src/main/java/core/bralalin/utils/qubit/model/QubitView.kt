/*
 * Serializable view context; omitted fields default to USD, product and en-us, and only type
 * accepts null.
 */
package core.bralalin.utils.qubit.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QubitView(
    @SerialName("currency") val currency: String = "USD",
    @SerialName("type") val type: String? = "product",
    @SerialName("language") val language: String = "en-us"
)
