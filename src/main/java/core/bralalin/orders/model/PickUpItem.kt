package core.bralalin.orders.model

import android.os.Parcelable
import core.bralalin.products.ProductType
import core.bralalin.products.model.ProductIdentityAdapter
import core.utils.cleanHtml
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * An empty properties list, the default, gives an empty productDescription.
 */
@Serializable
@Parcelize
data class PickUpItem(
    override val sku: String,
    val quantity: String,
    val properties: List<String> = emptyList()
) : Parcelable, ProductIdentityAdapter {

    /**
     * The SKU serves as the product identity, always typed as SKU.
     */
    override val productIdentifier: String
        get() = sku
    override val productIdentifierType: ProductType
        get() = ProductType.SKU

    // The last property entry holds the item's description as HTML
    val productDescription: String
        get() = properties.lastOrNull()?.cleanHtml() ?: ""
}
