package core.bralalin.ecorebates.model

import kotlinx.serialization.Serializable

/**
 * Location information (city, state and zip code details).
 */
@Serializable
data class Area(
    val city: String? = null,
    val cityState: String? = null,
    val state: String? = null,
    val zipCode: Int? = null,
    val zipCodePadded: String? = null,
)
