package core.bralalin.search.model

import core.bralalin.networking.toImageUrl
import core.bralalin.networking.toSiteUrl
import core.bralalin.products.model.ComparableProduct
import core.bralalin.products.model.ItemType
import core.bralalin.products.model.MainImageBanner
import core.bralalin.products.model.pricing.PricingRebate
import core.utils.formatPrice
import core.utils.hasContent
import core.utils.normalize

interface SearchProduct : ComparableProduct {
    val link: String? get() = null
    /**
     * Uses the link turned into a full site URL with toSiteUrl, and falls back to the
     * ComparableProduct default only when link is null.
     */
    override val productUrl: String?
        get() = link?.let { toSiteUrl(it) } ?: super.productUrl
    /**
     * Prefers the medium image over the small one. Both come from the full image paths unless an
     * implementation overrides them.
     */
    override val image: String?
        get() = imageMedium ?: imageSmall
    val fullImagePath: String?
    val fullImageMediumPath: String?
    val imageSmall: String? get() = fullImagePath
    val imageMedium: String? get() = fullImageMediumPath
    override val color: String?

    val fullImageOverlayPath: String?
    val imageOverlayPath: String? get() = fullImageOverlayPath
    /**
     * The overlay path is passed through toImageUrl only when it is non-null, so a null path gives
     * a null overlay.
     */
    override val overlayImagePath: String?
        get() = imageOverlayPath?.let(::toImageUrl)

    val fullRolloverImagePath: String?
    val rolloverImage: String? get() = fullRolloverImagePath
    val mainImageBanner: MainImageBanner
    val rolloverImagePath: String? get () = rolloverImage?.let { toImageUrl(it) }

    val itemPosition: Int
    val bralalinSku: String?
    override val sku: String?
        get() = bralalinSku
    override val openSku: String?
        get() = sku

    // region Price data
    val formattedListPrice: String?
        get() = listPrice.formatPrice()

    val formattedSalePrice: String
        get() = salePrice.formatPrice()

    val formattedTotalRebateAmount: String
        get() = totalRebateAmount.formatPrice()

    val rebateDetails: List<SearchRebate>
    /**
     * Builds one PricingRebate for each entry in rebateDetails, in the same order. An empty list
     * gives no pricing rebates.
     */
    override val pricingRebates: List<PricingRebate>
        get() = rebateDetails.map { PricingRebate(it.rebatePrefixText, it.limitText, it.rebateValue) }

    val priceInfo: String?
    val qty: Double?

    val formattedMinimumAdvertisedPrice: String
        get() = minimumAdvertisedPrice.formatPrice()

    override val unitOfMeasure: String?

    val formattedUnit: String
        get() {
            // "each" in any letter case stays "each". Any other unit for which hasContent holds
            // becomes a slash plus the lowercase unit, such as "BOX" to "/box". Anything else
            // falls back to "each".
            val unitString = when {
                unitOfMeasure.equals("each", ignoreCase = true) -> "each"
                unitOfMeasure.hasContent() -> "/${unitOfMeasure?.lowercase()}"
                else -> "each"
            }

            return unitString
        }

    private val formattedYouSave: String
        get() = "${youSave.formatPrice()} $formattedUnit"

    /**
     * The combined clearance or sale plus rebate cases must be checked first, or they would match
     * the single cases below. Clearance comes before sale because isClearance already requires
     * isSale.
     */
    val youSaveText: String?
        get() = when {
            !shouldShowPrice -> null
            isClearance && hasRebate -> "You save $formattedYouSave with clearance price & mail-in rebate"
            isSale && hasRebate -> "You save $formattedYouSave with sale price & mail-in rebate"
            isClearance -> "You save $formattedYouSave with clearance price"
            isSale -> "You save $formattedYouSave with sale price"
            hasRebate -> "You save $formattedYouSave with mail-in rebate"
            else -> null
        }

    override val itemType: ItemType?
        get() = ItemType.fromString(itemTypeString)
    val itemTypeString: String?
    // endregion

    val promotionIds: List<String>
    val clearance: Boolean

    val bargainItem: Boolean
    val volumePriceAvailable: Boolean
    val fioavailable: Boolean
    val requiredAccessoryIds: List<String>
    val showAddToCart: Boolean
    val availabilityMessages: List<String>

    val categoryIds: List<String>
    /**
     * This is true only when the new-at-Bralalin category id appears among categoryIds.
     */
    val newAtBralalin: Boolean get() = categoryIds.contains(Categories.NEW_AT_BRALALIN.id)

    val variations: List<SelectVariation>
    val variationCount: Int
    val hideVariationCount: Boolean
    /**
     * Variations are shown only when there are at least two and they are not hidden.
     * variationsText and the variation-count part of hasOptions follow the same "more than one"
     * rule.
     */
    val showVariations: Boolean get() = variationCount > 1 && !hideVariationCount
    val additionalVariationCount: Int
    /**
     * A count of 3 gives "+3 more". Zero or a negative count gives null.
     */
    val colorVariationMoreText: String? get() = additionalVariationCount.takeIf { it > 0 }?.let { "+$it more" }
    val variationsText: String? get() = "$variationCount variations".takeIf { showVariations }
    override val hasOptions: Boolean get() = variationCount > 1 || fioavailable
    override val hasSpecialRebate: Boolean get() = rebateDetails.any { it.bralalinSpecialRebate }

    val promoCount: Int get() = promotionIds.size

    /**
     * Promotion ids missing from promoMap, or whose title is null, are skipped. Only the first two
     * titles found are kept, joined by a newline and then passed through normalize.
     */
    fun getPromoDisplay(promoMap: Map<String, PromoDisplay>): String = promotionIds
        .mapNotNull { promoMap[it]?.title }
        .take(2)
        .joinToString("\n")
        .normalize()

    /**
     * Clearance counts only when the item is also on sale. A clearance flag on an item that is not
     * on sale is ignored.
     */
    override val isClearance: Boolean get() = isSale && clearance

    override val isTruss: Boolean get() = properties["Is_Truss"].equals("true", ignoreCase = true)

    // Properties prefixed with "Spec_", with the prefix removed from the key
    override val comparableSpecifications: List<Pair<String, String>> get() = properties.toList().filter { it.first.startsWith("Spec_") }.map { it.first.drop(5) to it.second }

    /**
     * With listPrice 20.0, salePrice 15.0 and a rebate total of 2.0, this gives 7.0.
     * formattedYouSave shows this amount followed by formattedUnit.
     */
    val youSave: Double get() = (listPrice - salePrice) + totalRebateAmount
}
