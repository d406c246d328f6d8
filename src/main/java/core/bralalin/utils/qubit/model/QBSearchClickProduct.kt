/*
 * Serializable click payload holding a nullable product ID and SKU, built directly or from a
 * SearchProduct.
 */
package core.bralalin.utils.qubit.model

import core.bralalin.search.model.SearchProduct
import kotlinx.serialization.Serializable

@Serializable
class QBSearchClickProduct(
    val productId: String?,
    val sku: String?,
) {

    /**
     * Takes productId from compositeModelNumber and sku from itemId.
     */
    constructor(searchProduct: SearchProduct) : this(
        productId = searchProduct.compositeModelNumber,
        sku = searchProduct.itemId,
    )
}
