/*
 * Describes a plant's location as seven optional strings, serializable through kotlinx and
 * parcelable by hand, and adapts them to the Address interface. The Address getters map straight
 * onto the stored fields, and fullAddress returns the multiline displayString.
 */
package core.bralalin.orders.model

import android.os.Parcel
import android.os.Parcelable
import core.utils.Address
import core.utils.isNotEmpty
import kotlinx.serialization.Serializable

@Serializable
class PlantDetails(
    val name:String? = null,
    val address1:String? = null,
    val address2:String? = null,
    override val city:String? = null,
    override val state:String? = null,
    val postalCode:String? = null,
    override val countryCode:String? = null,
): Parcelable, Address {

    val displayString: String
        get() {
            val sb = StringBuilder()
            sb.append(address1)
            sb.append("\n")
            if (address2.isNotEmpty()) {
                sb.append(address2)
                sb.append("\n")
            }
            sb.append(city)
                .append(", ")
                .append(state)
                .append(" ")
                .append(postalCode)
                .append("\n")
                .append(countryCode)
            return sb.toString()
        }

    override val streetAddress: String? get() = address1
    override val streetAddressLine2: String? get() = address2
    /**
     * No addressee is stored, so accessibleAddressee is null as well.
     */
    override val addressee: String? get() = null
    override val zip: String? get() = postalCode
    override val accessibleAddressee: String? get() = addressee

    override val cityStateZip: String? get() = getCityStateZip(true)
    override val addressDisplay: String? get() = fullAddress(true)
    override val accessibleAddressDisplay: String? get() = accessibleFullAddress(true)

    /**
     * Ignores withAddressee and never includes name.
     */
    override fun fullAddress(withAddressee: Boolean): String? = displayString

    override fun describeContents(): Int = 0

    /**
     * The field order here must match the positional reads in Creator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(address1)
        dest.writeString(address2)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(postalCode)
        dest.writeString(countryCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlantDetails> = Creator()
    }

    class Creator : Parcelable.Creator<PlantDetails> {
        override fun createFromParcel(parcel: Parcel) = PlantDetails(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        )
        override fun newArray(size: Int): Array<PlantDetails?> = arrayOfNulls(size)
    }

}
