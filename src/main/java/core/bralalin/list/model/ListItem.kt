/*
 * Defines the shared contract for list entries backed by optional product details, deriving
 * display text, quantity flags and cart conversion from a few stored fields. Each quantity flag
 * and the add-to-cart quantity come from desiredQuantity and purchasedQuantity. toAddToCartItemV2
 * combines the add-to-cart quantity with the product's action for the list context to build a cart
 * entry.
 */
package core.bralalin.list.model

import core.bralalin.cart.model.AddCartItem
import core.bralalin.cart.model.CartLineCustomProperty
import core.bralalin.cart.model.FromList
import core.bralalin.products.model.ImageSize
import core.bralalin.products.model.ProductActionSource
import core.bralalin.products.model.ProductActionType
import core.bralalin.products.model.ProductDetails
import core.bralalin.products.model.ProductIdentityAdapter
import core.utils.ContentEquality
import core.utils.unescapeHtml

interface ListItem: ProductIdentityAdapter, ContentEquality {
    val id: String
    val item: ProductDetails?
    override val itemId: String?
    val desiredQuantity: Int
    val purchasedQuantity: Int
    val selectedConfigurationIds: List<String>
    val createDate: String
    val bralalinSku: String?

    val displayName: String?
        get() = title?.unescapeHtml()

    /**
     * Gift cards show a fixed price range, and items whose product has any itemType show no price
     * at all.
     */
    val displayPrice: String?
        get() = if(isGiftCard()) "$5 - $2000" else {
            if(item?.itemType != null) null else item?.displayPrice
        }

    val title: String?
        get() = item?.title

    override val sku: String?
        get() = bralalinSku ?: item?.sku

    val customProperties: List<CartLineCustomProperty>

    fun getImage(size: ImageSize): String? = item?.productDTO?.getPrimaryImage(size)

    fun isGiftCard(): Boolean = item?.isGiftCard == true

    /**
     * For example, with desired 2 and purchased 3, isPurchased is true and quantityRemaining is 0.
     * showDesiredQuantity is also true because more were bought than wanted.
     */
    val isPurchased: Boolean get() = purchasedQuantity >= desiredQuantity

    val showDesiredQuantity: Boolean
        get() = desiredQuantity > 1 || purchasedQuantity > desiredQuantity

    val showPurchasedQuantity: Boolean
        get() = purchasedQuantity > 1 || (purchasedQuantity == 1 && desiredQuantity > 1)

    val quantityRemaining: Int
        get() = (desiredQuantity - purchasedQuantity).coerceAtLeast(0)

    /**
     * Never below 1, so a fully purchased item still adds one unit to the cart.
     */
    val quantityForAddToCart: Int
        get() = quantityRemaining.coerceAtLeast(1)

    val internalPrice: Double
        get() = item?.internalPrice ?: 0.0

    /**
     * False without product details, and typed items are navigable only when they carry no custom
     * properties.
     */
    val canNavigateToProduct: Boolean
        get() = item?.let {
            if(it.itemType == null) true else customProperties.isEmpty()
        } ?: false

    /**
     * Returns null when no product is loaded or its list action is not add-to-cart; sequence
     * becomes the cart line's sequenceId.
     */
    fun toAddToCartItemV2(sequence: Int, fromList: FromList): AddCartItem? {
        return item?.let {
            val action = it.actionType(ProductActionSource.LIST)
            if(action?.type == ProductActionType.ADD_TO_CART) {
                AddCartItem(
                    productActionable = it,
                    fromList = fromList,
                    quantity = quantityForAddToCart,
                    sequenceId = sequence,
                    customProperties = customProperties,
                    configurationChoiceIds = selectedConfigurationIds
                )
            } else null
        }
    }

    override fun contentEquals(other: Any): Boolean
}
