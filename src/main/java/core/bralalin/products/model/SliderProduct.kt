/*
 * Adapts a serialized product record and an optional price record to the ComparableProduct
 * interface. Most members read straight through to productDTO or priceDTO and fall back to zero,
 * false, NORMAL, NONE or an empty list when the price record or a field is missing. Rebate,
 * advertised-price and stock-text members are fixed values. Pricing starts from the interface's
 * default calculation, and the price record's math steps are then attached to it.
 */
package core.bralalin.products.model

import core.bralalin.networking.resolveMediaUrl
import core.bralalin.products.model.pricing.PricingCalculations
import core.bralalin.products.model.pricing.PricingRebate
import core.utils.isNotEmpty
import core.utils.unescapeHtml
import kotlinx.serialization.Serializable

/**
 * Only productDTO must be present when decoding; every other constructor field has a default.
 */
@Serializable
class SliderProduct(
    val seoUrl: String? = null,
    val imageOverlayPath: String? = null,
    override val orderable: Boolean = false,
    val shipToStoreOnly: Boolean = false,
    val productDTO: Product,
    val priceDTO: Price? = null,
): ComparableProduct {

    override val brandName: String? get() = productDTO.brandName
    // An overlay image takes the place of the banner.
    override val calculatedMainImageBanner: CalculatedMainImageBanner?
        get() = if(isNotEmpty(overlayImagePath)) {
                    null
                } else if(isClearance) {
                    CalculatedMainImageBanner.CLEARANCE
                } else if(productDTO.newAtBralalin) {
                    CalculatedMainImageBanner.NEWLY_ADDED
                } else {
                    null
                }
    override val color: String? get() = productDTO.color
    override val comparableSpecifications: List<Pair<String, String>>
        get() = productDTO.specifications.mapNotNull {
            // Entries whose value is not a String are dropped, and both key and value are
            // HTML-unescaped.
            if (it.value is String) {
                it.key.unescapeHtml() to (it.value as String).unescapeHtml()
            } else {
                null
            }
        }
    override val compositeModelNumber: String? get() = productDTO.compositeModelNumber
    override val deliverFromStoreAvailable: Boolean get() = orderable
    override val fixedBundleComponent: Boolean get() = productDTO.fixedBundleComponent
    override val fixedBundleParent: Boolean get() = productDTO.fixedBundleParent
    override val formattedPrice: String? get() = priceDTO?.priceDisplay
    /**
     * With a minimum of 10 and a maximum of 500 this yields "$10 - $500".
     */
    override val giftCardPrice: String? get() = if (isGiftCard) "$" + productDTO.giftCardMinValue + " - $" + productDTO.giftCardMaxValue else null
    override val hasFioOptions: Boolean get() = productDTO.optionsParent
    override val hasRebate: Boolean get() = priceDTO?.hasRebate ?: false
    override val hasSpecialRebate: Boolean get() = false
    override val hasVariations: Boolean get() = productDTO.variationItem
    override val image: String? get() = productDTO.image
    override val imagePath: String? get() = productDTO.imagePath

    override val inStockText: String? get() = null
    /**
     * Throws IllegalArgumentException when the product record has no itemId.
     */
    override val itemId: String get() = requireNotNull(productDTO.itemId)
    override val itemType: ItemType? get() = productDTO.itemType
    /**
     * Reads the same priceDouble as salePrice, so the two are always equal, and both are 0.0
     * without a price record.
     */
    override val listPrice: Double get() = priceDTO?.priceDouble ?: 0.0
    override val mapDisplayType: MapDisplayType get() = priceDTO?.mapDisplayType ?: MapDisplayType.NORMAL
    override val minimumAdvertisedPrice: Double get() = 0.0
    override val mmlParent: Boolean get() = productDTO.mmlParent
    override val modelNumber: String? get() = productDTO.modelNumber
    override val openSku: String? get() = productDTO.openSku
    /**
     * Null when no overlay path was supplied; otherwise the path is passed through
     * resolveMediaUrl.
     */
    override val overlayImagePath: String?
        get() = imageOverlayPath?.resolveMediaUrl()
    override val pricingRebates: List<PricingRebate>
        get() = emptyList()
    override val productUrl: String? get() = productDTO.productUrl
    /**
     * Keeps only the String-valued properties, which makes the cast in mapValues hold.
     */
    override val properties: Map<String, String> get() = productDTO.properties.filter {
        it.value is String
    }.mapValues { it.value as String }
    override val rentalCode: RentalCode get() = productDTO.rentalCode ?: RentalCode.NONE
    override val salePrice: Double get() = priceDTO?.priceDouble ?: 0.0
    /**
     * Shipping to a guest needs the item to be orderable and not limited to store pickup.
     */
    override val shipToGuestAvailable: Boolean get() = orderable && !shipToStoreOnly
    override val shortDescription: String? get() = productDTO.shortDescription
    /**
     * Store pricing is shown whenever the price record carries any finalPrice.
     */
    override val showStorePricing: Boolean get() = priceDTO?.finalPrice != null
    override val sku: String? get() = productDTO.sku
    override val title: String? get() = productDTO.title
    override val totalRebateAmount: Double get() = 0.0
    override val unitOfMeasure: String? get() = productDTO.unitOfMeasure
    override val isClearance: Boolean get() = priceDTO?.clearance ?: false
    override val isSale: Boolean get() = priceDTO?.sale ?: false
    override val isTruss: Boolean get() = productDTO.specIsTruss

    override fun getPricingInformation(productActionSource: ProductActionSource): PricingCalculations {
        val pricing = super.getPricingInformation(productActionSource)
        val discountMath = pricing.discountMath
        // Math steps are replaced only when the base calculation produced discount math; they
        // become empty when the price record is missing or has no steps.
        if (discountMath != null) {
            val mathSteps: List<MathStep> = priceDTO?.mathSteps ?: emptyList()
            discountMath.mathSteps = mathSteps
        }
        return pricing
    }
    /**
     * Both the interface's default and the product record must report an open SKU.
     */
    override val isOpenSku: Boolean get() = super.isOpenSku && productDTO.isOpenSku
}
