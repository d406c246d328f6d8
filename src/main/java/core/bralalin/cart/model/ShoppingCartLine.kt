package core.bralalin.cart.model

import android.os.Parcelable
import core.bralalin.products.model.Cartable
import core.bralalin.products.model.ItemType
import core.bralalin.products.model.MapDisplayType
import core.bralalin.products.model.ProductAction
import core.bralalin.products.model.ProductActionSource
import core.bralalin.products.model.ProductActionable
import core.bralalin.products.model.ProductLite
import core.bralalin.products.model.QuantifiableProduct
import core.bralalin.products.model.pricing.PricingCalculations
import core.bralalin.search.UrlId
import core.utils.ContentEquality
import core.utils.htmlToPlainText
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One line of the cart: the product, its quantity and pricing, how it is fulfilled, and what the
 * cart cell shows about it (messages, protection plans, accessories, the list it came from).
 */
@Serializable
@Parcelize
data class ShoppingCartLine(
    val id: String,
    override val cartLineType: String = "regular",
    override var quantity: Int = 1,
    val cartProduct: CartProduct,
    val pricing: PricingInfo = PricingInfo(),
    val selectGetItOption: SelectGetItOption = SelectGetItOption(),
    val associatedLineId: String? = null,
    val validationMessages: List<ValidationMessage> = emptyList(),
    val quantityMessage: ValidationMessage? = null,
    val displayValues: List<LineDisplayValue> = emptyList(),
    val fioEligible: Boolean = false,
    val fioDisplayValues: List<String> = emptyList(),
    val protectionPlans: List<ProtectionPlan> = emptyList(),
    var selectedProtectionPlanSku: String? = null,
    val accessories: List<CartAccessory> = emptyList(),
    val packagingChargeIds: List<String> = emptyList(),
    val promotionTitles: List<String> = emptyList(),
    override val categories: List<String> = emptyList(),
    val priceMessageText: String? = null,
    val leadTimeDisplay: String? = null,
    val fromList: FromList? = null,
    val lockQuantity: Boolean = false,
    val removable: Boolean = true,
    val giftCardBackerSelected: Boolean = false,
    val nationwideDeliverySelected: Boolean = false,
    val showNationwideDeliveryPromo: Boolean = false,
) : ProductLite, Cartable, QuantifiableProduct, ContentEquality, Parcelable {
    override val itemId: String? get() = cartProduct.itemId
    override val sku: String? get() = cartProduct.sku
    override val title: String get() = cartProduct.description.htmlToPlainText()
    override val image: String? get() = cartProduct.fullImagePath
    override val productUrl: String get() = UrlId.P.buildUrl(itemId, true)
    override val itemType: ItemType? get() = ProductActionable.getItemTypeFromCartLineType(cartLineType)
    override val modelNumber: String? get() = cartProduct.modelNumber
    override val compositeModelNumber: String? get() = cartProduct.compositeModelNumber
    override val color: String? get() = null
    override val mmlParent: Boolean get() = componentRollup == BundleType.MML
    override val fixedBundleParent: Boolean get() = componentRollup == BundleType.FIXED_BUNDLE

    /** A line is already in the cart: it was orderable, and it offers no product action of its own. */
    override val orderable: Boolean get() = true
    override fun actionType(source: ProductActionSource): ProductAction? = null

    override val salePrice: Double get() = pricing.unitPrice
    override val listPrice: Double get() = pricing.wasPrice
    override val minimumAdvertisedPrice: Double get() = 0.0
    override val formattedPrice: String get() = pricing.formattedProductSubtotal
    override val mapDisplayType: MapDisplayType get() = pricing.mapDisplayType
    override val mapDisplayPage: PricingCalculations.MapDisplayPage get() = PricingCalculations.MapDisplayPage.CART
    override val mapText: String? get() = pricing.mapText

    override val isClearance: Boolean get() = cartProduct.clearance

    /** The bundle this line rolls up, if it is a roll-up line. */
    val componentRollup: BundleType? get() = BundleType.entries.firstOrNull { cartLineType.contains(it.type) }
    val isComponentRollup: Boolean get() = componentRollup != null

    /** The bundle this line is a component of, if it is a component line. */
    val parentComponentType: BundleType?
        get() = if (isComponentRollup) null else BundleType.entries.firstOrNull { cartLineType.contains(it.childType) }
    val isComponent: Boolean get() = associatedLineId != null && parentComponentType != null
    val shouldShowComponents: Boolean get() = componentRollup?.showComponents == true

    /** Matches "custom" only as a whole underscore-separated segment, as in "external_custom". */
    val isCustom: Boolean
        get() = cartLineType.contains(Regex("(^|.+_)custom($|_.+)", RegexOption.IGNORE_CASE)) ||
            cartLineType == "rolled_good_cut" || cartLineType == "swatch"
    val canNavigate: Boolean get() = !isCustom
    val canEditModally: Boolean get() = isCustom && itemId != null
    val canSaveForLater: Boolean get() = cartLineType.contains("regular", ignoreCase = true) || (isComponentRollup && !isCustom)
    val hasMenu: Boolean get() = canSaveForLater || canEditModally
    val isPackagingCharge: Boolean get() = title.contains("packaging charge", ignoreCase = true)

    val hasBlockingErrors: Boolean get() = validationMessages.any { it.isError() }
    val hasAnyErrors: Boolean get() = validationMessages.any { !it.isInformational() }
    val hasDisplayValidation: Boolean get() = validationMessages.any { !it.message.isNullOrEmpty() }

    /** The selected get-it type; throws when none is selected. */
    val selectedShippingOption: GetItType get() = selectGetItOption.requireSelectedGetItType

    /** The selected get-it type by the names the counts use: delivery, pickup, plant, email, shipping. */
    val selectedShippingOptionType: String?
        get() = when (selectGetItOption.selectedGetItType) {
            null -> null
            GetItType.DELIVERY -> "delivery"
            GetItType.PICK_UP_AT_STORE, GetItType.PICK_UP_AT_DC -> "pickup"
            GetItType.PICK_UP_AT_PLANT -> "plant"
            GetItType.FACTORY_DIRECT -> if (isGiftCard) "email" else "shipping"
        }

    val selectedProtectionPlan: ProtectionPlan? get() = protectionPlans.firstOrNull { it.sku == selectedProtectionPlanSku }
    val protectionPlanImageUrl: String? get() = selectedProtectionPlan?.imageUrl

    val selectedAccessories: List<CartAccessory> get() = accessories.filter { it.selected && !it.hidden }
    val unselectedAccessories: List<CartAccessory> get() = accessories.filter { !it.selected && !it.hidden }

    val fromMyList: Boolean get() = fromList?.listType == ListType.LIST
    val variationDisplay: String? get() = cartProduct.variation.takeIf { cartProduct.hasDisplayVariation }

    /** Null when the unit price equals the subtotal, as with a single item. */
    val unitPriceText: StringDesc?
        get() = if (pricing.unitPrice == pricing.productSubtotal) null
            else "${pricing.formattedUnitPrice}${pricing.unitOfMeasure.orEmpty()}".desc()

    /** Compares quantity, product, fulfilment and pricing, e.g. to tell whether an update changed the line. */
    override fun contentEquals(other: Any): Boolean =
        other is ShoppingCartLine && id == other.id && quantity == other.quantity &&
            cartProduct == other.cartProduct && selectGetItOption == other.selectGetItOption &&
            contentMatches(pricing, other.pricing)
}


/**
 * Removes the component lines that directly follow their component rollup line.
 */
fun List<ShoppingCartLine>.filterOutComponents(): List<ShoppingCartLine> {
    // Works on a copy, so the receiver list is left unchanged.
    val filteredComponentItems = this.toMutableList()
    var currentRollupComponentId: String? = null

    var i = 0
    while (i < filteredComponentItems.size) {
        val currentItem = filteredComponentItems[i]

        // A rollup starts a new run and replaces any run already active.
        if (currentItem.isComponentRollup) {
            currentRollupComponentId = currentItem.id
        } else if (currentRollupComponentId != null && currentItem.associatedLineId == currentRollupComponentId) {
            filteredComponentItems.removeAt(i)
            // Step back so the line shifted into slot i is checked next.
            i--
        } else {
            // Any other line ends the run, so later components of that rollup are kept.
            currentRollupComponentId = null
        }

        i++
    }

    return filteredComponentItems
}

fun List<ShoppingCartLine>.getChildComponents(
    componentParentId: String,
): List<ShoppingCartLine> {
    // Returns an empty list when no line carries this associated id.
    return this
        .filter { componentParentId == it.associatedLineId }
        .sortedWith(SortedByErrorPriority())
}

/**
 * The number of non-rollup items with the "delivery" shipping option.
 */
val List<ShoppingCartLine>.itemsDeliveryCount: Int
    get() = count { it.selectedShippingOptionType == "delivery" && !it.isComponentRollup }

/**
 * The number of non-rollup items with the "email" shipping option.
 */
val List<ShoppingCartLine>.itemsEmailCount: Int
    get() = count { it.selectedShippingOptionType == "email" && !it.isComponentRollup }

/**
 * The number of non-rollup items with the "plant" shipping option.
 */
val List<ShoppingCartLine>.itemsPUAPCount: Int
    get() = count { it.selectedShippingOptionType == "plant" && !it.isComponentRollup }

/**
 * The number of non-rollup items with the "pickup" shipping option.
 */
val List<ShoppingCartLine>.itemsPickupCount: Int
    get() = count { it.selectedShippingOptionType == "pickup" && !it.isComponentRollup }

/**
 * The number of non-rollup, non-packaging items that are not covered by any of the other shipping options.
 */
val List<ShoppingCartLine>.itemsShippingCount: Int
    get() = count { !it.isPackagingCharge && !it.isComponentRollup } -
            itemsDeliveryCount -
            itemsPickupCount -
            itemsPUAPCount -
            itemsEmailCount

/**
 * The shipping count breakdown is shown when there are more than one type or shipping options for a given
 * list of shopping cart lines (items).
 */
val List<ShoppingCartLine>.showShippingItemizer: Boolean
    get() {
        // Counts how many of the five shipping types occur; true only when two or more do.
        var shippingItemizations = 0
        if (itemsDeliveryCount > 0) shippingItemizations++
        if (itemsPickupCount > 0) shippingItemizations++
        if (itemsPUAPCount > 0) shippingItemizations++
        if (itemsShippingCount > 0) shippingItemizations++
        if (itemsEmailCount > 0) shippingItemizations++
        return shippingItemizations > 1
    }
