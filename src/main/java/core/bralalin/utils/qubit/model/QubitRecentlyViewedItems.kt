/*
 * Serializable wrapper around a required recs list of QubitItem values, which keeps their input
 * order.
 */
package core.bralalin.utils.qubit.model

import core.bralalin.products.model.qubit.QubitItem
import kotlinx.serialization.Serializable

@Serializable
class QubitRecentlyViewedItems(
    val recs: List<QubitItem>
)
