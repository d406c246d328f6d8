/*
 * Serializable record of one facet value's state, including its facet and value positions and the
 * displayed text; the secondary constructor builds a selected entry.
 */
package core.bralalin.utils.qubit.model

import kotlinx.serialization.Serializable

@Serializable
class QBFacetState(
    val field: String,
    val id: String,
    val title: String?,
    val facetType: String,
    val facetPosition: Int,
    val value: String,
    val valuePosition: Int,
    val displayValue: String,
    val state: String
) {
    /**
     * Fixes facetType to "specific" and state to "selected"; its parameters take both positions
     * before title, so positional calls must follow this order.
     */
    constructor(
        field: String,
        id: String,
        facetPosition: Int,
        valuePosition: Int,
        title: String?,
        value: String,
        displayValue: String,
    ) : this(
        field = field,
        id = id,
        title = title,
        facetType = "specific",
        facetPosition = facetPosition,
        value = value,
        valuePosition = valuePosition,
        displayValue = displayValue,
        state = "selected"
    )
}
