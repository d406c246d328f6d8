/*
 * Holds one product's rebate detail as a kotlinx-serializable value.
 */
package core.bralalin.ecorebates.model

import kotlinx.serialization.Serializable

/**
 * Missing fields decode to their defaults: null, or an empty rebatePrograms list.
 */
@Serializable
data class ProductRebateDetail(
    val filters: Filters? = null,
    val maxInstantRebate: EcoRebate? = null,
    val maxRebate: EcoRebate? = null,
    val maxRebateAmountLabel: String? = null,
    val product: Product? = null,
    val rebatePrograms: List<RebateProgram> = listOf(),
)
