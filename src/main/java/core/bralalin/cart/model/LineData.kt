/*
 * Carries a line id and quantity, plus an optional list id defaulting to null.
 */
package core.bralalin.cart.model

import kotlinx.serialization.Serializable

@Serializable
data class LineData(
    val lineId: String,
    val quantity: Int,
    val listId: String? = null
)
