/*
 * Describes a pickup location, either a store or a plant, as an address that can be parcelled and
 * serialized. It maps its own field names onto the Address interface and builds display text from
 * the normalized store name, falling back to the plant name. writeToParcel and CREATOR share one
 * fixed field order, so any field change must be made in both. Equality and hashing depend only on
 * the addressee.
 */
package core.bralalin.checkout.model

import android.os.Parcel
import android.os.Parcelable
import core.utils.Address
import core.utils.expandSaintAndMount
import core.utils.isNotEmpty
import core.utils.normalize
import kotlinx.serialization.Serializable

@Serializable
class PickupAddress(
    val storeName:      String? = null,
    val plantName:      String? = null,
    val businessName:   String? = null,
    val firstName:      String? = null,
    val lastName:       String? = null,
    val addressLine1:   String? = null,
    val addressLine2:   String? = null,
    override val city:  String? = null,
    val stateCode:      String? = null,
    val postalCode:     String = "",
    override val countryCode: String? = null,
    val phoneNumber:    String? = null,
    val altPhoneNumber: String? = null,
    val addressType:    String? = null
) : Parcelable, Address {

    override val state: String? get() = stateCode
    override val streetAddress: String? get() = addressLine1
    override val streetAddressLine2: String? get() = addressLine2
    /**
     * The result is never null, because postalCode is non-nullable and defaults to an empty
     * string.
     */
    override val zip: String? get() = postalCode
    /**
     * Prefers the normalized store name; when storeName is null, the plant name is used instead.
     */
    override val addressee: String? get() = formattedStoreName ?: plantName

    override val cityStateZip: String? get() = getCityStateZip(false)
    override fun fullAddress(withAddressee: Boolean): String = fullAddress(withAddressee, false)
    override val addressDisplay: String get() = fullAddress(true)
    override val accessibleAddressDisplay: String? get() = accessibleFullAddress(true)

    /**
     * The label is set only when isNotEmpty accepts storeName; otherwise this is null.
     */
    val pickupAddressType: String? get() = if (isStoreAddress) "Store Location" else null
    val isStoreAddress: Boolean get() = isNotEmpty(storeName)
    val formattedStoreName: String? get() = storeName?.normalize()

    override val accessibleAddressee: String?
        get() = accessibleStoreName ?: plantName

    val accessibleStoreName: String?
        get() = formattedStoreName?.expandSaintAndMount()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PickupAddress> {
            // Reads the fourteen strings in the exact order writeToParcel writes them. The tenth
            // value, postalCode, is asserted non-null with !!, so a parcel holding null there
            // throws.
            override fun createFromParcel(source: Parcel) = PickupAddress(
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString()!!, source.readString(), source.readString(),
                source.readString(), source.readString()
            )
            override fun newArray(size: Int): Array<PickupAddress?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(storeName); writeString(plantName); writeString(businessName)
        writeString(firstName); writeString(lastName); writeString(addressLine1)
        writeString(addressLine2); writeString(city); writeString(stateCode)
        writeString(postalCode); writeString(countryCode); writeString(phoneNumber)
        writeString(altPhoneNumber); writeString(addressType)
    }

    /**
     * Two addresses with the same addressee are equal even if their streets differ, and two with
     * null addressees are also equal.
     */
    override fun equals(other: Any?) = other is PickupAddress && other.addressee == addressee
    override fun hashCode(): Int = addressee?.hashCode() ?: 0
}
