/*
 * Models a paged rebate lookup response for kotlinx.serialization, where every field except the
 * rebate list is nullable and defaults to null when missing.
 */
package core.bralalin.ecorebates.model

import kotlinx.serialization.Serializable

@Serializable
data class EcoRebatesResponse(
    val area: Area? = null,
    val filters: List<Filter>? = null,
    val firstItemIdx: Int? = null,
    val lastItemIdx: Int? = null,
    val pageCount: Int? = null,
    val pageIdx: Int? = null,
    val pageSize: Int? = null,
    val productRebateDetails: List<ProductRebateDetail> = emptyList(),
    val totalItemCount: Int? = null,
) {
    /**
     * Returns null instead of throwing when productRebateDetails is empty.
     */
    val firstProductRebate: ProductRebateDetail?
        get() = productRebateDetails.getOrNull(0)
}
