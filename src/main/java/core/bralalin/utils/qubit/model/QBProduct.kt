/*
 * Holds a serializable product record built from nested QBPrice values, which the secondary
 * constructor fills in from a ProductActionable.
 */
package core.bralalin.utils.qubit.model

import core.bralalin.products.model.ImageSize
import core.bralalin.products.model.ProductActionable
import kotlin.ranges.coerceAtLeast
import kotlinx.serialization.Serializable

@Serializable
data class QBProduct(
    val onSale: Boolean,
    val price: QBPrice,
    val productId: String?,
    val name: String?,
    val mailInPrice: QBPrice,
    val stock: Int,
    val originalPrice: QBPrice,
    val images: List<String>,
    val clearance: Boolean,
    val description: String?,
    val sku: String?,
    val categories: List<String>,
    val url: String?,
    val imageThumbnail: String?
) {
    /**
     * Maps the item field by field: the mail-in price is the internal price less the total rebate,
     * floored at zero (20.0 - 25.0 gives 0.0), every price takes the default USD currency, and all
     * categories collapse into one string such as "A -> B".
     */
    public constructor(item: ProductActionable) : this(
        item.isSale,
        QBPrice(item.salePrice),
        item.compositeModelNumber ?: "",
        item.formattedTitle,
        QBPrice((item.internalPrice - item.totalRebateAmount).coerceAtLeast(0.0)),
        // 1 when there is an in-stock text, else 0
        if (item.inStockText == null) 0 else 1,
        QBPrice(item.listPrice),
        listOfNotNull(item.imagePath),
        item.isClearance,
        item.formattedTitle,
        item.itemId,
        listOf(item.categories.joinToString(" -> ")),
        item.productUrl,
        item.getImagePath(ImageSize.SMALL)
    )
}
