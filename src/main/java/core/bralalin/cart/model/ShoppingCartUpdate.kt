package core.bralalin.cart.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every field has a default, so a payload that leaves any of them out still decodes, as empty
 * lists or null.
 */
@Serializable
class ShoppingCartUpdate(
    val modifiedLines: List<ShoppingCartLine> = listOf(),
    val modifiedSummary: CartSummary? = null,
    val savedLines: List<SavedForLaterLine> = listOf(),
    val promotions: List<Promotion> = listOf(),
    val undoLine: JsonElement? = null,
) {
    // Promotions present in only one of the two lists, i.e. added or removed by this update.
    fun getLineIdsJustAffectedByPromos(oldPromotions: List<Promotion>): List<String> =
        oldPromotions.plus(promotions).minus(promotions.intersect(oldPromotions.toSet())).flatMap { it.appliedLineIds }.distinct()
}
