/*
 * Describes an ordered item on top of its product identity, giving it a plain-text description and
 * an unavailable flag.
 */
package core.bralalin.orders.model

import core.bralalin.products.model.ProductIdentityAdapter
import core.utils.htmlToPlainText

interface OrderProduct: ProductIdentityAdapter {
    val quantity: Int
    val isGiftCard :Boolean
    val descriptionLines: List<String>

    /**
     * Null when every line converts to blank text.
     */
    val multilineDesc get() = descriptionLines
        .joinToString("\n"){ it.htmlToPlainText() }
        .trim().takeIf { it.isNotEmpty() }

    val unavailableProduct get() = itemId == "-1"
}
