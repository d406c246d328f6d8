package core.bralalin.cart.model

import core.utils.decodeHtml
import core.utils.hasText
import core.utils.htmlToText
import kotlinx.serialization.Serializable

@Serializable
class RemovedLineInfo(
    val removedLines: List<ShoppingCartLine> = listOf()
) {
    fun getRemovedItemsAsDelimitedString(maxItems: Int): String {
        // A maxItems of -1 means no limit on listed items.
        val limit = if (maxItems == -1) Int.MAX_VALUE else maxItems
        val removedProducts = mutableListOf<ProductInfo>()
        val nonTermItems: List<ShoppingCartLine> = removedLines

        val adaInfo = StringBuilder()
        var duplicateCount = 0

        // Skip items without a description and only take the top # items
        nonTermItems.forEach { nonTermItem ->
            if (nonTermItem.productInfo.desc.hasText() && removedProducts.size < limit) {
// Don't show any duplicates in the list.  This can happen when we have two of the same item being removed.
                if (!removedProducts.contains(nonTermItem.productInfo)) {
                    removedProducts.add(nonTermItem.productInfo)
                } else {
                    // Duplicates are counted only for described items seen before the limit is
                    // reached.
                    duplicateCount++
                }
            }
        }

        if (removedProducts.size > 0) {
            for (index in removedProducts.indices) {
                // Make sure that the ADA friendly list is bulleted.
                adaInfo.append("&#8226; ${removedProducts[index].desc}".htmlToText())
                // No newline after the last bullet, so the text never ends with a line break.
                if (index == removedProducts.size - 1 || removedProducts.size <= 1) continue
                adaInfo.append("\n")
            }
            // We have a top # area but there are other removed items that are not listed.
            if ((removedLines.size - duplicateCount) != removedProducts.size) {
                adaInfo.append("\n")
                adaInfo.append("&#8226;".decodeHtml(false))
                adaInfo.append(" And ")
                adaInfo.append((removedLines.size - removedProducts.size - duplicateCount).toString())
                adaInfo.append(" other(s)")
            }
        } else {
            // No removedProducts.  Show a generic message
            adaInfo.append(removedLines.size.toString())
            adaInfo.append(" item(s)")
        }
        return adaInfo.toString()
    }
}
