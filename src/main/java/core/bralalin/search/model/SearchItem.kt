/*
 * Models one search-result product that is decoded from JSON by kotlinx.serialization and passed
 * between Android components as a Parcelable. Its computed properties adapt the raw fields to the
 * SearchProduct contract: price text from list or sale price less rebates, and availability lines
 * that can name the current store through StoreManager. writeToParcel and Creator.createFromParcel
 * form one hand-written binary format, so every field must be written and read in the same order
 * with the same encoding.
 */
package core.bralalin.search.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.products.model.MainImageBanner
import core.bralalin.products.model.MapDisplayType
import core.bralalin.products.model.RentalCode
import core.bralalin.store.StoreManager
import core.utils.PriceUtilsJvm
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except itemId and title has a default, so JSON missing those keys still decodes;
 * the JSON key itemType fills itemTypeString.
 */
@Serializable
class SearchItem(
    override val itemId: String,
    override val promotionIds: List<String> = emptyList(),
    override val bralalinSku: String? = null,
    override val title: String,
    override val fullImagePath: String? = null,
    override val brandName: String? = null,
    override val fullImageMediumPath: String? = null,
    override val variationCount: Int = 0,
    @SerialName("itemType")
    override val itemTypeString: String? = null,
    override val salePrice: Double = 0.0,
    override val minimumAdvertisedPrice: Double = 0.0,
    val displayType: MapDisplayType = MapDisplayType.NORMAL,
    override val fullImageOverlayPath: String? = null,
    override val clearance: Boolean = false,
    override val orderable: Boolean = false,
    override val deliverFromStoreAvailable: Boolean = false,
    override val shipToGuestAvailable: Boolean = false,
    override val volumePriceAvailable: Boolean = false,
    override val rentalCode: RentalCode = RentalCode.NONE,
    override val priceInfo: String? = null,
    override val shortDescription: String? = null,
    override val compositeModelNumber: String? = null,
    override val modelNumber: String? = null,
    override val unitOfMeasure: String? = null,
    override val totalRebateAmount: Double = 0.0,
    override val qty: Double? = null,
    override val listPrice: Double = 0.0,
    override val itemPosition: Int = 0,
    override val properties: Map<String, String> = emptyMap(),
    override val mmlParent: Boolean = false,
    override val fixedBundleParent: Boolean = false,
    override val fioavailable: Boolean = false,
    val showButton: Boolean = false,
    override val additionalVariationCount: Int = 0,
    override val hideVariationCount: Boolean = false,
    override val variations: List<SelectVariation> = emptyList(),
    val availableMessage: String? = null,
    val availabilities: List<String> = emptyList(),
    override val requiredAccessoryIds: List<String> = emptyList(),
    override val color: String? = null,
    override val fullRolloverImagePath: String? = null,
    override val showStorePricing: Boolean = true,
    override val rebateDetails: List<SearchRebate> = emptyList(),
    override val categoryIds: List<String> = emptyList(),
    override val mainImageBanner: MainImageBanner = MainImageBanner.NONE,
): Parcelable, SearchProduct {
    // Exposes showButton under the SearchProduct name; bargainItem and mapDisplayType below adapt
    // fields the same way, with bargainItem fixed to false.
    override val showAddToCart: Boolean
        get() = showButton

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    override val bargainItem: Boolean
        get() = false

    override val mapDisplayType: MapDisplayType
        get() = displayType

    // Drops each availability line that starts with availableMessage, then appends inStockText,
    // and filterNotNull removes it when it is null. Example: availabilities ["5 in stock", "Ships
    // free"] with availableMessage "5 in stock" at a custom store gives ["Ships free", "5 in stock
    // at <store name>"].
    override val availabilityMessages: List<String>
        get() = (availabilities.filter { availableMessage == null || !it.startsWith(availableMessage) } + inStockText).filterNotNull()

    // A list price of 99999.99 yields no formatted price
    override val formattedPrice: String?
        get() = when {
            listPrice == 99999.99 -> null
            // Rebates are subtracted from whichever base price applies. Example: listPrice 20.0,
            // totalRebateAmount 5.0, not on sale, formats 15.0.
            isSale -> PriceUtilsJvm.formatPrice(salePrice - totalRebateAmount, true, true)
            else -> PriceUtilsJvm.formatPrice(listPrice - totalRebateAmount, true, true)
        }

    // Non-null only when the current store is custom and the message starts with a digit from 1 to
    // 9. For example, "3 available" qualifies and "0 available" does not; the store name is then
    // appended.
    override val inStockText: String?
        get() = availableMessage?.takeIf {
            StoreManager.isCustomStore() && """^[1-9]""".toRegex().containsMatchIn(it)
        }?.let { "$it at ${StoreManager.getStoreDetails()?.storeName}" }

    // Each write here has a matching read in Creator.createFromParcel. Adding, removing or
    // reordering one side without the other shifts every later read.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemId)
        dest.writeStringList(promotionIds)
        dest.writeString(bralalinSku)
        dest.writeString(title)
        dest.writeString(fullImagePath)
        dest.writeString(brandName)
        dest.writeString(fullImageMediumPath)
        dest.writeInt(variationCount)
        dest.writeString(itemTypeString)
        dest.writeDouble(salePrice)
        dest.writeDouble(minimumAdvertisedPrice)
        // Enums travel as their constant names and are restored with valueOf, so a constant
        // renamed between write and read throws IllegalArgumentException.
        dest.writeString(displayType.name)
        dest.writeString(fullImageOverlayPath)
        // Booleans are written as 1 or 0 and read back as non-zero.
        dest.writeInt(if (clearance) 1 else 0)
        dest.writeInt(if (orderable) 1 else 0)
        dest.writeInt(if (deliverFromStoreAvailable) 1 else 0)
        dest.writeInt(if (shipToGuestAvailable) 1 else 0)
        dest.writeInt(if (volumePriceAvailable) 1 else 0)
        dest.writeString(rentalCode.name)
        dest.writeString(priceInfo)
        dest.writeString(shortDescription)
        dest.writeString(compositeModelNumber)
        dest.writeString(modelNumber)
        dest.writeString(unitOfMeasure)
        dest.writeDouble(totalRebateAmount)
        // A leading 0 marks a missing qty, 1 a present one
        if (qty == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(qty)
        }
        dest.writeDouble(listPrice)
        dest.writeInt(itemPosition)
        // The map is written as its size followed by key and value pairs, so the reader knows how
        // many pairs to consume.
        dest.writeInt(properties.size)
        for ((key, value) in properties) {
            dest.writeString(key)
            dest.writeString(value)
        }
        dest.writeInt(if (mmlParent) 1 else 0)
        dest.writeInt(if (fixedBundleParent) 1 else 0)
        dest.writeInt(if (fioavailable) 1 else 0)
        dest.writeInt(if (showButton) 1 else 0)
        dest.writeInt(additionalVariationCount)
        dest.writeInt(if (hideVariationCount) 1 else 0)
        // Nested variations and rebates are written by their own writeToParcel, after a count, and
        // must be read back by the matching creators.
        dest.writeInt(variations.size)
        for (variation in variations) {
            variation.writeToParcel(dest, flags)
        }
        dest.writeString(availableMessage)
        dest.writeStringList(availabilities)
        dest.writeStringList(requiredAccessoryIds)
        dest.writeString(color)
        dest.writeString(fullRolloverImagePath)
        dest.writeInt(if (showStorePricing) 1 else 0)
        dest.writeInt(rebateDetails.size)
        for (rebateDetail in rebateDetails) {
            rebateDetail.writeToParcel(dest, flags)
        }
        dest.writeStringList(categoryIds)
        dest.writeString(mainImageBanner.name)
    }

    // Rebuilds a SearchItem by reading fields in exactly the order writeToParcel wrote them. The
    // !! reads assume the writer put non-null strings for itemId, title, enum names and lists.
    class Creator : Parcelable.Creator<SearchItem> {
        override fun createFromParcel(parcel: Parcel): SearchItem = SearchItem(
            itemId = parcel.readString()!!,
            promotionIds = parcel.createStringArrayList()!!,
            bralalinSku = parcel.readString(),
            title = parcel.readString()!!,
            fullImagePath = parcel.readString(),
            brandName = parcel.readString(),
            fullImageMediumPath = parcel.readString(),
            variationCount = parcel.readInt(),
            itemTypeString = parcel.readString(),
            salePrice = parcel.readDouble(),
            minimumAdvertisedPrice = parcel.readDouble(),
            displayType = MapDisplayType.valueOf(parcel.readString()!!),
            fullImageOverlayPath = parcel.readString(),
            clearance = parcel.readInt() != 0,
            orderable = parcel.readInt() != 0,
            deliverFromStoreAvailable = parcel.readInt() != 0,
            shipToGuestAvailable = parcel.readInt() != 0,
            volumePriceAvailable = parcel.readInt() != 0,
            rentalCode = RentalCode.valueOf(parcel.readString()!!),
            priceInfo = parcel.readString(),
            shortDescription = parcel.readString(),
            compositeModelNumber = parcel.readString(),
            modelNumber = parcel.readString(),
            unitOfMeasure = parcel.readString(),
            totalRebateAmount = parcel.readDouble(),
            qty = if (parcel.readInt() == 0) null else parcel.readDouble(),
            listPrice = parcel.readDouble(),
            itemPosition = parcel.readInt(),
            properties = parcel.readInt().let { size ->
                LinkedHashMap<String, String>(size).apply {
                    // The size is read first. LinkedHashMap keeps the pairs in the order they were
                    // written.
                    repeat(size) { put(parcel.readString()!!, parcel.readString()!!) }
                }
            },
            mmlParent = parcel.readInt() != 0,
            fixedBundleParent = parcel.readInt() != 0,
            fioavailable = parcel.readInt() != 0,
            showButton = parcel.readInt() != 0,
            additionalVariationCount = parcel.readInt(),
            hideVariationCount = parcel.readInt() != 0,
            variations = parcel.readInt().let { size ->
                ArrayList<SelectVariation>(size).apply {
                    // Reads each variation with the creator that kotlinx.parcelize generates for
                    // SelectVariation, in the same order they were written.
                    repeat(size) { add(parcelableCreator<SelectVariation>().createFromParcel(parcel)) }
                }
            },
            availableMessage = parcel.readString(),
            availabilities = parcel.createStringArrayList()!!,
            requiredAccessoryIds = parcel.createStringArrayList()!!,
            color = parcel.readString(),
            fullRolloverImagePath = parcel.readString(),
            showStorePricing = parcel.readInt() != 0,
            rebateDetails = parcel.readInt().let { size ->
                ArrayList<SearchRebate>(size).apply {
                    // Reads each rebate with SearchRebate's own CREATOR, once per counted entry.
                    repeat(size) { add(SearchRebate.CREATOR.createFromParcel(parcel)) }
                }
            },
            categoryIds = parcel.createStringArrayList()!!,
            mainImageBanner = MainImageBanner.valueOf(parcel.readString()!!),
        )

        /**
         * Android uses this to size arrays of parcelled items; the slots start null.
         */
        override fun newArray(size: Int): Array<SearchItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchItem> = Creator()
    }
}
