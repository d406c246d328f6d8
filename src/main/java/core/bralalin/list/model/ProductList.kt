/*
 * Shares item counting and add-to-cart conversion across any list of items that has a cart origin.
 */
package core.bralalin.list.model

import core.bralalin.cart.model.AddCartItem
import core.bralalin.cart.model.FromList

interface ProductList {
    val id: String?
    val items: List<ListItem>
    val fromList: FromList

    val orderableItemCount: Int get() = items.count { it.item?.orderable == true }
    /**
     * Items without product details fall into neither this count nor orderableItemCount.
     */
    val unorderableItemCount: Int get() = items.count { it.item?.orderable == false }
    /**
     * Each item's original position becomes its sequence, and items yielding no cart entry are
     * dropped, so sequences can have gaps.
     */
    val toAddToCartV2Items: List<AddCartItem>
        get() = items.mapIndexedNotNull { index, listItem ->
            listItem.toAddToCartItemV2(index, fromList)
        }
}
