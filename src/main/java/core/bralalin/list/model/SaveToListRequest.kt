/*
 * Serializable request that saves one item, with an optional free-form id, configurations and
 * custom properties, to the given simple lists.
 */
package core.bralalin.list.model

import core.bralalin.cart.model.CartLineCustomProperty
import kotlinx.serialization.Serializable

@Serializable
class SaveToListRequest(
    val itemId: String,
    val freeFormId: String?,
    val configurationIds: List<String>,
    val customProperties: List<CartLineCustomProperty>,
    val simpleLists: List<SimpleList>
) {
    /**
     * Leaves configuration ids and custom properties as empty lists.
     */
    constructor(itemId: String, freeFormId: String?, simpleLists: List<SimpleList>) :
            this(itemId, freeFormId, emptyList(), emptyList(), simpleLists)
}
