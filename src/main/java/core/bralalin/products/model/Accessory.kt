/*
 * Accessory is a product model that kotlinx serialization can read and that Android can pass
 * between components as a Parcelable. Most ProductActionable members are overridden only to return
 * the interface's default through super<ProductActionable>. The class gives its own answers for
 * pricing, stock text, availability, rebates and fixed attributes. writeToParcel and
 * CREATOR.createFromParcel must handle the constructor fields in exactly the same order and
 * encoding. updateWithCustomPrice returns a repriced copy and leaves the receiver unchanged.
 */
package core.bralalin.products.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.networking.resolveEnvironmentUrl
import core.bralalin.products.ProductType
import core.bralalin.products.model.custom.CustomPrice
import core.bralalin.products.model.pricing.PricingCalculations
import core.bralalin.products.model.pricing.PricingRebate
import core.bralalin.store.StoreManager
import core.utils.PriceUtilsJvm
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

/**
 * Only title and itemId have no default, so deserialized data and createFromParcel must always
 * supply them; every other field falls back to an empty, zero or false value.
 */
@Serializable
data class Accessory(
    override val image: String? = null,
    override val title: String,
    val fullUrl: String? = null,
    override val compositeModelNumber: String? = null,
    override val itemId: String,
    override val salePrice: Double = 0.0,
    override val listPrice: Double = 0.0,
    override val orderable: Boolean = false,
    val clearance: Boolean = false,
    val available: Boolean = false,
    override val showStorePricing: Boolean = false,
    val measurementAccessory: Boolean = false,
    override val properties: Map<String, String> = emptyMap(),
    val storeOnHandInventory: Int = 0,
    val rebateDisplay: RebateDisplay? = null,
    override val sku: String? = null,
    override val modelNumber: String? = null,
    override val mapDisplayType: MapDisplayType = MapDisplayType.NORMAL,
    override val minimumAdvertisedPrice: Double = 0.0,
    override val mmlParent: Boolean = false,
    override val fixedBundleParent: Boolean = false,
) : ProductActionable, Parcelable {
    /**
     * When rebateDisplay is null, the list is empty instead of null, so callers can iterate over
     * it without a null check.
     */
    override val pricingRebates: List<PricingRebate>
        get() = rebateDisplay?.pricingRebates ?: emptyList()

    /**
     * Accessories never report an item type, whatever the payload contains.
     */
    override val itemType: ItemType?
        get() = null

    /**
     * Each getter of this form only forwards to the ProductActionable default, so changing that
     * default changes Accessory too; replace the body here to give accessories different
     * behaviour.
     */
    override val categories: List<String>
        get() = super<ProductActionable>.categories

    override val designAndBuyType: String?
        get() = super<ProductActionable>.designAndBuyType

    override val designAndBuyUrl: String?
        get() = super<ProductActionable>.designAndBuyUrl

    override val alternateUom: String?
        get() = super<ProductActionable>.alternateUom

    override val alternateUomQuantity: String?
        get() = super<ProductActionable>.alternateUomQuantity

    override val displayAlternatePrice: Boolean
        get() = super<ProductActionable>.displayAlternatePrice

    override val cartLineType: String
        get() = super<ProductActionable>.cartLineType

    override val displaySku: String?
        get() = super<ProductActionable>.displaySku

    override val isOpenSku get() = super<ProductActionable>.isOpenSku

    override val displayModelNumber: String?
        get() = super<ProductActionable>.displayModelNumber

    override val extendedTitle: String?
        get() = super<ProductActionable>.extendedTitle

    override val accessibleExtendedTitle: String
        get() = super<ProductActionable>.accessibleExtendedTitle

    override val accessibleTitle: String?
        get() = super<ProductActionable>.accessibleTitle

    override val formattedExtendedTitle: String
        get() = super<ProductActionable>.formattedExtendedTitle

    override val formattedTitle: String
        get() = super<ProductActionable>.formattedTitle

    override val canAddToProductList: Boolean
        get() = super<ProductActionable>.canAddToProductList

    override val canAddToRegistry: Boolean
        get() = super<ProductActionable>.canAddToRegistry

    override val canAddToGiftRegistry: Boolean
        get() = super<ProductActionable>.canAddToGiftRegistry

    override val productIdentifier: String?
        get() = super<ProductActionable>.productIdentifier

    override fun getImagePath(size: ImageSize): String? {
        return super<ProductActionable>.getImagePath(size)
    }

    override val shouldShowPrice: Boolean
        get() = super<ProductActionable>.shouldShowPrice

    override val displayPrice: String?
        get() = super<ProductActionable>.displayPrice

    override val quantityInCart: Int
        get() = super<ProductActionable>.quantityInCart

    /**
     * Accessories are always priced per single unit, whatever the properties map holds.
     */
    override val unitOfMeasure: String
        get() = "each"

    override val color: String?
        get() = null
    /**
     * The count comes from storeOnHandInventory and the name from the store StoreManager currently
     * holds. For example, 3 on hand gives "3 In-Stock at " followed by that store name, while 0 or
     * a negative count gives null.
     */
    override val inStockText: String?
        get() {
            val inStockCount = storeOnHandInventory
            return if (inStockCount > 0) "$inStockCount In-Stock at ${StoreManager.instance.currentStore?.storeName}" else null
        }
    /**
     * The open SKU is the plain sku, so it is null whenever sku is null.
     */
    override val openSku: String?
        get() = sku
    override val mapText: String?
        get() = null
    /**
     * Without a rebateDisplay there is no special rebate and the total rebate below is 0.0.
     */
    override val hasSpecialRebate: Boolean
        get() = rebateDisplay?.hasSpecialRebate ?: false
    override val totalRebateAmount: Double
        get() = rebateDisplay?.totalRebateAmount ?: 0.0
    override val rentalCode get() = RentalCode.NONE
    /**
     * A null fullUrl stays null; otherwise the stored URL goes through resolveEnvironmentUrl
     * before it is returned.
     */
    override val productUrl: String? get() = fullUrl?.resolveEnvironmentUrl()
    override val isTruss get() = false
    /**
     * Delivery from store and ship to guest both follow the single available flag, so they are
     * always equal for an accessory.
     */
    override val deliverFromStoreAvailable: Boolean get() = available
    override val shipToGuestAvailable: Boolean get() = available
    /**
     * The clearance flag alone is not enough; isSale, the interface default, must also be true.
     */
    override val isClearance get() = clearance && isSale
    override val inStockTextShorthand: String?
        get() = super<ProductActionable>.inStockTextShorthand
    override val availabilityText: String?
        get() = super<ProductActionable>.availabilityText
    /**
     * The short description is just the title, with no extra text added.
     */
    override val shortDescription: String
        get() = title
    override val hasOptions: Boolean
        get() = super<ProductActionable>.hasOptions
    override val hasFioOptions: Boolean
        get() = false
    override val hasVariations: Boolean
        get() = false

    override fun actionType(source: ProductActionSource) = super<ProductActionable>.actionType(source)
    override val isCarpetCut get() = super<ProductActionable>.isCarpetCut
    override val isSteelCut get() = super<ProductActionable>.isSteelCut
    override val isCustomCut get() = super<ProductActionable>.isCustomCut
    override val isGiftCard get() = super<ProductActionable>.isGiftCard
    override val showPricingByType: Boolean
        get() = super<ProductActionable>.showPricingByType
    override val isSalePriceBelowMapVariance get() = super<ProductActionable>.isSalePriceBelowMapVariance
    override val isListPriceBelowMapVariance get() = super<ProductActionable>.isListPriceBelowMapVariance
    override val mapVariancePercent: Double
        get() = super<ProductActionable>.mapVariancePercent
    override val giftCardPrice: String?
        get() = super<ProductActionable>.giftCardPrice
    override val hiddenProduct: Boolean
        get() = super<ProductActionable>.hiddenProduct
    override val isIncrementQty get() = super<ProductActionable>.isIncrementQty
    override val isPackagingCharge get() = super<ProductActionable>.isPackagingCharge
    override val showMmlComponents: Boolean
        get() = super<ProductActionable>.showMmlComponents
    override val modalCustomProduct: Boolean
        get() = super<ProductActionable>.modalCustomProduct
    override val nonModalCustomProduct: Boolean
        get() = super<ProductActionable>.nonModalCustomProduct
    /**
     * The sale price is shown only when it is positive and below the list price. For example, sale
     * 8.99 with list 10.0 formats 8.99. Sale 0.0 or 12.0 with list 10.0 formats 10.0.
     */
    override val formattedPrice: String
        get() {
            return if (salePrice < listPrice && salePrice > 0) {
                PriceUtilsJvm.formatPrice(salePrice, true, true)
            } else {
                PriceUtilsJvm.formatPrice(listPrice, true, true)
            }
        }
    override val internalPrice: Double
        get() = super<ProductActionable>.internalPrice
    override val mapDisplayPage: PricingCalculations.MapDisplayPage
        get() = super<ProductActionable>.mapDisplayPage
    override val isSale get() = super<ProductActionable>.isSale
    override val hasDisplayableSku: Boolean
        get() = super<ProductActionable>.hasDisplayableSku
    override val hasRebate: Boolean
        get() = super<ProductActionable>.hasRebate
    override val blockNavigationWithoutMeasurements: Boolean
        get() = super<ProductActionable>.blockNavigationWithoutMeasurements
    override val hasDisplayableModelNumber: Boolean
        get() = super<ProductActionable>.hasDisplayableModelNumber
    override val hasApproximatePrice: Boolean
        get() = super<ProductActionable>.hasApproximatePrice
    override val productIdentifierType: ProductType?
        get() = super<ProductActionable>.productIdentifierType
    override val overlayImagePath: String?
        get() = super<ProductActionable>.overlayImagePath
    override val fixedBundleComponent: Boolean
        get() = super<ProductActionable>.fixedBundleComponent

    /**
     * Only the two prices are replaced by the CustomPrice values; all other fields, rebateDisplay
     * included, carry over unchanged into the new instance.
     */
    fun updateWithCustomPrice(customPrice: CustomPrice): Accessory {
        return this.copy(salePrice = customPrice.salePrice, listPrice = customPrice.listPrice)
    }

    // Custom CREATOR
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Accessory> = object : Parcelable.Creator<Accessory> {
            // Reads must follow writeToParcel step for step, because a Parcel has no field names.
            // Reading one value out of order shifts every later read. The !! on title, itemId and
            // map entries throws if a null string was read.
            override fun createFromParcel(parcel: Parcel): Accessory {
                return Accessory(
                    image = parcel.readString(),
                    title = parcel.readString()!!,
                    fullUrl = parcel.readString(),
                    compositeModelNumber = parcel.readString(),
                    itemId = parcel.readString()!!,
                    salePrice = parcel.readDouble(),
                    listPrice = parcel.readDouble(),
                    orderable = parcel.readInt() != 0,
                    clearance = parcel.readInt() != 0,
                    available = parcel.readInt() != 0,
                    showStorePricing = parcel.readInt() != 0,
                    measurementAccessory = parcel.readInt() != 0,
                    properties = mutableMapOf<String, String>().apply {
                        // The entry count written first tells the loop how many key and value
                        // pairs follow; a count of 0 yields an empty map.
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            this[parcel.readString()!!] = parcel.readString()!!
                        }
                    },
                    storeOnHandInventory = parcel.readInt(),
                    rebateDisplay = if (parcel.readInt() != 0) RebateDisplay.CREATOR.createFromParcel(parcel) else null,
                    sku = parcel.readString(),
                    modelNumber = parcel.readString(),
                    mapDisplayType = MapDisplayType.valueOf(parcel.readString()!!),
                    minimumAdvertisedPrice = parcel.readDouble(),
                    mmlParent = parcel.readInt() != 0,
                    fixedBundleParent = parcel.readInt() != 0,
                )
            }
            // Android uses this to build typed arrays when unparcelling lists of accessories.
            override fun newArray(size: Int): Array<Accessory?> = arrayOfNulls(size)
        }
    }

    // Parcelable methods
    override fun describeContents(): Int = 0

    /**
     * Each boolean is written as the int 1 or 0, because createFromParcel turns any nonzero int
     * back into true. Adding, removing or reordering a write here needs the same change in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image)
        dest.writeString(title)
        dest.writeString(fullUrl)
        dest.writeString(compositeModelNumber)
        dest.writeString(itemId)
        dest.writeDouble(salePrice)
        dest.writeDouble(listPrice)
        dest.writeInt(if (orderable) 1 else 0)
        dest.writeInt(if (clearance) 1 else 0)
        dest.writeInt(if (available) 1 else 0)
        dest.writeInt(if (showStorePricing) 1 else 0)
        dest.writeInt(if (measurementAccessory) 1 else 0)
        // The size goes in before the entries so the reader knows where the map ends and
        // storeOnHandInventory begins.
        dest.writeInt(properties.size)
        properties.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
        dest.writeInt(storeOnHandInventory)
        // The flag lets the reader tell a missing rebate from a present one, since rebateDisplay
        // is nullable and has no fixed size in the parcel.
        if (rebateDisplay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rebateDisplay.writeToParcel(dest, flags)
        }
        dest.writeString(sku)
        dest.writeString(modelNumber)
        // Writing name rather than ordinal ties the parcel to constant names, so renaming a
        // MapDisplayType constant changes what valueOf must match.
        dest.writeString(mapDisplayType.name)
        dest.writeDouble(minimumAdvertisedPrice)
        dest.writeInt(if (mmlParent) 1 else 0)
        dest.writeInt(if (fixedBundleParent) 1 else 0)
    }
}
