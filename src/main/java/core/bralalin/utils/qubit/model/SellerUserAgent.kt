/*
 * Serializable wrapper for one optional user agent string, null when not given.
 */
package core.bralalin.utils.qubit.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SellerUserAgent(
    @SerialName("userAgent") val userAgent: String? = null
)
