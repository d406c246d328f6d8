package core.bralalin.utils.qubit.model

import kotlinx.serialization.Serializable

/**
 * Recs is required; its entries may carry a null id.
 */
@Serializable
class QubitRecentlyViewedItems(
    val recs: List<QubitProduct>
)
