/*
 * Holds a serializable, parcelable store address whose Address members mostly forward to the
 * interface defaults, with the second street line and the addressee fixed at null. The same seven
 * fields travel through kotlinx serialization and through the hand-written Parcel path, where
 * writeToParcel and Creator must agree on field order. Display and spoken text come from
 * fullAddress and accessibleFullAddress with the country included.
 */
package core.bralalin.store.model

import android.os.Parcel
import android.os.Parcelable
import core.utils.Address
import kotlinx.serialization.Serializable

@Serializable
data class StoreAddress(
    val street: String? = null,
    override val city: String? = null,
    val county: String? = null,
    override val state: String? = null,
    override val zip: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
) : Parcelable, Address {
    /**
     * Spelled as USA, while countryCode below reports US; the two are separate values.
     */
    val country: String
        get() = "USA"

    val geoPoint: Pair<Double, Double>
        get() = latitude to longitude

    override val streetAddress: String?
        get() = street

    override fun fullAddress(includeCountry: Boolean): String {
        return fullAddress(includeCountry, false)
    }

    /**
     * Forwards unchanged to the Address default; the one-argument overload above always reaches it
     * with abbreviate set to false.
     */
    override fun fullAddress(includeCountry: Boolean, abbreviate: Boolean): String {
        return super.fullAddress(includeCountry, abbreviate)
    }

    override fun getCityStateZip(abbreviate: Boolean): String? {
        return super.getCityStateZip(abbreviate)
    }

    override val streetAddressLine2: String?
        get() = null

    override val cityStateZip: String? get() = getCityStateZip(true)

    override fun accessibleFullAddress(includeCountry: Boolean): String? {
        return super.accessibleFullAddress(includeCountry)
    }

    override val isUnitedStates: Boolean
        get() = super.isUnitedStates

    /**
     * Always null, and accessibleAddressee reads this value, so neither gives a name for a bare
     * address.
     */
    override val addressee: String?
        get() = null

    override val countryCode: String
        get() = "US"

    override val addressDisplay: String
        get() = fullAddress(true)

    override val accessibleAddressee: String?
        get() = addressee

    override val accessibleAddressDisplay: String?
        get() = accessibleFullAddress(true)

    override val displayStreetAddress: String?
        get() = super.displayStreetAddress

    override val displayStreetAddressLine2: String?
        get() = super.displayStreetAddressLine2

    override val displayCity: String?
        get() = super.displayCity

    override val displayState: String?
        get() = super.displayState

    override val displayCountry: String?
        get() = super.displayCountry

    override val accessibleState: String?
        get() = super.accessibleState

    override val accessibleStreetAddressLine2: String?
        get() = super.accessibleStreetAddressLine2

    override val accessibleStreetAddress: String?
        get() = super.accessibleStreetAddress

    override val accessibleCity: String?
        get() = super.accessibleCity

    override val mapsUrl: String?
        get() = super.mapsUrl

    override val accessibleCityStateZip: String?
        get() = super.accessibleCityStateZip

    override fun describeContents(): Int = 0

    /**
     * Writes the seven fields in constructor order. createFromParcel reads them back by position,
     * so reordering, adding or removing a write here without the matching read shifts every later
     * value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(street)
        dest.writeString(city)
        dest.writeString(county)
        dest.writeString(state)
        dest.writeString(zip)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }


    class Creator : Parcelable.Creator<StoreAddress> {
        override fun createFromParcel(parcel: Parcel): StoreAddress = StoreAddress(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readDouble()
        )

        override fun newArray(size: Int): Array<StoreAddress?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreAddress> = Creator()
    }
}
