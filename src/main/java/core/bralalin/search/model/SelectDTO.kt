/*
 * Holds one product from a search result and answers the SearchProduct contract, mostly by
 * delegating to that interface's default implementations. Pricing, stock and availability values
 * come from the nested priceAndAvailability record and fall back to false, zero or enum defaults
 * when it is absent. When bargainItem is set, list price, savings text and offer text switch to
 * the raysList prices and the store name and distance. Derived members are getters with no cached
 * state, so each read recomputes. inStockText reads the selected store from StoreManager at call
 * time, and toBargainItem turns the record into a BargainItem.
 */
package core.bralalin.search.model

import android.os.Parcelable
import core.bralalin.products.model.CalculatedMainImageBanner
import core.bralalin.products.model.ItemType
import core.bralalin.products.model.MainImageBanner
import core.bralalin.products.model.MapDisplayType
import core.bralalin.products.model.RentalCode
import core.bralalin.products.model.pricing.PricingRebate
import core.bralalin.rayslist.model.BargainItem
import core.bralalin.store.StoreManager
import core.utils.PriceUtilsJvm
import core.utils.isNotEmpty
import core.utils.normalize
import core.utils.trimTrailingZeros
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every constructor field except itemId and title has a default, so decoding tolerates missing
 * keys. The JSON key itemType fills itemTypeString, while the typed itemType further down comes
 * from the interface default.
 */
@Parcelize
@Serializable
data class SelectDTO(
    override val itemId: String,
    override val promotionIds: List<String> = emptyList(),
    override val bralalinSku: String? = null,
    override val title: String,
    override val fullImagePath: String? = null,
    override val fullImageMediumPath: String? = null,
    override val brandName: String? = null,
    override val variationCount: Int = 0,
    val raysListSalePrice: Double? = null,
    val distance: Double = 0.0,
    val priceDisplay: String? = null,
    @SerialName(value="itemType")
    override val itemTypeString: String? = null,
    val priceAndAvailability: PriceAndStatusDTO? = null,
    override val priceInfo: String? = null,
    override val shortDescription: String? = null,
    override val compositeModelNumber: String? = null,
    override val modelNumber: String? = null,
    override val unitOfMeasure: String? = null,
    val storeName: String? = null,
    val storeId: String? = null,
    val longDescription: String? = null,
    override val qty: Double? = null,
    val raysListListPrice: Double? = null,
    val documentPosition: Int = 0,
    override val bargainItem: Boolean = false,
    override val properties: Map<String, String> = emptyMap(),
    override val mmlParent: Boolean = false,
    override val fixedBundleParent: Boolean = false,
    override val fioavailable: Boolean = false,
    override val showAddToCart: Boolean = false,
    override val additionalVariationCount: Int = 0,
    override val hideVariationCount: Boolean = false,
    override val variations: List<SelectVariation> = emptyList(),
    override val requiredAccessoryIds: List<String> = emptyList(),
    override val color: String? = null,
    override val fullRolloverImagePath: String? = null,
    val rebateDisplay: SearchRebateDisplay? = null,
    override val categoryIds: List<String> = emptyList(),
    override val mainImageBanner: MainImageBanner = MainImageBanner.NONE
): Parcelable, SearchProduct {
    // Position in the result document; it is 0 when documentPosition was not supplied.
    override val itemPosition: Int
        get() = documentPosition
    override val extendedTitle: String?
        get() = super.extendedTitle
    override val overlayImagePath: String?
        get() = super.overlayImagePath
    // This flag and the other priceAndAvailability flags read as false whenever the nested record
    // is null.
    override val clearance: Boolean
        get() = priceAndAvailability?.clearance ?: false
    override val orderable: Boolean
        get() = priceAndAvailability?.orderable ?: false
    override val image: String?
        get() = super.image
    override val deliverFromStoreAvailable: Boolean
        get() = priceAndAvailability?.deliverFromStoreAvailable ?: false
    override val shipToGuestAvailable: Boolean
        get() = priceAndAvailability?.shipToGuestAvailable ?: false
    override val volumePriceAvailable: Boolean
        get() = priceAndAvailability?.volumePriceAvailable ?: false

    // The qualified super call picks SearchProduct's default body for this member and the other
    // super<SearchProduct> members.
    override val isSteelCut: Boolean
        get() = super<SearchProduct>.isSteelCut
    override val isCustomCut: Boolean
        get() = super<SearchProduct>.isCustomCut
    override val isCarpetCut: Boolean
        get() = super<SearchProduct>.isCarpetCut
    override val isGiftCard: Boolean
        get() = super<SearchProduct>.isGiftCard
    // Prefers priceDisplay and skips both null and empty strings; for example, priceDisplay ""
    // with priceInfo "$5" yields "$5", and both null yields null.
    override val formattedPrice: String?
        get() = priceDisplay.takeUnless { it.isNullOrEmpty() } ?: priceInfo

    override val showStorePricing: Boolean
        get() = priceAndAvailability?.showStorePricing ?: false
    override val comparableSpecifications: List<Pair<String, String>>
        get() = super.comparableSpecifications
    override val sku: String?
        get() = bralalinSku
    override val formattedUnit: String
        get() = super.formattedUnit
    override val accessibleTitle: String?
        get() = super.accessibleTitle

    // Non-null only for a bargain item that has a storeName. The distance line is appended when
    // distance is at least 0.1, so an item 0.05 away gets the single offer line.
    val limitedTimeOffer: String?
        get() {
            val name = storeName
            return if (bargainItem && name != null) {
                with(StringBuilder("Limited Time Offer (${name.normalize()})")) {
                    if (distance >= .1) {
                        append("\n${distance.trimTrailingZeros()} miles from Selected Store")
                    }
                    toString()
                }
            } else null
        }

    // Null when there is no bargain sale price.
    val formattedBargainPrice: String?
        get() = raysListSalePrice?.let { PriceUtilsJvm.formatPrice(it, true, true) }

    // Bargain items never fall back to the interface text; they return either their own savings
    // line or null.
    override val youSaveText: String?
        get() {
            if (bargainItem) {
                // A missing price counts as 0.0. For example, list 20.0 and sale 15.0 give 5.0. A
                // difference under one cent, including a sale price above the list price, returns
                // null.
                val priceAmount = (raysListListPrice ?: 0.0) - (raysListSalePrice ?: 0.0)
                if (priceAmount >= 0.01) {
                    val amount = PriceUtilsJvm.formatPrice(priceAmount, true, true)
                    // The regex removes every literal ".00" from the formatted amount, not only a
                    // trailing one.
                    return "You Save ${amount.replace("\\.00".toRegex(), "")} with Sale Price"
                }
                return null
            }
            return super.youSaveText
        }

    override val formattedTitle: String
        get() = super<SearchProduct>.formattedTitle

    override val designAndBuyType: String?
        get() = super<SearchProduct>.designAndBuyType
    override val designAndBuyUrl: String?
        get() = super<SearchProduct>.designAndBuyUrl
    // Reads as 0.0 when there is no price record, as do minimumAdvertisedPrice and listPrice
    // below.
    override val salePrice: Double
        get() = priceAndAvailability?.salePrice ?: 0.0
    override val minimumAdvertisedPrice: Double
        get() = priceAndAvailability?.minimumAdvertisedPrice ?: 0.0
    override val mapDisplayType: MapDisplayType
        get() = priceAndAvailability?.mapDisplayType ?: MapDisplayType.NORMAL
    // Bargain items report the raysList list price and ignore priceAndAvailability entirely.
    override val listPrice: Double
        get() = (if (bargainItem) raysListListPrice else priceAndAvailability?.listPrice) ?: 0.0
    override val rentalCode: RentalCode
        get() = priceAndAvailability?.rentalCode ?: RentalCode.NONE
    // availabilityText always comes first when non-null. The in-stock line follows; only when that
    // line is null or empty does "Pick Up at Store" appear, and then only for items with
    // variations or an mml parent. Nulls are dropped at the end.
    override val availabilityMessages: List<String>
        get() {
            val messages = mutableListOf<String?>()
            messages.add(availabilityText)
            val inStockText = inStockText
            if (isNotEmpty(inStockText)) {
                messages.add(inStockText)
            } else {
                val priceAndAvailability = this.priceAndAvailability
                if (priceAndAvailability?.pickUpAtStoreAvailable == true
                    && (hasVariations || mmlParent)) {
                    messages.add("Pick Up at Store")
                }
            }
            return messages.filterNotNull()
        }
    // Produced only for non-rental items with positive store on-hand inventory; rentals and zero
    // stock give null.
    override val inStockText: String?
        get() {
            val priceAndAvailability = priceAndAvailability
            if (priceAndAvailability != null) {
                val inventoryAmount = priceAndAvailability.storeOnhandInventory
                if (rentalCode == RentalCode.NONE && inventoryAmount > 0) {
                    // The store name comes from the currently selected store at read time, not
                    // from this record's storeName.
                    val storeDetails = StoreManager.getSelectedStore()
                    return "$inventoryAmount In-Stock at ${storeDetails?.storeName}"
                }
            }
            return null
        }

    override val fullImageOverlayPath: String?
        get() = priceAndAvailability?.fullImageOverlayPath
    override val rebateDetails: List<SearchRebate>
        get() = rebateDisplay?.rebateDetails ?: emptyList()
    override val totalRebateAmount: Double
        get() = rebateDisplay?.totalRebateAmount ?: 0.0

    // Builds a fresh BargainItem on each read, copying identity, text and raysList prices from
    // this record.
    val toBargainItem: BargainItem
        get() {
            val itemId = itemId
            // fallback store when the item carries none
            val storeId = storeId ?: "3598"
            val modelNumber = modelNumber
            val title = title
            val description = longDescription
            val sku = bralalinSku
            val quantity = qty
            // A missing qty becomes a quantity of 1.0.
            val amount = quantity?.toDouble() ?: 1.0
            val salePrice = raysListSalePrice
            val listPrice = raysListListPrice
            // image1 is the last path segment of imagePath, or null when imagePath is null.
            val parameters = mapOf("image1" to imagePath?.substringAfterLast("/"))
            // filterValues keeps only String values, so a null image1 is dropped and the
            // properties map can be empty; the unchecked cast rests on that filter.
            @Suppress("UNCHECKED_CAST")
            return BargainItem(
                bargainItemId = itemId,
                storeId = storeId.orEmpty(),
                modelNumber = modelNumber,
                title = title,
                description = description,
                sku = sku,
                qty = amount,
                unitOfMeasure = unitOfMeasure,
                originalPrice = listPrice,
                sellingPrice = salePrice,
                properties = parameters.filterValues { it is String } as Map<String, String>,
                mediaPath = image?.substringBeforeLast("/")?.substringBeforeLast("/")
            )
        }

    override val promoCount: Int
        get() = super.promoCount
    // Promotion lookup is entirely the interface default, given the caller's id-to-display map.
    override fun getPromoDisplay(promotions: Map<String, PromoDisplay>) = super<SearchProduct>.getPromoDisplay(promotions)

    // Rebate sums come from rebateDisplay through rebateDetails and totalRebateAmount above. They
    // are empty or 0.0 when rebateDisplay is null.
    override val formattedTotalRebateAmount: String
        get() = super.formattedTotalRebateAmount

    override val hasSpecialRebate: Boolean
        get() = super<SearchProduct>.hasSpecialRebate
    override val formattedListPrice: String?
        get() = super.formattedListPrice
    override val formattedSalePrice: String
        get() = super.formattedSalePrice
    override val newAtBralalin: Boolean
        get() = super.newAtBralalin
    // Delegated, yet availabilityMessages depends on it to decide whether the pickup line appears.
    override val hasVariations: Boolean
        get() = super.hasVariations
    override val colorVariationMoreText: String?
        get() = super.colorVariationMoreText
    override val variationsText: String?
        get() = super.variationsText
    override val productUrl: String?
        get() = super.productUrl
    override val rolloverImagePath: String?
        get() = super.rolloverImagePath

    override val hasFioOptions: Boolean
        get() = super<SearchProduct>.hasFioOptions
    override val hasOptions: Boolean
        get() = super<SearchProduct>.hasOptions
    override val isClearance: Boolean
        get() = super<SearchProduct>.isClearance
    override val isTruss: Boolean
        get() = super<SearchProduct>.isTruss
    override val pricingRebates: List<PricingRebate>
        get() = super<SearchProduct>.pricingRebates
    override val calculatedMainImageBanner: CalculatedMainImageBanner?
        get() = super<SearchProduct>.calculatedMainImageBanner
    override val itemType: ItemType?
        get() = super<SearchProduct>.itemType
    override val openSku: String?
        get() = super<SearchProduct>.openSku
    // For bargain items, youSaveText computes its own difference from raysList prices and does not
    // read this value.
    override val youSave: Double
        get() = super<SearchProduct>.youSave
}
