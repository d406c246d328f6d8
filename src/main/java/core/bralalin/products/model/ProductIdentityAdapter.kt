/*
 * Derives a product's identifier and its type from an optional itemId and sku, preferring itemId,
 * and decides whether the sku can be shown.
 */
package core.bralalin.products.model

import core.bralalin.products.ProductType

interface ProductIdentityAdapter : ProductIdentity {
    val itemId: String?
        get() = null
    val sku: String?
        get() = null

    val displaySku: String?
        get() = if (hasDisplayableSku) sku else null

    val hasDisplayableSku: Boolean
        get() {
            val skuValue = sku ?: return false
            // "1234567" counts as displayable, while "0012345" is an open SKU and six- or
            // eight-character values fail the length check.
            return skuValue.length == 7 && !isOpenSku
        }

    val isOpenSku: Boolean
        get() = sku?.startsWith("00") == true

    override val productIdentifierType: ProductType?
        get() = when {
            // A null itemId counts as length zero, and an itemId of ten or more characters wins
            // even when sku has seven.
            itemId.orEmpty().length >= 10 -> ProductType.ITEM_ID
            sku.orEmpty().length == 7 -> ProductType.SKU
            else -> null
        }

    override val productIdentifier: String?
        get() = when (productIdentifierType) {
            ProductType.ITEM_ID -> itemId
            ProductType.SKU -> sku
            else -> null
        }
}
