/*
 * Decides which action a product offers and derives display values from its flags, a string-keyed
 * properties map and pricing results. actionType walks an ordered chain of checks: hidden products
 * first, then a design-and-buy type, then orderable products split by store selection, calling
 * source and custom-product kind. Several getters read the StoreManager and CartManager
 * singletons, so their results follow the current store and cart. Price-based values call
 * getPricingInformation with the PRODUCT_DETAILS source and recompute on every read. The companion
 * converts between item types and cart line type strings in both directions.
 */
package core.bralalin.products.model

import core.bralalin.cart.CartManager
import core.bralalin.networking.buildUrl
import core.bralalin.products.model.pricing.PricingCalculations
import core.bralalin.products.model.pricing.PricingRebate
import core.bralalin.store.StoreManager
import core.utils.accessibleText
import core.utils.accessibleUnit
import core.utils.isValidUnitOfMeasure
import core.utils.stripHtml
import unnamed.RequestBuilders

interface ProductActionable : ProductLite, Cartable {
    /**
     * The first matching branch wins. For example, a non-modal custom product reached from SELECT
     * gets "Design & Buy" even when it also has options, because that check runs before
     * hasOptions.
     */
    override fun actionType(source: ProductActionSource): ProductAction? {
        return if (hiddenProduct) {
            null
        } else if (designAndBuyType != null) {
            ProductAction(ProductActionType.DESIGN_BUY, source)
        } else if (orderable) {
            // A ship-to-guest product stays actionable without a chosen store. If neither holds,
            // only the details source gets a SELECT_STORE prompt.
            if (StoreManager.isStoreSelected() || shipToGuestAvailable) {
                if (nonModalCustomProduct && source != ProductActionSource.PRODUCT_DETAILS) {
                    ProductAction(ProductActionType.NAVIGATE, source, "Design & Buy")
                } else if (source == ProductActionSource.SELECT && hasOptions) {
                    ProductAction(ProductActionType.NAVIGATE, source, "Choose Options")
                } else if (isCarpetCut && source == ProductActionSource.PRODUCT_DETAILS) {
                    // The offer appears only at 12 or more total inches. A maximum of 11, or a
                    // missing full product or DTO, makes the check not true, so the action is
                    // null.
                    if (fullProduct?.productDTO?.let { it.carpetCutMaxTotalInches > 11 } == true) {
                        ProductAction(ProductActionType.ADD_TO_CART, source, "Add Cut")
                    } else {
                        null
                    }
                } else if (modalCustomProduct) {
                    // This branch needs a store even when ship-to-guest let the product past the
                    // outer check.
                    if (StoreManager.isStoreSelected()) {
                        // The LIST source adds straight to the cart. Every other source opens the
                        // modal flow.
                        if (source == ProductActionSource.LIST) ProductAction(
                            ProductActionType.ADD_TO_CART,
                            source,
                            accessibilityText = RequestBuilders.concat(
                                "Add ",
                                formattedTitle.accessibleText(),
                                " to cart"
                            )
                        )
                        else ProductAction(ProductActionType.MODAL_SUPPORTED_CUSTOM_PRODUCT, source)
                    } else {
                        ProductAction(ProductActionType.SELECT_STORE, source)
                    }
                } else {
                    ProductAction(
                        ProductActionType.ADD_TO_CART,
                        source,
                        accessibilityText = RequestBuilders.concat(
                            "Add ",
                            formattedTitle.accessibleText(),
                            " to cart"
                        )
                    )
                }
            } else if (source == ProductActionSource.PRODUCT_DETAILS) {
                ProductAction(ProductActionType.SELECT_STORE, source)
            } else {
                null
            }
        } else {
            null
        }
    }

    val accessibilityUnit: String?
        get() = unitOfMeasure?.accessibleUnit()

    val alternateUom: String?
        get() = properties["Alternate_UOM"]

    val alternateUomQuantity: String?
        get() = properties["Alternate_UOM_Quantity"]

    val availabilityText: String?
        get() = if (deliverFromStoreAvailable || shipToGuestAvailable) buildString {
            if (shipToGuestAvailable) append("Shipping")
            if (deliverFromStoreAvailable) {
                if (isNotEmpty()) append(" & ")
                append("Delivery")
            }
        } else null

    override val canAddToProductList: Boolean
        get() = super.canAddToProductList && !hiddenProduct

    val deliverFromStoreAvailable: Boolean

    val designAndBuyType: String?
        get() = properties["DesignAndBuyType"]

    override val designAndBuyUrl: String?
        get() = if (designAndBuyType.isNullOrBlank()) null else "a-${designAndBuyType}.html?itemid=$itemId&bralalinSku=$sku&modelNumber=$modelNumber".buildUrl()

    val displayAlternatePrice: Boolean
        get() = properties["Alternate_UOM_Price_Display"].toBoolean()

    /**
     * formattedExtendedTitle strips HTML from this short description and falls back to the
     * inherited title only when it is null.
     */
    override val extendedTitle: String?
        get() = shortDescription

    override val formattedExtendedTitle: String
        get() = extendedTitle?.stripHtml() ?: super.formattedExtendedTitle

    val giftCardPrice: String?
        get() = "$5 - $2000".takeIf { isGiftCard }

    /**
     * A null openSku fails the prefix test, so only mmlParent products whose open sku starts with
     * "100" count as approximate.
     */
    val hasApproximatePrice: Boolean
        get() = mmlParent && openSku?.startsWith("100") == true

    /**
     * A missing full product counts as having neither variations nor factory-installed options.
     */
    val hasOptions: Boolean get() = hasVariations || hasFioOptions

    val hasFioOptions: Boolean get() = fullProduct?.factoryInstalledOptions?.isNotEmpty() == true

    val hasVariations: Boolean get() = fullProduct?.variationDTOs?.isNotEmpty() == true

    val hasRebate: Boolean
        get() = totalRebateAmount > 0.01

    val hasSpecialRebate: Boolean

    /**
     * Being a fixed bundle component is the only thing that hides a product. It suppresses the
     * action and list adding.
     */
    val hiddenProduct: Boolean
        get() = fixedBundleComponent

    /**
     * The shorthand keeps the text before the first " at ", so "5 in stock at Store 12" becomes "5
     * in stock". A text without " at " stays whole.
     */
    val inStockText: String?

    val inStockTextShorthand: String?
        get() = inStockText?.substringBefore(" at ")

    override val mapText: String?
        get() = getPricingInformation(ProductActionSource.PRODUCT_DETAILS).finalPrice?.mapText

    val openSku: String?

    fun getPricingInformation(productActionSource: ProductActionSource): PricingCalculations {
        // Quantity is fixed at 1 with no selected options, and any non-null itemType marks the
        // product as custom. The store number is read at call time.
        return PricingCalculations.calculatePricing(
            this,
            storeNumber = StoreManager.getStoreNumber(),
            isProjectCat = false,
            isCustomProduct = itemType != null,
            isMeasurementAccessory = false,
            isOnSkuSummaryPage = false,
            mapDisplayPage = mapDisplayPage,
            productQuantity = 1,
            hasSelectedFactoryInstalledOptions = false,
            source = productActionSource,
        )
    }

    val pricingRebates: List<PricingRebate>

    val properties: Map<String, String>

    val rentalCode: RentalCode

    val shipToGuestAvailable: Boolean

    val shortDescription: String?

    override val shouldShowPrice: Boolean
        get() = super.shouldShowPrice && !getPricingInformation(ProductActionSource.PRODUCT_DETAILS).notAvailable && (itemType == null || unitOfMeasure.isValidUnitOfMeasure())

    val showStorePricing: Boolean

    val totalRebateAmount: Double

    /**
     * isIncrementQty holds for non-custom items, or when the unit is missing or exactly "each",
     * compared case-sensitively.
     */
    val unitOfMeasure: String?

    val isIncrementQty: Boolean
        get() = itemType == null || unitOfMeasure == null || unitOfMeasure == "each"

    /**
     * A null title never counts as a packaging charge.
     */
    val isPackagingCharge: Boolean
        get() = title?.contains("packaging charge", ignoreCase = true) == true

    val isTruss: Boolean

    /**
     * How many of this item the current cart holds.
     */
    val quantityInCart: Int
        get() = itemId?.let { CartManager.getItemQuantity(it) } ?: 0

    /**
     * The share, in percent, by which a price may fall below the MAP before the MAP is shown
     * instead.
     */
    val mapVariancePercent: Double
        get() = 0.0

    /**
     * With a variance of 0.0 the threshold is the MAP itself. A variance of 5 on a MAP of 100
     * would need a sale price below 95. Equal prices do not count.
     */
    val isSalePriceBelowMapVariance: Boolean
        get() = salePrice < minimumAdvertisedPrice * (1 - mapVariancePercent / 100)

    val isListPriceBelowMapVariance: Boolean
        get() = listPrice < minimumAdvertisedPrice * (1 - mapVariancePercent / 100)

    companion object {
        // The null key maps to "regular", so looking up "regular" in reverse yields null, meaning
        // no item type.
        val cartLineTypeMap = mapOf(
            ItemType.WINDOW_TREATMENT to "custom_window_treatment",
            ItemType.CUSTOM_MEASUREMENT to "custom_measurement",
            ItemType.MILLWORK to "custom_millwork",
            ItemType.CUSTOM_MEASUREMENT_ONE_DIMENSION_AFTER to "custom_one_dim_after",
            ItemType.GIFT_CARD to "gift_card",
            ItemType.CUSTOM_NO_MEASUREMENT to "custom_no_measurement",
            ItemType.STEEL_SQUARE to "custom_steel_square",
            ItemType.CARPET_CUT to "rolled_good_cut",
            null to "regular",
        )

        fun getCartLineTypeFromItemType(type: ItemType?): String {
            // Types missing from the map also fall back to "regular".
            return cartLineTypeMap[type] ?: "regular"
        }

        fun getItemTypeFromCartLineType(cartLineType: String): ItemType? {
            // The inverse map is rebuilt on each call. The values are distinct, so no entry
            // overwrites another, and an unknown string returns null.
            return cartLineTypeMap.entries.map { it.value to it.key }.toMap()[cartLineType]
        }
    }
}
