/*
 * Serializable visitor record where only id is required and the other fields fall back to
 * defaults.
 */
package core.bralalin.utils.qubit.model

import kotlinx.serialization.Serializable

@Serializable
data class Visitor(
    val id: String,
    val ipAddress: String? = null,
    val userAgent: SellerUserAgent = SellerUserAgent(),
    val url: String? = null
)
