/*
 * A serializable cart line that wraps a product and its pricing and derives display values and
 * flags, mostly from the cartLineType string. Every derived property is a getter that is
 * recomputed on each access, so it follows changes to the mutable quantity. Identity uses only id,
 * while contentEquals also compares quantity, type, product and pricing. Two lines can therefore
 * be equal and still differ in content.
 */
package core.bralalin.cart.model

import core.bralalin.products.model.QuantifiableProduct
import core.bralalin.search.UrlId
import core.utils.ContentEquality
import core.utils.htmlToPlainText
import core.utils.isNotBlank
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc
import kotlinx.serialization.Serializable

@Serializable
data class MapCartLine(
    val id: String,
    val cartLineType: String,
    override var quantity: Int = 1,
    val cartProduct: MapCartProduct,
    val pricing: PricingInfo,
    val lockQuantity: Boolean = false
) : QuantifiableProduct, ContentEquality {
    /**
     * Checks for basic content equality, including those in [PricingInfo]
     */
    override fun contentEquals(other: Any): Boolean {
        // Pricing is compared through contentMatches, while cartProduct is compared with ==.
        // lockQuantity is not compared.
        if (other is MapCartLine && id == other.id && quantity == other.quantity
            && cartLineType == other.cartLineType
            && cartProduct == other.cartProduct
            && contentMatches(pricing, other.pricing)) {
            return true
        }
        return false
    }

    val canNavigate
        get() = !isCustom
    /**
     * Regular lines can always be saved. Component rollups can be saved only when they are not
     * custom.
     */
    val canSaveForLater
        get() = (cartLineType.contains("REGULAR") || (isComponentRollup && !isCustom))
    /**
     * Returns the first BundleType whose type is a substring of cartLineType, in entries order, or
     * null if none matches.
     */
    val componentRollup get() = BundleType.entries.firstOrNull { cartLineType.contains(it.type) }
    val formattedPrice get() = pricing.formattedProductSubtotal
    val formattedUnit: String?
        get() = pricing.unitOfMeasure.let {
            when {
                // A unit containing "each" becomes "each". Any other non-blank unit becomes "/"
                // plus the lowercased unit. Null or blank gives null.
                it.orEmpty().contains("each") -> "each"
                it.isNotBlank() -> "/${it!!.lowercase()}"
                else -> null
            }
        }
    override val image get() = cartProduct.fullImagePath
    override val itemId get() = cartProduct.itemId
    val isComponentRollup get() = componentRollup != null
    val isCustom
        get() = cartLineType.contains(Regex("(^|.+_)custom($|_.+)", RegexOption.IGNORE_CASE)) ||
            cartLineType.contains("rolled_good_cut", ignoreCase = true) || cartLineType.contains("swatch", ignoreCase = true)
    val listPrice get() = pricing.wasPrice
    val modelNumber get() = cartProduct.modelNumber
    override val productUrl get() = UrlId.PRODUCT.buildUrl(itemId, true)
    val salePrice get() = pricing.unitPrice
    override val sku get() = cartProduct.sku
    override val title get() = cartProduct.description.htmlToPlainText()
    val unitPriceText: StringDesc?
        get() =
            if (pricing.unitPrice == pricing.productSubtotal) null else (
                if (lockQuantity && quantity > 1) "$quantity @ ${pricing.formattedUnitPrice}${pricing.unitOfMeasure.orEmpty()}"
                else "${pricing.formattedUnitPrice}${pricing.unitOfMeasure.orEmpty()}")
                    .desc()

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapCartLine) return false

        return id == other.id
    }
}
