/*
 * Serializable holder for four optional purchase-date strings, each defaulting to null.
 */
package core.bralalin.ecorebates.model

import kotlinx.serialization.Serializable

@Serializable
data class PurchaseDates(
    val buyAfter: String? = null,
    val buyBefore: String? = null,
    val claimBy: String? = null,
    val claimWithin: String? = null
)
