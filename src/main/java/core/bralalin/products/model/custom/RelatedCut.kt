/*
 * Models a custom-cut product whose length is read from a display string such as L: 5' 3", and
 * keeps a list of these cuts in step with cart changes. Every length property derives from
 * cutMeasurements, so each is null when the pattern does not match. The companion functions return
 * new lists and never change the input list: one updates the cut matching a cart line, the other
 * appends a cut built from a cart addition.
 */
package core.bralalin.products.model.custom

import core.bralalin.cart.model.AddCartItem
import core.bralalin.cart.model.ShoppingCartAddition
import core.bralalin.cart.model.ShoppingCartLine
import core.bralalin.products.model.BaseProduct
import core.bralalin.products.model.ProductDetails
import core.bralalin.search.UrlId
import core.utils.parseInt
import core.utils.parseIntOrZero
import kotlinx.serialization.Serializable

@Serializable
data class RelatedCut(
    override val itemId: String,
    val lineId: String,
    val name: String,
    val salePriceDisplay: String? = null,
    val quantity: Int = 1,
    override val sku: String,
    val cutSizeDisplay: String,
) : BaseProduct {
    override val title: String
        get() = name
    val formattedDisplayLength: String?
        get() = formattedLength
    /**
     * For 5' 3" this gives 5 * 12 + 3 = 63.0.
     */
    val totalInches: Double?
        get() = cutMeasurements?.let { (it.first * 12 + it.second).toDouble() }
    val formattedLength: String?
        get() = cutMeasurements?.let { (feet, inches) -> "$feet' $inches\"" }
    /**
     * Needs "L:", then feet, an apostrophe and inches; anything else yields null.
     */
    val cutMeasurements: Pair<Int, Int>?
        get() = """L:\s*(\d+)'\s*(\d+)""""
            .toRegex()
            .find(cutSizeDisplay)
            ?.destructured
            ?.let { (feet, inches) -> feet.parseIntOrZero() to inches.parseIntOrZero() }
    override val image: String?
        get() = null
    override val productUrl: String
        get() = UrlId.P.buildUrl(itemId, true)

    companion object {
        fun updateCuts(originalCuts: List<RelatedCut>, shoppingCartLine: ShoppingCartLine): List<RelatedCut>
        {
            // Only the first cut with this line id changes; with no match the input list is
            // returned as is.
            val cutIndex = originalCuts.indexOfFirst { it.lineId == shoppingCartLine.id }
            if (
                cutIndex == -1
            )
            {
                return originalCuts
            }
            var updatedCuts = originalCuts.toMutableList()
            // The sale price no longer applies once the quantity changes
            updatedCuts[cutIndex] = updatedCuts[cutIndex].copy(
                salePriceDisplay = null,
                quantity = shoppingCartLine.quantity
            )
            return updatedCuts
        }

        fun addNewCut(
            originalCuts: List<RelatedCut>,
            item: AddCartItem,
            product: ProductDetails,
            addition: ShoppingCartAddition
        ): List<RelatedCut> {
            // Without a matching line addition, a PRIMARY_MEASUREMENT value or a sku, no cut is
            // added and the input list is returned.
            val lineAddition = addition.lineAdditions.firstOrNull { it.sequenceId == item.sequenceId } ?: return originalCuts
            val orderLength = item.customProperties.firstOrNull { it.name == "PRIMARY_MEASUREMENT" }?.value?.parseInt() ?: return originalCuts
            // The length in inches is split into feet and remainder, so 63 becomes L: 5' 3", which
            // cutMeasurements can parse back.
            val newCut = RelatedCut(
                item.itemId,
                lineAddition.lineId,
                product.color.orEmpty(),
                quantity = addition.newLineData[item.itemId]?.quantity ?: item.quantity,
                sku = product.sku ?: return originalCuts,
                cutSizeDisplay = "L: ${orderLength / 12}' ${orderLength % 12}\""
            )
            // lineId is a String, so this is text order, where "10" sorts before "9".
            return (originalCuts + newCut).sortedBy { cut -> cut.lineId }
        }
    }
}
