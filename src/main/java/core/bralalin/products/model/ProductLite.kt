package core.bralalin.products.model

import core.bralalin.products.model.pricing.PricingCalculations

/**
 * The pricing face of a product: its prices, MAP rules and what of them may be shown. Kotlin form
 * of ProductLite.java (a decompiled interface whose defaults stand in DefaultImpls).
 */
interface ProductLite : BaseProduct, ItemTypeable {
    /**
     * Falls back to the MAP text when the price is hidden, so the result can be null if mapText is
     * null.
     */
    val displayPrice: String? get() = if (shouldShowPrice) formattedPrice else mapText

    /**
     * False whenever the full product or its DTO is missing.
     */
    val fixedBundleComponent: Boolean get() = fullProduct?.productDTO?.fixedBundleComponent == true

    val formattedPrice: String?

    /**
     * Gift cards never have a displayable SKU, whatever the base rule says.
     */
    override val hasDisplayableSku: Boolean get() = super.hasDisplayableSku && !isGiftCard

    /**
     * Gives 0 for gift cards, for hidden prices and for any product with an item type. Otherwise
     * it uses the sale price when isSale holds and the list price when it does not.
     */
    val internalPrice: Double
        get() = when {
            isGiftCard || !shouldShowPrice || itemType != null -> 0.0
            isSale -> salePrice
            else -> listPrice
        }

    val listPrice: Double

    /**
     * Implementations can return another page to change which MAP hiding rule applies.
     */
    val mapDisplayPage: PricingCalculations.MapDisplayPage get() = PricingCalculations.MapDisplayPage.NORMAL

    val mapDisplayType: MapDisplayType

    val mapText: String?

    val minimumAdvertisedPrice: Double

    val overlayImagePath: String? get() = null

    val salePrice: Double

    /**
     * The price shows only when mapText is null or blank, pricing is shown for the item type, and
     * the MAP rules for this type, page and minimum price do not hide it.
     */
    val shouldShowPrice: Boolean
        get() = mapText.isNullOrBlank() && showPricingByType &&
            !PricingCalculations.shouldHidePriceOnPage(mapDisplayType, mapDisplayPage, minimumAdvertisedPrice)

    /**
     * True only when the MAP rules hide the price and the type is not strict MAP.
     */
    val shouldStrikethroughEdlp: Boolean
        get() = PricingCalculations.shouldHidePriceOnPage(mapDisplayType, mapDisplayPage, minimumAdvertisedPrice) &&
            !mapDisplayType.strictMapPricing

    /**
     * A sale counts only when the sale price is positive and below the list price.
     */
    val isSale: Boolean get() = listPrice > salePrice && salePrice > 0.0
}
