/*
 * PricingInfo holds one cart entry's prices, units of measure, MAP flag, service fee and pricing
 * messages, and derives display strings and flags from them. It can be serialized with
 * kotlinx.serialization and also written to and read from an Android Parcel. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order, or values will be read into
 * the wrong properties. Two entries can be merged with plus.
 */
package core.bralalin.cart.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.products.model.MapDisplayType
import core.utils.ContentEquality
import core.utils.PriceUtilsJvm
import kotlinx.serialization.Serializable

@Serializable
data class PricingInfo(
    val unitPrice: Double = 0.0,
    val productSubtotal: Double = 0.0,
    val wasPrice: Double = 0.0,
    val unitOfMeasure: String? = null,
    val alternatePrice: Double = 0.0,
    val alternateUom: String? = null,
    val alternateUomQuantityDisplay: String? = null,
    val additionalChargeMessage: String? = null,
    val mapApplied: Boolean = false,
    val serviceFee: Double = 0.0,
    val priceMessages: List<PricingMessage> = listOf(),
) : Parcelable, ContentEquality {
    val hasNonStorePickupPricing: Boolean get() = nonStorePickUpPriceMessage != null
    /**
     * Returns the first message without volume pricing. It is null when the list is empty or every
     * message has volume pricing.
     */
    val nonStorePickUpPriceMessage: PricingMessage? get() = priceMessages.firstOrNull { !it.volumePricingAvailable }
    val hasVolumePricing: Boolean get() = volumePriceMessage != null
    val volumePriceMessage: PricingMessage? get() = priceMessages.firstOrNull { it.volumePricingAvailable }
    /**
     * Only the three prices and the messages are compared, so entries that differ only in units,
     * alternate price, MAP flag or service fee count as equal. Any non-PricingInfo argument gives
     * false.
     */
    override fun contentEquals(other: Any): Boolean {
        if (other !is PricingInfo) {
            return false
        }
        return unitPrice == other.unitPrice
                && wasPrice == other.wasPrice
                && productSubtotal == other.productSubtotal
                && priceMessages == other.priceMessages
    }

    val mapDisplayType: MapDisplayType get() = if (mapApplied) {
        MapDisplayType.VIEW_PRICE_IN_CHECKOUT
    } else {
        MapDisplayType.VIEW_PRICE_IN_CART
    }

    val mapText: String? get() = if (mapApplied) "View Final Price\nIn Checkout" else null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(unitPrice)
        dest.writeDouble(productSubtotal)
        dest.writeDouble(wasPrice)
        dest.writeString(unitOfMeasure)
        dest.writeDouble(alternatePrice)
        dest.writeString(alternateUom)
        dest.writeString(alternateUomQuantityDisplay)
        dest.writeString(additionalChargeMessage)
        // The Boolean is stored as an Int, and the reader treats any nonzero value as true.
        dest.writeInt(if (mapApplied) 1 else 0)
        dest.writeDouble(serviceFee)
        // Size first, then each message in order
        dest.writeInt(priceMessages.size)
        for (message in priceMessages) {
            // The reader rebuilds exactly the count written above by calling
            // PricingMessage.CREATOR once per message.
            message.writeToParcel(dest, flags)
        }
    }

    /**
     * For example, wasPrice 5.0 and unitPrice 4.0 is a sale. With the default wasPrice of 0.0 it
     * never is, so formattedWasPrice stays null.
     */
    val isSale: Boolean get() = wasPrice > unitPrice
    val formattedWasPrice: String? get() = if (isSale) PriceUtilsJvm.formatPrice(wasPrice, true, true) else null
    val formattedUnitPrice: String get() = PriceUtilsJvm.formatPrice(unitPrice, true, true)
    val formattedProductSubtotal: String get() = PriceUtilsJvm.formatPrice(productSubtotal, true, true)
    val altUomDisplayString: String?
        get() {
            // A null alternateUom adds nothing after the formatted price.
            return if (alternatePrice > 0) PriceUtilsJvm.formatPrice(alternatePrice, true, true) + alternateUom.orEmpty() else null
        }

    /**
     * For example, "12 ct" becomes "(12 ct)". It is null when there is no quantity display.
     */
    val alternateUomConversionDisplay: String?
        get() = alternateUomQuantityDisplay?.let { "($it)" }

    // Combined entry: the unit price carries the summed subtotal
    internal operator fun plus(other: PricingInfo): PricingInfo {
        // Every field not listed falls back to its default. For example, subtotals 3.0 and 4.5
        // give 7.5 for both prices, wasPrice 0.0 (so no sale), no units and no messages.
        return PricingInfo(
            unitPrice = this.productSubtotal + other.productSubtotal,
            productSubtotal = this.productSubtotal + other.productSubtotal,
            mapApplied = this.mapApplied || other.mapApplied,
            serviceFee = this.serviceFee + other.serviceFee
        )
    }

    companion object {
        /**
         * Parcel looks up this static CREATOR field when it reconstructs the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PricingInfo> = Creator()
    }

    class Creator : Parcelable.Creator<PricingInfo> {
        override fun createFromParcel(source: Parcel): PricingInfo {
            // Arguments are positional and follow the constructor order, which matches the write
            // order.
            return PricingInfo(
                source.readDouble(),
                source.readDouble(),
                source.readDouble(),
                source.readString(),
                source.readDouble(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readDouble(),
                List(source.readInt()) { PricingMessage.CREATOR.createFromParcel(source) }
            )
        }

        override fun newArray(size: Int): Array<PricingInfo?> {
            return arrayOfNulls(size)
        }

    }

}
