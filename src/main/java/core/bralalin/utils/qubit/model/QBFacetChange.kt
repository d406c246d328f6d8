/*
 * Serializable record of one facet change: its field, id, optional title and value.
 */
package core.bralalin.utils.qubit.model

import kotlinx.serialization.Serializable

@Serializable
class QBFacetChange(
    val facetField: String,
    val facetId: String,
    val facetTitle: String?,
    val facetValue: String
)
