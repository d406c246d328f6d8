/*
 * Serializable referrer record in which only type is required and the other fields default to
 * null.
 */
package core.bralalin.utils.qubit.model

import kotlinx.serialization.Serializable

@Serializable
data class QBReferrer(
    val type: String,
    val label: String? = null,
    val url: String? = null,
    val searchQuery: String? = null,
)
