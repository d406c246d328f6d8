/*
 * Serializable list of items that defaults to empty when the input omits it.
 */
package core.bralalin.products.model.qubit

import kotlinx.serialization.Serializable

@Serializable
class QubitResult(
    val items: List<QubitItem> = emptyList()
)
