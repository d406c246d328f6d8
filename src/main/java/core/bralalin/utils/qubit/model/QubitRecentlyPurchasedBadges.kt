/*
 * Serializable map from string keys to QubitRecentlyPurchasedCount entries; badges has no default,
 * so it must be present in the input.
 */
package core.bralalin.utils.qubit.model

import kotlinx.serialization.Serializable

@Serializable
class QubitRecentlyPurchasedBadges(
    val badges: Map<String, QubitRecentlyPurchasedCount>
)
