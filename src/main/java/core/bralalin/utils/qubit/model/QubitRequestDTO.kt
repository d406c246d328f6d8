/*
 * Serializable request body carrying a query string and its Variables, each null unless supplied.
 */
package core.bralalin.utils.qubit.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QubitRequestDTO(
    @SerialName("query") val query: String? = null,
    @SerialName("variables") val variables: Variables? = null
)
