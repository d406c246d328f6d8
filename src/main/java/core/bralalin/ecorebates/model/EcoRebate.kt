/*
 * Holds a rebate's optional amount, units and program ids.
 */
package core.bralalin.ecorebates.model

import kotlinx.serialization.Serializable

/**
 * Defaults let missing fields decode as null or empty.
 */
@Serializable
data class EcoRebate(
    val amount: Double? = null,
    val programIds: List<String> = emptyList(),
    val units: String? = null,
)
