/*
 * Carries the result of adding items to a cart and picks, for each UPC, the line whose id matches
 * a recorded addition.
 */
package core.bralalin.cart.model

import kotlinx.serialization.Serializable

@Serializable
data class ShoppingCartAddition(
    val generatedAnonymousCartId: String? = null,
    @Deprecated("Use lineQuantities instead")
    val productQuantities: Map<String, LineData> = emptyMap(),
    val lineQuantities: Map<String, List<LineData>> = emptyMap(),
    val lineAdditions: List<CartLineAddition> = emptyList(),
) {
    /** Returns the line data for the newly added lines */
    val newLineData: Map<String, LineData>
        get() = lineQuantities.mapNotNull { (upc, lines) ->
            val data = lines.find { data -> lineAdditions.any { data.lineId == it.lineId } }
            // UPCs with no matching line are dropped, and when several lines match, find keeps the
            // first.
            if (data != null) upc to data else null
        }.toMap()
}
