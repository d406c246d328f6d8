/*
 * Models one checkout delivery choice, which can be serialized with kotlinx or passed through
 * Android parcels by hand-written code. writeToParcel and Creator.createFromParcel must use the
 * same field order: label, price, the selected flag as an int, the service count, then each
 * service.
 */
package core.bralalin.checkout.model

import android.os.Parcel
import android.os.Parcelable
import core.utils.PriceUtilsJvm
import core.utils.unescapeHtml
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class DeliveryOption(
    val label: String? = null,
    val unitPrice: Double = 0.0,
    var selected: Boolean = false,
    val followUpDeliveryServices: List<CheckoutDeliveryService> = emptyList(),
) : Parcelable {
    val displayValue: String
        get() {
            // requireNotNull throws IllegalArgumentException if label is null.
            val title = requireNotNull(label).unescapeHtml()
            // Prices below 0.01, including zero, show only the title, while 4.99 adds " + " and
            // the formatted price.
            return title + if (unitPrice >= 0.01) " + " + PriceUtilsJvm.formatPrice(unitPrice, true, true) else ""
        }

    override fun describeContents(): Int {
        return 0
    }

    // Options are identified by their label alone.
    override fun equals(other: Any?): Boolean { return (other is DeliveryOption) && (this.label == other.label) }

    override fun hashCode(): Int {
        // A null label hashes to 0, which keeps the hash consistent with equals.
        return label?.hashCode() ?: 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(label)
            writeDouble(unitPrice)
            // The reader treats any nonzero int as true.
            writeInt(if (selected) 1 else 0)
            // The count goes first so the reader knows how many services follow.
            writeInt(followUpDeliveryServices.size)
            followUpDeliveryServices.forEach { it.writeToParcel(this@apply, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryOption> = Creator()
    }

    class Creator : Parcelable.Creator<DeliveryOption> {
        override fun createFromParcel(parcel: Parcel): DeliveryOption {
            val label = parcel.readString()
            val unitPrice = parcel.readDouble()
            val selected = parcel.readInt() != 0
            val size = parcel.readInt()
            val services = ArrayList<CheckoutDeliveryService>(size)
            var i = 0
            // Reads back as many services as the count says, each through the parcelize creator.
            while (i != size) {
                services.add(parcelableCreator<CheckoutDeliveryService>().createFromParcel(parcel))
                i++
            }
            return DeliveryOption(
                label,
                unitPrice,
                selected,
                services
            )
        }

        override fun newArray(size: Int): Array<DeliveryOption?> {
            return arrayOfNulls(size)
        }
    }
}
