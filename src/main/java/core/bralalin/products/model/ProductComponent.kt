/*
 * Holds one product component's identity, display and pricing data, with computed properties
 * deriving the rest and the class both parcelable and serializable. Pricing chains: currentPrice
 * picks salePrice or listPrice by isSale, currentTotalPrice scales that by defaultQuantity, and
 * the formatted properties pass each value to PriceUtilsJvm.formatPrice. SKU and identifier
 * properties hand back ProductLite's default implementations.
 */
package core.bralalin.products.model

import android.os.Parcelable
import core.bralalin.networking.resolveEnvironmentUrl
import core.bralalin.products.ProductType
import core.utils.PriceUtilsJvm
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
class ProductComponent(
    override val itemId: String,
    override val sku: String? = null,
    val modelNumber: String? = null,
    override val title: String? = null,
    val variationName: String? = null,
    override val image: String? = null,
    val fullUrl: String? = null,
    val defaultQuantity: Int = 1,
    override val listPrice: Double = 0.0,
    override val salePrice: Double = 0.0,
    override val mapDisplayType: MapDisplayType = MapDisplayType.NORMAL,
    val rebateDisplay: RebateDisplay? = null,
    override val minimumAdvertisedPrice: Double = 0.0
) : Parcelable, ProductLite {

    /**
     * A component never reports an item type or MAP text, whatever mapDisplayType holds.
     */
    override val itemType: ItemType?
        get() = null

    override val mapText: String?
        get() = null

    override val displaySku: String?
        get() = super<ProductLite>.displaySku
    override val hasDisplayableSku: Boolean
        get() = super<ProductLite>.hasDisplayableSku
    override val isOpenSku: Boolean
        get() = super<ProductLite>.isOpenSku

    override val productIdentifier: String?
        get() = super<ProductLite>.productIdentifier
    override val productIdentifierType: ProductType?
        get() = super<ProductLite>.productIdentifierType

    /**
     * Null when fullUrl is null; otherwise resolveEnvironmentUrl rewrites it.
     */
    override val productUrl: String?
        get() = fullUrl?.resolveEnvironmentUrl()

    val currentPrice: Double
        get() = if (isSale) salePrice else listPrice

    /**
     * For example, a currentPrice of 19.99 with defaultQuantity 2 gives 39.98.
     */
    val currentTotalPrice: Double
        get() = currentPrice * defaultQuantity

    override val formattedPrice: String
        get() = PriceUtilsJvm.formatPrice(currentPrice, true, true)

    val formattedTotalPrice: String
        get() = PriceUtilsJvm.formatPrice(currentTotalPrice, true, true)
}
