/*
 * Models one saved-for-later cart line that can be serialized with kotlinx.serialization and sent
 * through Android Parcels, and exposes its pricing through the ProductLite properties. Identity
 * uses only cartId and itemId, while contentEquals compares item, quantity and pricing, so two
 * lines can be equal yet differ in content. Sorting follows displayOrder, which reorderedListItems
 * rewrites from each line's list position. writeToParcel and CREATOR must handle the fields in the
 * same order.
 */
package core.bralalin.cart.model

import android.os.Parcel
import android.os.Parcelable

import core.bralalin.products.model.ItemType
import core.bralalin.products.model.MapDisplayType
import core.bralalin.products.model.ProductLite
import core.bralalin.products.model.pricing.PricingCalculations
import core.bralalin.search.UrlId
import core.utils.ContentEquality
import core.utils.formatPrice

import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SavedForLaterLine(
    val cartId: String? = null,
    override val itemId: String,
    override val sku: String? = null,
    override val title: String? = null,
    val modelNumber: String? = null,
    @SerialName("imagePath") override val image: String? = null,
    val quantity: Int = 1,
    val pricing: PricingInfo,
    val displayOrder: Int = 0,
    override val cartLineType: String,
    val removed: Boolean = false
) : Comparable<SavedForLaterLine>, ProductLite, ContentEquality, Parcelable {
    /**
     * Line total rather than unit price: a unitPrice of 2.5 with quantity 4 formats 10.0.
     */
    override val formattedPrice: String
        get() = formatPrice(pricing.unitPrice * quantity)

    /**
     * Quantity, pricing and removed are ignored, so an updated copy of the same line stays equal
     * and hashes the same, matching hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is SavedForLaterLine) return false
        return cartId == other.cartId && itemId == other.itemId
    }

    override fun hashCode(): Int {
        // A null cartId contributes 0, so lines without a cart differ only by itemId.
        var result = cartId?.hashCode() ?: 0
        result = 31 * result + itemId.hashCode()
        return result
    }

    /**
     * Compares item, quantity and pricing content.
     * Excludes fields like cartId and displayOrder.
     */
    override fun contentEquals(other: Any): Boolean {
        if (other !is SavedForLaterLine) return false
        return itemId == other.itemId &&
                quantity == other.quantity &&
                contentMatches(pricing, other.pricing)
    }

    override val minimumAdvertisedPrice: Double
        get() = 0.0

    override val itemType: ItemType?
        get() = null

    override val listPrice: Double
        get() =  pricing.wasPrice

    override val salePrice: Double
        get() = pricing.unitPrice

    override val mapDisplayType: MapDisplayType
        get() = pricing.mapDisplayType

    override val mapDisplayPage: PricingCalculations.MapDisplayPage
        get() = PricingCalculations.MapDisplayPage.CART

    override val mapText: String?
        get() = pricing.mapText

    override val productUrl: String
        get() = UrlId.P.buildUrl(itemId, true)

    /**
     * Subtraction gives ascending displayOrder: 3 compared with 5 yields -2, so the line with
     * order 3 sorts first.
     */
    override fun compareTo(other: SavedForLaterLine): Int =
        displayOrder - other.displayOrder

    /**
     * Gets a description of the unit price information for display.
     * 
     * @param rearrange If false, returns null when MAP pricing applies or the quantity is not 1.
     */
    fun getUnitPriceText(rearrange: Boolean = false): StringDesc? {
        // Under MAP pricing, mapText is returned only when rearrange is true, but requireNotNull
        // throws on a null mapText even when rearrange is false.
        if (pricing.mapApplied) {
            return requireNotNull(pricing.mapText).desc().takeIf { rearrange }
        }

        // With quantity 3 and rearrange false this returns null. With rearrange true it falls
        // through to the unit price text.
        if (!rearrange && quantity != 1) {
            return null
        }

        // A null unitOfMeasure becomes an empty string, so the text ends with a trailing space.
        return "${pricing.formattedUnitPrice} ${pricing.unitOfMeasure.orEmpty()}".desc()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedForLaterLine> = object : Parcelable.Creator<SavedForLaterLine> {
            override fun createFromParcel(parcel: Parcel): SavedForLaterLine {
                // Reads the values in the order writeToParcel writes them. The !! on itemId and
                // cartLineType throws if the parcel holds null there, and removed is decoded from
                // 0 or 1.
                return SavedForLaterLine(
                    cartId = parcel.readString(),
                    itemId = parcel.readString()!!,
                    sku = parcel.readString(),
                    title = parcel.readString(),
                    modelNumber = parcel.readString(),
                    image = parcel.readString(),
                    quantity = parcel.readInt(),
                    pricing = PricingInfo.CREATOR.createFromParcel(parcel),
                    displayOrder = parcel.readInt(),
                    cartLineType = parcel.readString()!!,
                    removed = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SavedForLaterLine?> = arrayOfNulls(size)
        }

        fun reorderedListItems(list: List<SavedForLaterLine>): List<SavedForLaterLine> {
            // A list whose orders are 5, 2, 9 in that sequence comes back with orders 0, 1, 2. The
            // lines are copied and the input list is not changed.
            return list.mapIndexed { index, line -> line.copy(displayOrder = index) }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cartId)
        dest.writeString(itemId)
        dest.writeString(sku)
        dest.writeString(title)
        dest.writeString(modelNumber)
        dest.writeString(image)
        dest.writeInt(quantity)
        // Pricing writes its own fields between quantity and displayOrder, so CREATOR must call
        // PricingInfo.CREATOR at that same point.
        pricing.writeToParcel(dest, flags)
        dest.writeInt(displayOrder)
        dest.writeString(cartLineType)
        dest.writeInt(if (removed) 1 else 0)
    }
}
