/*
 * Pairs a wrapped product with a quantity so it can be used wherever a QuantifiableProduct is
 * expected. Only image, itemId, productUrl and title are read from the wrapped product. Every
 * other member is overridden only to call the interface's default implementation, so those values
 * come from whatever the defaults compute.
 */
package core.bralalin.products.model

import core.bralalin.products.ProductType

/** Product wrapper for a product with an associated quantity.
* @property quantity The quantity associated with the product.
*/
class ProductWithQuantity(private val product: BaseProduct, override val quantity: Int) :
    QuantifiableProduct {
    override val accessibleTitle: String get() = super.accessibleTitle
    override val displaySku: String get() = super.displaySku
    override val formattedTitle: String get() = super.formattedTitle
    override val fullProduct: ProductDetails get() = super.fullProduct
    override val hasDisplayableSku: Boolean get() = super.hasDisplayableSku
    /**
     * Read directly from the wrapped product rather than from a default implementation.
     */
    override val image: String get() = product.image
    override val imagePath: String get() = super.imagePath
    override val isOpenSku: Boolean get() = super.isOpenSku
    override val itemId: String get() = product.itemId
    override val previewQuantityString: String get() = super.previewQuantityString
    /**
     * This overload takes a cap and, like the property above, goes to the interface default.
     */
    override fun previewQuantityString(maxQuantity: Int): String = super.previewQuantityString(maxQuantity)
    override val productIdentifier: String get() = super.productIdentifier
    override val productIdentifierType: ProductType get() = super.productIdentifierType
    override val productUrl: String get() = product.productUrl
    override val sku: String get() = super.sku
    override val title: String get() = product.title
    override fun getImagePath(size: ImageSize): String = super.getImagePath(size)
}
