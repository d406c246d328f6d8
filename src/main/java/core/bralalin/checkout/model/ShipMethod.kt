/*
 * Describes one shipping option, builds its display text and lets it travel through Android
 * Parcels. fullDescription joins displayString, itself built from description and priceString,
 * with displayDate's arrival text when one exists. writeToParcel and Creator must keep one field
 * order: id, cost, description, action, estimateDescription.
 */
package core.bralalin.checkout.model

import android.os.Parcel
import android.os.Parcelable
import core.utils.PriceUtilsJvm
import kotlinx.serialization.Serializable

@Serializable
class ShipMethod(
    val id: String,
    val cost: Double = 0.0,
    val description: String? = null,
    val action: String? = null,
    val estimateDescription: String? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeDouble(cost)
        dest.writeString(description)
        dest.writeString(action)
        dest.writeString(estimateDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    val displayDate: String?
        get() {
            // An empty estimate is treated like a missing one, so no bare "Est. Arrival " text is
            // produced.
            estimateDescription?.ifEmpty { null }?.let { display ->
                return "Est. Arrival $display"
            }

            return null
        }

    val displayString: String get() = "$description - $priceString"

    val fullDescription: String
        get() {
            val display = displayString
            val date = displayDate
            // With a date of "Est. Arrival Fri" this adds " - Est. Arrival Fri"; with no date
            // nothing is appended.
            val dateDisplay = date?.let { " - $it" } ?: ""

            return "$display$dateDisplay"
        }

    val priceString: String
        get() = if (cost > 0) {
            PriceUtilsJvm.formatPrice(cost, true, true)
        } else {
            "FREE"
        }

    val isSpecialAction: Boolean
        get() = !"select".equals(action, ignoreCase = true)

    class Creator : Parcelable.Creator<ShipMethod> {
        override fun createFromParcel(parcel: Parcel): ShipMethod {
            return ShipMethod(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ShipMethod?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val dfs_type = "switch_to_dfs"

        @JvmField
        val CREATOR: Parcelable.Creator<ShipMethod> = Creator()
    }
}
