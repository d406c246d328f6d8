/*
 * Serializable filter of choice statistics, type and label, where absent keys decode as an empty
 * list or null.
 */
package core.bralalin.ecorebates.model

import kotlinx.serialization.Serializable

@Serializable
data class Filter(
    val choiceStats: List<ChoiceStat> = emptyList(),
    val filterType: String? = null,
    val label: String? = null
)
