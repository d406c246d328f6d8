/*
 * Wraps one product as seen from one selected store: the catalogue record, store pricing, rebates,
 * inventory, availability flags, and the lists of variations, options, accessories, promotions,
 * calculators and service plans. Most properties forward to productDTO or storeProductDTO, or pick
 * a default body from one of the implemented interfaces. The rest combine several parts into
 * quantity rules, stock state, banners, specification lists and display strings. Every getter is
 * recomputed on each read, so it follows whatever the held objects contain at that moment. The
 * class is serializable and also carries a hand-written Parcelable form whose write and read order
 * must match field for field.
 */
package core.bralalin.products.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.productcalculator.model.ProductTypeData
import core.bralalin.products.ProductType
import core.bralalin.products.model.pricing.PricingCalculations
import core.bralalin.products.model.pricing.PricingRebate
import core.bralalin.store.StoreManager
import core.utils.ContentEquality
import core.utils.DateFormatType
import core.utils.asPrice
import core.utils.formatDate
import core.utils.isNotEmpty
import core.utils.unescapeHtml
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.pow
import kotlinx.parcelize.parcelableCreator

/**
 * The fourteen constructor properties are the only instance state; every other member is a getter
 * over them, and only variationDTOs can be reassigned after construction.
 */
@Serializable
data class ProductDetails(
        val productDTO: Product,
        val storeProductDTO: StoreProduct = StoreProduct(),
        val rebateDisplay: RebateDisplay? = null,
        val inventoryDTO: Inventory? = null,
        val storeAvailabilityDTO: StoreAvailability? = null,
        var variationDTOs: List<Variations> = emptyList(),
        val availabilityDetailsDTOs: List<AvailabilityDetails> = emptyList(),
        val factoryInstalledOptions: List<List<FactoryInstalledOption>> = emptyList(),
        val optionalAccessories: List<Accessory> = emptyList(),
        val requiredAccessories: List<Accessory> = emptyList(),
        val imagePromotions: List<Promotion> = emptyList(),
        val nonImagePromotions: List<Promotion> = emptyList(),
        val calculatorDTOs: List<ProductCalculator> = emptyList(),
        val servicePlans: List<ServicePlan> = emptyList())
    : Parcelable,
        ComparableProduct,
        ContentEquality,
        ProductActionable,
        Cartable,
        BaseProduct,
        ProductLite,
        ItemTypeable,
        ProductIdentityAdapter {

    /**
     * Searches only calculators whose productTypeData is set and returns the first whose type
     * string equals the requested type's jsonName ignoring case, or null when none match.
     */
    fun getProductCalculator(type: ProductTypeData): ProductCalculator? {
        return supportedCalculatorTypes.firstOrNull {
            type.jsonName.equals(it.type, ignoreCase = true)
        }
    }

    /**
     * Turns a typed quantity into one the product accepts: rounded down to the increment, raised
     * to at least 1, the minimum and the increment, and capped just under 100000.
     */
    fun coerceProductQuantity(enteredNumber: Int, allowZero: Boolean = false): Int {
        var count = enteredNumber
        // A zero is passed through only when the caller allows it; without allowZero a zero ends
        // up raised to the lower bound below.
        if (count == 0 && allowZero) {
            return 0
        }
        // The cap is the largest multiple of the increment not above 99999, so a capped value
        // stays a valid multiple; with increment 4 this is floor(99999 / 4) * 4 = 24999 * 4 =
        // 99996.
        val maxQty = if (incrementPurchaseQty > 1) (floor(99999.0 / incrementPurchaseQty).toInt() * incrementPurchaseQty) else 99999
        val minQty = minimumPurchaseQty
        val interval = incrementPurchaseQty

        // Round the entered count down to a multiple of the purchase increment
        if (count > 0 && (incrementPurchaseQty > 0) && count % incrementPurchaseQty != 0) {
            // With increment 4, an entry of 10 becomes floor(2.5) * 4 = 8 and an entry of 3
            // becomes 0, which the lower bound below then lifts to 4; zero and negative entries
            // skip this step.
            count = (floor(count.toDouble() / incrementPurchaseQty) * incrementPurchaseQty.toDouble()).toInt()
        }
        // The lower bound is the largest of 1, the minimum quantity, the increment and the rounded
        // count, so with minimum 1 and increment 4 an entry of 10 returns 8 and an entry of 3
        // returns 4; the cap is applied last.
        return min(maxQty, maxOf(1, minQty, interval, count))
    }

    /**
     * Chooses one advertising feature in fixed priority: a supported calculator wins, then a
     * "Roomvo" property whose string is "true" in any letter case, then a large AR image; null
     * when none applies.
     */
    val advertisementType: ProductAdvertisement?
        get() = when {
            hasSupportedCalculatorTypes -> ProductAdvertisement.CALCULATOR
            (productDTO.properties["Roomvo"] as String?)?.toBoolean() == true -> ProductAdvertisement.ROOM_VO
            productDTO.getARImage(ImageSize.LARGE) != null -> ProductAdvertisement.DOOR_AR
            else -> null
        }

    /**
     * Builds up to three lines in display order: the general availability text, "Pick Up at Store"
     * only when store pick-up is offered but the store has no units on hand, then the in-stock
     * count; null entries are dropped, so the list can be empty.
     */
    val availabilityMessages: List<String>
        get() {
            val availabilityList = ArrayList<String?>()
            availabilityList.add(availabilityText)
            if (storeAvailabilityDTO != null && storeAvailabilityDTO.pickUpAtStoreAvailable && storeOnHandInventory == 0) {
                availabilityList.add("Pick Up at Store")
            }
            availabilityList.add(inStockText)
            return availabilityList.filterNotNull()
        }

    override val brandName: String?
        get() = productDTO.brandName

    override val color: String?
        get() = productDTO.color

    override val compositeModelNumber: String?
        get() = productDTO.compositeModelNumber

    override val fixedBundleParent: Boolean
        get() = productDTO.fixedBundleParent

    override val hasFioOptions: Boolean
        get() = productDTO.optionsParent

    override val hasVariations: Boolean
        get() = productDTO.variationItem

    override val image: String?
        get() = productDTO.image

    override val modelNumber: String?
        get() = productDTO.modelNumber

    override val mmlParent: Boolean
        get() = productDTO.mmlParent

    override val openSku: String?
        get() = productDTO.openSku

    override fun getImagePath(size: ImageSize): String? = super<BaseProduct>.getImagePath(size)

    /**
     * Throws IllegalArgumentException when the product record has no item id, since this identity
     * is declared non-null.
     */
    override val itemId: String
        get() = requireNotNull(productDTO.itemId)

    /**
     * A product minimum applies only when inventory data exists, the store has zero units on hand
     * and trackable prepaid availability is absent or off; in every other case, including missing
     * inventory, the minimum is 1.
     */
    val minimumPurchaseQty: Int
        get() = when {
            inventoryDTO != null && inventoryDTO.storeOnhandInventory == 0 && (storeAvailabilityDTO == null || !storeAvailabilityDTO.trackablePrepaidAvailable) -> productDTO.minimumQty
            else -> 1
        }

    /**
     * True only when both the ProductIdentityAdapter default and the product record report an open
     * SKU.
     */
    override val isOpenSku: Boolean
        get() = super<ProductIdentityAdapter>.isOpenSku && productDTO.isOpenSku
    val isPUAPPriceAvailable: Boolean
        get() = storeAvailabilityDTO != null && storeAvailabilityDTO.pickUpAtPlantAvailable
    override val unitOfMeasure: String?
        get() = productDTO.unitOfMeasure

    /**
     * Quantity can be changed only when the product-details action is add-to-cart and the item is
     * not a carpet cut.
     */
    val canModifyQty: Boolean
        get() = actionType(ProductActionSource.PRODUCT_DETAILS)?.type == ProductActionType.ADD_TO_CART && !isCarpetCut

    override val title: String
        get() = productDTO.title


    val isEGiftCard: Boolean
        get() = productDTO.isEGiftCard
    val isPhysicalGiftCard: Boolean
        get() = productDTO.isPhysicalGiftCard

    override val fullProduct: ProductDetails?
        get() = super<BaseProduct>.fullProduct

    override val imagePath: String
        get() = productDTO.imagePath

    override val salePrice: Double
        get() = storeProductDTO.salePrice


    /**
     * Clearance additionally requires isSale, so a clearance flag on a non-sale or approximately
     * priced item is ignored.
     */
    override val isClearance: Boolean
        get() = storeProductDTO.clearance && isSale

    /**
     * An approximate price cancels the sale state that the ProductLite default would otherwise
     * report.
     */
    override val isSale: Boolean
        get() = super<ProductLite>.isSale && !hasApproximatePrice

    override val itemType: ItemType?
        get() = productDTO.itemType

    override val listPrice: Double
        get() = storeProductDTO.listPrice

    override val minimumAdvertisedPrice: Double
        get() = storeProductDTO.minimumAdvertisedPrice

    override val quantityInCart: Int
        get() = super<ProductActionable>.quantityInCart

    override val isSalePriceBelowMapVariance: Boolean
        get() = super<ProductActionable>.isSalePriceBelowMapVariance

    /**
     * A missing rental code is read as RentalCode.NONE, which inStockText relies on to treat the
     * item as regular stock.
     */
    override val rentalCode: RentalCode
        get() = productDTO.rentalCode ?: RentalCode.NONE
    override val shipToGuestAvailable: Boolean
        get() = storeAvailabilityDTO != null && storeAvailabilityDTO.shipToGuestAvailable
    override val shortDescription: String?
        get() = productDTO.shortDescription

    override val sku: String?
        get() = productDTO.sku

    override val isTruss: Boolean
        get() = productDTO.specIsTruss

    override val inStockText: String?
        get() {
            // Only non-rental items with at least one unit on hand get a count, e.g. 5 units
            // produce "5 In-Stock at " followed by the selected store's name from StoreManager;
            // otherwise null.
            if (rentalCode == RentalCode.NONE && storeOnHandInventory > 0) {
                val details = StoreManager.getSelectedStore()
                return "${storeOnHandInventory} In-Stock at ${details?.storeName}"
            }
            return null
        }

    override val mapDisplayType: MapDisplayType
        get() = storeProductDTO.mapDisplayType

    override val orderable: Boolean
        get() = storeAvailabilityDTO != null && storeAvailabilityDTO.orderable

    override val overlayImagePath: String?
        get() = storeProductDTO.fullImageOverlayPath

    /**
     * Keeps only entries whose value is a String, so non-string properties are absent from this
     * map rather than converted.
     */
    override val properties: Map<String, String>
        get() = productDTO.properties.filterValues { it is String }.mapValues { it.value as String }

    override val showStorePricing: Boolean
        get() = storeProductDTO.showStorePricing

    override val mapVariancePercent: Double
        get() = storeProductDTO.mapVariancePercent

    val formattedTotalRebateAmount: String?
        get() = rebateDisplay?.totalRebateAmount?.asPrice(true, true)

    override val deliverFromStoreAvailable: Boolean
        get() = storeAvailabilityDTO != null && storeAvailabilityDTO.deliverFromStoreAvailable

    override val productUrl: String?
        get() = productDTO.productUrl

    override val totalRebateAmount: Double
        get() = rebateDisplay?.totalRebateAmount ?: 0.0

    override val internalPrice: Double
        get() = super<ProductLite>.internalPrice

    override val categories: List<String>
        get() = super<Cartable>.categories

    override val cartLineType: String
        get() = super<Cartable>.cartLineType

    override val displayModelNumber: String?
        get() = super<Cartable>.displayModelNumber

    override val formattedTitle: String
        get() = super<Cartable>.formattedTitle

    override val showMmlComponents: Boolean
        get() = super<Cartable>.showMmlComponents

    override val isCarpetCut: Boolean
        get() = super<ItemTypeable>.isCarpetCut

    /**
     * Uses only string-valued specifications and unescapes HTML in both name and value, so an
     * "&amp;" in either becomes "&".
     */
    override val comparableSpecifications: List<Pair<String, String>>
        get() = productDTO.specifications.filterValues { it is String }.mapValues { it.value as String }.map { it.key.unescapeHtml() to it.value.unescapeHtml() }

    val countDownTimerEndDate: String?
        get() = countDownTimerEndDateTime?.formatDate(DateFormatType.YYYYMMDDHHMMSS)

    /**
     * The timer end is exposed only when the store record has one and shouldShowPrice holds;
     * countDownTimerEndDate formats this same value, so both are null together.
     */
    val countDownTimerEndDateTime: LocalDateTime?
        get() = if (storeProductDTO.countDownTimerEndDateTime != null && shouldShowPrice) {
            storeProductDTO.countDownTimerEndDateTime
        } else {
            null
        }

    override val isCustomCut: Boolean
        get() = super<ItemTypeable>.isCustomCut

    override val displaySku: String?
        get() = super<ProductIdentityAdapter>.displaySku

    /**
     * A color is shown only when hasColor holds, which excludes products with variations.
     */
    val displayColor: String?
        get() = if (hasColor) productDTO.color else null

    override val isGiftCard: Boolean
        get() = super<ItemTypeable>.isGiftCard

    override val displayPrice: String?
        get() = super<ProductLite>.displayPrice

    override val fixedBundleComponent: Boolean
        get() = super<ProductLite>.fixedBundleComponent
    override val formattedExtendedTitle: String
        get() = super<ProductActionable>.formattedExtendedTitle

    override val hasSpecialRebate: Boolean
        get() = rebateDisplay != null && rebateDisplay.hasSpecialRebate
    override val hasRebate: Boolean
        get() = super<ProductActionable>.hasRebate
    override val hasApproximatePrice: Boolean
        get() = super<ProductActionable>.hasApproximatePrice

    override val isIncrementQty: Boolean
        get() = super<ProductActionable>.isIncrementQty
    /**
     * Uses the same inventory and prepaid conditions as minimumPurchaseQty; outside them the
     * increment is 1, so coerceProductQuantity does no rounding.
     */
    val incrementPurchaseQty: Int
        get() = when {
            inventoryDTO != null && inventoryDTO.storeOnhandInventory == 0 && (storeAvailabilityDTO == null || !storeAvailabilityDTO.trackablePrepaidAvailable) -> productDTO.incrementQty
            else -> 1
        }

    override val isListPriceBelowMapVariance: Boolean
        get() = super<ProductActionable>.isListPriceBelowMapVariance

    override val isPackagingCharge: Boolean
        get() = super<ProductActionable>.isPackagingCharge

    override val showPricingByType: Boolean
        get() = super<ItemTypeable>.showPricingByType
    override val isSteelCut: Boolean
        get() = super<ItemTypeable>.isSteelCut
    override val mapText: String?
        get() = super<ProductActionable>.mapText

    override val hasDisplayableModelNumber: Boolean
        get() = super<Cartable>.hasDisplayableModelNumber

    override val mapDisplayPage: PricingCalculations.MapDisplayPage
        get() = super<ProductLite>.mapDisplayPage

    override val extendedTitle: String?
        get() = super<ProductActionable>.extendedTitle

    override fun actionType(source: ProductActionSource): ProductAction? = super<ProductActionable>.actionType(source)

    /**
     * A looser identity than equals: two details match when they describe the same item id at the
     * same store id, whatever their prices, stock or lists; any other type never matches.
     */
    override fun contentEquals(other: Any): Boolean {
        if (other is ProductDetails) {
            return this.itemId == other.itemId && storeProductDTO.storeId == other.storeProductDTO.storeId
        }
        return false
    }

    override fun getPricingInformation(source: ProductActionSource): PricingCalculations = super<ProductActionable>.getPricingInformation(source)

    override val accessibilityUnit: String?
        get() = super<ProductActionable>.accessibilityUnit

    override val hasOptions: Boolean
        get() = super<ProductActionable>.hasOptions

    override val pricingRebates: List<PricingRebate>
        get() = rebateDisplay?.pricingRebates ?: emptyList()

    override val productIdentifier: String?
        get() = super<ProductIdentityAdapter>.productIdentifier

    override val canAddToProductList: Boolean
        get() = super<ProductActionable>.canAddToProductList
    override val productIdentifierType: ProductType?
        get() = super<ProductActionable>.productIdentifierType

    override val alternateUom: String?
        get() = super<ProductActionable>.alternateUom
    override val alternateUomQuantity: String?
        get() = super<ProductActionable>.alternateUomQuantity

    override val modalCustomProduct: Boolean
        get() = super<Cartable>.modalCustomProduct

    override val nonModalCustomProduct: Boolean
        get() = super<Cartable>.nonModalCustomProduct

    override val hiddenProduct: Boolean
        get() = super<ProductActionable>.hiddenProduct
    override val displayAlternatePrice: Boolean
        get() = super<ProductActionable>.displayAlternatePrice

    /**
     * For gift cards, joins the minimum and maximum card values into a "$min - $max" range using
     * their string forms; null for other items.
     */
    override val giftCardPrice: String?
        get() {
            if (isGiftCard) {
                return "$" + productDTO.giftCardMinValue + " - $" + productDTO.giftCardMaxValue
            }
            return null
        }

    /**
     * Reads the final price display from the product-details pricing calculation; null when that
     * calculation yields no final price.
     */
    override val formattedPrice: String?
        get() = getPricingInformation(ProductActionSource.PRODUCT_DETAILS).finalPrice?.finalPriceDisplay

    override val designAndBuyUrl: String?
        get() = super<ProductActionable>.designAndBuyUrl

    override val designAndBuyType: String?
        get() = super<ProductActionable>.designAndBuyType

    override val accessibleExtendedTitle: String
        get() = super<Cartable>.accessibleExtendedTitle

    override val canAddToGiftRegistry: Boolean
        get() = super<Cartable>.canAddToGiftRegistry

    override val canAddToRegistry: Boolean
        get() = super<Cartable>.canAddToRegistry

    override val accessibleTitle: String?
        get() = super<BaseProduct>.accessibleTitle

    override fun contentMatches(equality1: ContentEquality?, equality2: ContentEquality?): Boolean = super<ContentEquality>.contentMatches(equality1, equality2)

    /**
     * Coverage for one calculator: the calculator's own R-value multiplier and exponent are used
     * unless they are 0.0, in which case the product's specification values are used instead.
     */
    fun getCoverageAmountForType(calculator: ProductCalculator, rValue: Int): Double {
        val rValueMult: Double = calculator.rValueMult.takeUnless { it == 0.0 } ?: productDTO.specRValueMultiplier
        val rValueExp = calculator.rValueExp.takeUnless { it == 0.0 } ?: productDTO.specRValueExponent
        val showRValue = calculator.supportedProductTypeData.showRValue
        return when {
            // The R-value formula applies only when the calculator type shows R-values and both
            // factors are non-zero; otherwise the calculator's fixed coverage is returned
            // unchanged.
            showRValue && rValueExp != 0.0 && rValueMult != 0.0 -> {
                // Throws IllegalArgumentException for an R-value of zero or below, but only on
                // this formula path.
                require(rValue > 0)
                // With R-value 4, exponent 0.5 and multiplier 10 this gives sqrt(4) * 10 = 20.0.
                rValue.toDouble().pow(rValueExp) * rValueMult
            }
            else -> calculator.coverage
        }
    }

    /**
     * A store map needs a store on the store record and availability data marking the item
     * pinnable on the map; missing availability means false.
     */
    val hasStoreMap: Boolean
        get() = storeProductDTO.hasStore && storeAvailabilityDTO != null && storeAvailabilityDTO.pinnableOnMap

    /**
     * Drops accessories flagged as measurement accessories and keeps the rest in their original
     * order.
     */
    val filteredOptionalAccessories: List<Accessory>
        get() = optionalAccessories.filter { !it.measurementAccessory }

    /**
     * Only items without an item type whose product-details action is add-to-cart qualify.
     */
    val buyItAgainable: Boolean
        get() = this.itemType == null && this.actionType(ProductActionSource.PRODUCT_DETAILS)?.type == ProductActionType.ADD_TO_CART

    val maxPurchaseQtyText: String?
        get() {
            // Null when the item cannot be ordered or when no maximum is set.
            if (!orderable) return null
            val maxPurchaseQty = productDTO.maxPurchaseQuantity
            if (maxPurchaseQty != null) {
                return "Maximum Quantity of $maxPurchaseQty can be purchased per order"
            }
            return null
        }

    /**
     * The number of combinations is the product of each variation's totalVariations, e.g. 3 colors
     * and 4 sizes give 12; no variations counts as a single combination.
     */
    val maximumVariationCount: Int
        get() {
            if (variationDTOs.isEmpty()) return 1
            var count = 1
            variationDTOs.forEach { count *= it.totalVariations }
            return count
        }

    val showMinOrIncrementQuantityInfo: Boolean
        get() = incrementPurchaseQty > 1 || minimumPurchaseQty > 1

    /**
     * With minimum 5 and increment 2 this yields "Minimum order quantity is 5. Please enter
     * multiples of 2."; trim removes the trailing space when only the minimum applies, and null is
     * returned when neither exceeds 1.
     */
    val minOrderIncrementDisplay: String?
        get() {
            val msg = StringBuilder()
            if (minimumPurchaseQty > 1) {
                msg.append("Minimum order quantity is $minimumPurchaseQty. ")
            }
            if (incrementPurchaseQty > 1) {
                msg.append("Please enter multiples of $incrementPurchaseQty.")
            }
            val formattedMsg = msg.toString().trim()
            if (formattedMsg.isNotEmpty()) {
                return formattedMsg
            }

            return null
        }

    /**
     * Volume pricing needs a volume quantity above 1 and a volume price that is below the sale
     * price and above 0.001, so a zero volume price never counts.
     */
    val isVolumePriceAvailable: Boolean
        get() = productDTO.volumeQty > 1 && storeProductDTO.salePrice > storeProductDTO.volumePrice && storeProductDTO.volumePrice > 0.001

    /**
     * An overlay image suppresses every banner; otherwise the first match wins in the order
     * while-supplies-last, top seller, clearance, newly added.
     */
    override val calculatedMainImageBanner: CalculatedMainImageBanner?
        get() = when {
            overlayImagePath.isNotEmpty() -> null
            storeProductDTO.mainImageBanner == MainImageBanner.WHILE_SUPPLIES_LAST -> CalculatedMainImageBanner.WHILE_SUPPLIES_LAST
            storeProductDTO.mainImageBanner == MainImageBanner.TOP_SELLER || productDTO.topSeller -> CalculatedMainImageBanner.TOP_SELLER
            isClearance || storeProductDTO.mainImageBanner == MainImageBanner.CLEARANCE -> CalculatedMainImageBanner.CLEARANCE
            productDTO.newAtBralalin -> CalculatedMainImageBanner.NEWLY_ADDED
            else -> null
        }

    /**
     * Starts from comparableSpecifications and adds shipping dimensions, shipping weight and the
     * display color only under names not already present, so specification values from the product
     * are never replaced.
     */
    val totalSpecifications: List<Pair<String, String>>
        get() {
            // Converting to a map keeps the last value when two specifications share a name after
            // unescaping.
            val specs = comparableSpecifications.toMap().toMutableMap()

            // "Shipping Dimensions"
            val shippingDimensions = storeAvailabilityDTO?.shippingSize
            if (shippingDimensions.isNotEmpty() && specs.containsKey("Shipping Dimensions").not()) {
                specs.put("Shipping Dimensions", shippingDimensions!!.unescapeHtml())
            }
            // Shipping Weight
            if (specs.containsKey("Shipping Weight").not()) {
                productDTO.weightString?.let { specs.put("Shipping Weight", it) }
            }
            // Variation
            if (specs.containsKey("Variation").not()) {
                displayColor?.let { specs.put("Variation", it.unescapeHtml()) }
            }

            // The result is sorted alphabetically by specification name, so added entries fall
            // among the others rather than at the end.
            return specs.toList().sortedBy { it.first }
        }

    /**
     * Out of stock requires every condition at once: no ship-to-guest, no ship-to-store, no units
     * on hand, no dcInventory units, and a temporarily unavailable or not-replenishable code;
     * missing inventory counts as zero units and missing availability as not offered.
     */
    val isOutOfStock: Boolean
        get() = (storeAvailabilityDTO?.shipToGuestAvailable != true &&
                storeAvailabilityDTO?.shipToStoreAvailable != true &&
                (inventoryDTO?.storeOnhandInventory ?: 0) <= 0 &&
                (inventoryDTO?.storeSpecialOrderInventory?.dcInventory ?: 0) <= 0 &&
                (storeProductDTO.replenishableCode == ReplenishabilityStatus.TEMP_UNAVAILABLE || storeProductDTO.replenishableCode == ReplenishabilityStatus.NOT_REPLENISHABLE))

    override val availabilityText: String?
        get() = super<ProductActionable>.availabilityText


    /**
     * Online purchase needs orderable, plus either online ordering enabled in StoreManager or
     * ship-to-guest availability.
     */
    val purchasableOnline: Boolean
        get() = orderable && (StoreManager.isOnlineOrderingEnabled() || shipToGuestAvailable)

    /**
     * True only for products that have a color and no variations.
     */
    val hasColor: Boolean
        get() = productDTO.color.isNotEmpty() && variationDTOs.isEmpty()

    val storeOnHandInventory: Int
        get() = inventoryDTO?.storeOnhandInventory ?: 0

    override val inStockTextShorthand: String?
        get() = super<ProductActionable>.inStockTextShorthand

    /**
     * In-store purchase needs pick-up at store offered and a positive pick-up quantity; missing
     * data counts as not available.
     */
    val purchasableInStore: Boolean
        get() = storeAvailabilityDTO?.pickUpAtStoreAvailable == true && (inventoryDTO?.pickUpQuantityAvailable ?: 0) > 0

    val pickUpAtDcAvailable: Boolean
        get() = storeAvailabilityDTO?.pickUpAtDcAvailable == true

    /**
     * A large AR image enables door AR only when the "SendToRoomvo" property is not "true"; this
     * key differs from the "Roomvo" key read by advertisementType.
     */
    val hasDoorAr: Boolean
        get() = productDTO.getARImage(ImageSize.LARGE) != null && shouldCheckRoomVo.not()

    val shouldCheckRoomVo: Boolean
        get() = (productDTO.properties["SendToRoomvo"] as String?)?.toBoolean() == true

    /**
     * Only calculators with productTypeData count as supported; hasSupportedCalculatorTypes and
     * supportedCalculatorTypes apply the same test.
     */
    val hasSupportedCalculatorTypes: Boolean
        get() = calculatorDTOs.any { it.productTypeData != null }

    val supportedCalculatorTypes: List<ProductCalculator>
        get() = calculatorDTOs.filter { it.productTypeData != null }

    /**
     * The elvis operator binds tighter than &&, so a null designAndBuyType counts as empty;
     * availability shows only with details present, no override flag and no non-empty
     * design-and-buy type.
     */
    val showAvailability: Boolean
        get() = availabilityDetailsDTOs.isNotEmpty() && !productDTO.overrideProductStoreAvailabilityText && designAndBuyType?.isEmpty() ?: true

    val htmlAttributedPromotions: String?
        get() {
            // Each non-image promotion's title is wrapped in bold tags and entries are joined with
            // HTML line breaks; the string is empty only when the list is, which yields null.
            val promotions = nonImagePromotions.joinToString(separator = "<br/>", transform = ::boldPromotionTitle)
            return if (promotions.isEmpty()) null else promotions
        }

    val freeShipping: Boolean
        get() {
            // Free shipping needs all of these: an orderability code other than SHIP_TO_STORE or
            // PUAP, an orderable item that is neither an mmlParent nor a fixedBundleParent, a
            // courier free-shipping answer from availability (asked with a window-treatment flag),
            // and neither freight property.
            if (
                    storeProductDTO.guestOrderableCode != OrderabilityStatus.SHIP_TO_STORE &&
                    storeProductDTO.guestOrderableCode != OrderabilityStatus.PUAP &&
                    orderable &&
                    !productDTO.mmlParent &&
                    !productDTO.fixedBundleParent &&
                    storeAvailabilityDTO?.freeShippingCourier(productDTO.itemType == ItemType.WINDOW_TREATMENT) == true &&
                    !productDTO.properties.containsKey("Line_Item_Freight") &&
                    !productDTO.properties.containsKey("Freight_Charge")) {
                return true
            }
            return false
        }

    /**
     * Compares all fourteen constructor properties in declaration order; unlike contentEquals, any
     * difference in price, stock or lists makes two instances unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductDetails) return false

        if (productDTO != other.productDTO) return false
        if (storeProductDTO != other.storeProductDTO) return false
        if (rebateDisplay != other.rebateDisplay) return false
        if (inventoryDTO != other.inventoryDTO) return false
        if (storeAvailabilityDTO != other.storeAvailabilityDTO) return false
        if (variationDTOs != other.variationDTOs) return false
        if (availabilityDetailsDTOs != other.availabilityDetailsDTOs) return false
        if (factoryInstalledOptions != other.factoryInstalledOptions) return false
        if (optionalAccessories != other.optionalAccessories) return false
        if (requiredAccessories != other.requiredAccessories) return false
        if (imagePromotions != other.imagePromotions) return false
        if (nonImagePromotions != other.nonImagePromotions) return false
        if (calculatorDTOs != other.calculatorDTOs) return false
        if (servicePlans != other.servicePlans) return false

        return true
    }

    /**
     * Combines the same fourteen properties with the usual 31 multiplier, a null counting as 0, so
     * instances that are equal under equals hash alike.
     */
    override fun hashCode(): Int {
        var result = productDTO.hashCode()
        result = 31 * result + storeProductDTO.hashCode()
        result = 31 * result + (rebateDisplay?.hashCode() ?: 0)
        result = 31 * result + (inventoryDTO?.hashCode() ?: 0)
        result = 31 * result + (storeAvailabilityDTO?.hashCode() ?: 0)
        result = 31 * result + variationDTOs.hashCode()
        result = 31 * result + availabilityDetailsDTOs.hashCode()
        result = 31 * result + factoryInstalledOptions.hashCode()
        result = 31 * result + optionalAccessories.hashCode()
        result = 31 * result + requiredAccessories.hashCode()
        result = 31 * result + imagePromotions.hashCode()
        result = 31 * result + nonImagePromotions.hashCode()
        result = 31 * result + calculatorDTOs.hashCode()
        result = 31 * result + servicePlans.hashCode()
        return result
    }


    /**
     * Writes in constructor order: the two required records directly, each nullable record behind
     * a 1/0 presence flag, and each list behind its element count; CREATOR reads back in exactly
     * this order, so a change here must be mirrored there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        productDTO.writeToParcel(dest, flags)
        storeProductDTO.writeToParcel(dest, flags)
        if (rebateDisplay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rebateDisplay.writeToParcel(dest, flags)
        }
        if (inventoryDTO == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            inventoryDTO.writeToParcel(dest, flags)
        }
        if (storeAvailabilityDTO == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            storeAvailabilityDTO.writeToParcel(dest, flags)
        }
        dest.writeInt(variationDTOs.size)
        for (variation in variationDTOs) {
            variation.writeToParcel(dest, flags)
        }
        dest.writeInt(availabilityDetailsDTOs.size)
        for (availabilityDetails in availabilityDetailsDTOs) {
            availabilityDetails.writeToParcel(dest, flags)
        }
        // Nested lists write an outer count, then for each inner list its own count followed by
        // its options, e.g. [[a, b], []] writes 2, 2, a, b, 0.
        dest.writeInt(factoryInstalledOptions.size)
        for (options in factoryInstalledOptions) {
            dest.writeInt(options.size)
            for (option in options) {
                option.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(optionalAccessories.size)
        for (accessory in optionalAccessories) {
            accessory.writeToParcel(dest, flags)
        }
        dest.writeInt(requiredAccessories.size)
        for (accessory in requiredAccessories) {
            accessory.writeToParcel(dest, flags)
        }
        dest.writeInt(imagePromotions.size)
        for (promotion in imagePromotions) {
            promotion.writeToParcel(dest, flags)
        }
        dest.writeInt(nonImagePromotions.size)
        for (promotion in nonImagePromotions) {
            promotion.writeToParcel(dest, flags)
        }
        dest.writeInt(calculatorDTOs.size)
        for (calculator in calculatorDTOs) {
            calculator.writeToParcel(dest, flags)
        }
        dest.writeInt(servicePlans.size)
        for (servicePlan in servicePlans) {
            servicePlan.writeToParcel(dest, flags)
        }
    }

    /**
     * Returns 0, meaning the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /** A promotion's title in bold. */
        @JvmStatic
        fun boldPromotionTitle(promotion: Promotion) = "<b>${promotion.title}</b>"

        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ProductDetails> = object : Parcelable.Creator<ProductDetails> {
            // Reads fields back in the order writeToParcel wrote them; a 0 flag yields null and
            // each count sets how many elements are read, so a single mismatch shifts every later
            // read.
            override fun createFromParcel(parcel: Parcel): ProductDetails =
                ProductDetails(
                    parcelableCreator<Product>().createFromParcel(parcel),
                    StoreProduct.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else RebateDisplay.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Inventory.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else StoreAvailability.CREATOR.createFromParcel(parcel),
                    mutableListOf<Variations>().apply {
                        repeat(parcel.readInt()) {
                            add(Variations.CREATOR.createFromParcel(parcel))
                        }
                    },
                    mutableListOf<AvailabilityDetails>().apply {
                        repeat(parcel.readInt()) {
                            add(parcelableCreator<AvailabilityDetails>().createFromParcel(parcel))
                        }
                    },
                    mutableListOf<List<FactoryInstalledOption>>().apply {
                        // Rebuilds the option groups by reading an inner count for each outer
                        // entry, matching the two-level layout written by writeToParcel.
                        repeat(parcel.readInt()) {
                            add(mutableListOf<FactoryInstalledOption>().apply {
                                repeat(parcel.readInt()) {
                                    add(FactoryInstalledOption.CREATOR.createFromParcel(parcel))
                                }
                            })
                        }
                    },
                    mutableListOf<Accessory>().apply {
                        repeat(parcel.readInt()) {
                            add(Accessory.CREATOR.createFromParcel(parcel))
                        }
                    },
                    mutableListOf<Accessory>().apply {
                        repeat(parcel.readInt()) {
                            add(Accessory.CREATOR.createFromParcel(parcel))
                        }
                    },
                    mutableListOf<Promotion>().apply {
                        repeat(parcel.readInt()) {
                            add(Promotion.CREATOR.createFromParcel(parcel))
                        }
                    },
                    mutableListOf<Promotion>().apply {
                        repeat(parcel.readInt()) {
                            add(Promotion.CREATOR.createFromParcel(parcel))
                        }
                    },
                    mutableListOf<ProductCalculator>().apply {
                        repeat(parcel.readInt()) {
                            add(parcelableCreator<ProductCalculator>().createFromParcel(parcel))
                        }
                    },
                    mutableListOf<ServicePlan>().apply {
                        repeat(parcel.readInt()) {
                            add(ServicePlan.CREATOR.createFromParcel(parcel))
                        }
                    },
                )

            // Creates an array of nulls of the requested size for the Parcelable framework.
            override fun newArray(size: Int): Array<ProductDetails?> = arrayOfNulls(size)
        }
    }
}
