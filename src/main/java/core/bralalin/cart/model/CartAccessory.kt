/*
 * Represents one accessory line in a cart. It can be serialized and parcelled, and it adapts its
 * optional pricing block to the shared product-display interfaces. Price getters fall back to 0.0
 * when pricing is absent. Equality is by cart line, while contentEquals compares the item and its
 * pricing, so two lines holding the same item are unequal but have the same content. writeToParcel
 * and Creator.createFromParcel must handle the fields in the same order.
 */
package core.bralalin.cart.model

import android.os.Parcel
import android.os.Parcelable

import core.bralalin.products.model.ItemType
import core.bralalin.products.model.MapDisplayType
import core.bralalin.products.model.ProductLite
import core.bralalin.products.model.QuantifiableProduct
import core.bralalin.products.model.pricing.PricingCalculations
import core.bralalin.search.UrlId
import core.utils.ContentEquality
import core.utils.formatPrice

import kotlinx.serialization.Serializable

@Serializable
data class CartAccessory(
    val lineId: String,
    override val itemId: String,
    val description: String? = null,
    val fullImagePath: String? = null,
    val selected: Boolean = false,
    val pricing: PricingInfo? = null,
    override val quantity: Int = 1,
    val hidden: Boolean = false,
) : ProductLite, QuantifiableProduct, ContentEquality, Parcelable {

    override val itemType: ItemType?
        get() = null
    override val mapText: String?
        get() = pricing?.mapText
    /**
     * Sale and list prices both read 0.0 when pricing is null.
     */
    override val salePrice: Double
        get() = pricing?.unitPrice ?: 0.0
    override val listPrice: Double
        get() = pricing?.wasPrice ?: 0.0
    override val minimumAdvertisedPrice: Double
        get() = 0.0

    override val image: String?
        get() = fullImagePath

    override val mapDisplayPage: PricingCalculations.MapDisplayPage
        get() = PricingCalculations.MapDisplayPage.CART
    /**
     * Only a non-null pricing with mapApplied true gives VIEW_PRICE_IN_CHECKOUT; null pricing or
     * false falls to VIEW_PRICE_IN_CART.
     */
    override val mapDisplayType: MapDisplayType
        get() = if (pricing?.mapApplied == true) MapDisplayType.VIEW_PRICE_IN_CHECKOUT else MapDisplayType.VIEW_PRICE_IN_CART

    /**
     * Formats the line subtotal rather than the unit price, and is null when pricing or its
     * subtotal is null.
     */
    override val formattedPrice: String?
        get() = pricing?.productSubtotal?.formatPrice(true, true)

    override val title: String?
        get() = description
    override val productUrl: String get() = UrlId.P.buildUrl(itemId, true)

    // Same item with matching pricing counts as the same content, regardless of cart line.
    override fun contentEquals(other: Any): Boolean {
        return other is CartAccessory && this.itemId == other.itemId && contentMatches(this.pricing, other.pricing)
    }

    // Identity is the cart line.
    override fun equals(other: Any?): Boolean {
        // Two lines with the same item but different lineId values are unequal, and hashCode uses
        // lineId alone to stay consistent with this.
        return this === other || other is CartAccessory && this.lineId == other.lineId
    }

    override fun hashCode(): Int = lineId.hashCode()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lineId)
        parcel.writeString(itemId)
        parcel.writeString(description)
        parcel.writeString(fullImagePath)
        parcel.writeInt(if (selected) 1 else 0)
        // A 0 or 1 marker goes before the nested pricing so the reader knows whether to call
        // PricingInfo.CREATOR.
        val pI = pricing
        if (pI == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pI.writeToParcel(parcel, flags)
        }
        parcel.writeInt(quantity)
        parcel.writeInt(if (hidden) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CartAccessory> {
        override fun createFromParcel(parcel: Parcel): CartAccessory {
            return CartAccessory(
                lineId = parcel.readString()!!,
                itemId = parcel.readString()!!,
                description = parcel.readString(),
                fullImagePath = parcel.readString(),
                selected = parcel.readInt() != 0,
                pricing = if (parcel.readInt() == 0) null else PricingInfo.CREATOR.createFromParcel(parcel),
                quantity = parcel.readInt(),
                hidden = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<CartAccessory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CartAccessory> = Creator()
    }
}
