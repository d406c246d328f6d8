/*
 * Serializable cart product record exposing its item identity through ProductIdentityAdapter, with
 * optional sku, model number and image path.
 */
package core.bralalin.cart.model

import core.bralalin.products.model.ProductIdentityAdapter
import kotlinx.serialization.Serializable

@Serializable
data class MapCartProduct(
    override val itemId: String,
    override val sku: String? = null,
    val description: String,
    val modelNumber: String? = null,
    val fullImagePath: String? = null,
) : ProductIdentityAdapter {
    // Identity is the item id alone.
    override fun equals(other: Any?): Boolean = other is MapCartProduct && itemId == other.itemId

    /**
     * Hashing itemId alone keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = itemId.hashCode()
}
