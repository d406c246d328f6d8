package core.bralalin.ecorebates.model

import kotlinx.serialization.Serializable

/**
 * Choice statistics: a count for the choice with the given id and label.
 */
@Serializable
data class ChoiceStat(
    val count: Int? = null,
    val id: String? = null,
    val label: String? = null,
)
