/*
 * Serializable attribute bundle where only visitor is required; view, products and basket default
 * to a new view, nulls or an empty list.
 */
package core.bralalin.utils.qubit.model

import core.bralalin.products.model.qubit.QubitCartItem
import kotlinx.serialization.Serializable

@Serializable
data class QubitAttributes(
    val visitor: Visitor,
    val view: QubitView = QubitView(),
    val listingProducts: List<QubitProduct>? = null,
    val product: QubitProduct? = null,
    val basketProducts: List<QubitCartItem> = emptyList(),
)
