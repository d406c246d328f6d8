/*
 * Holds an order's postal address and contact phones, serializable with kotlinx.serialization and
 * passable as an Android Parcelable, and maps its own fields onto the Address interface so shared
 * address formatting can use it. Address getters such as streetAddress, zip and cityStateZip
 * mostly forward to these fields or to Address helpers. Parceling writes all eleven fields as
 * strings in constructor order, and the nested Creator reads them back in that same order, so the
 * two lists must change together.
 */
package core.bralalin.orders.model

import android.os.Parcel
import android.os.Parcelable
import core.utils.Address
import core.utils.formatPhone
import core.utils.isNotEmpty
import kotlinx.serialization.Serializable

@Serializable
class AccountOrderAddress(
    val company: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    override val city: String? = null,
    override val state: String? = null,
    val postalCode: String = "",
    override val countryCode: String? = null,
    val phone: String? = null,
    val altPhoneNumber: String? = null,
) : Parcelable, Address {

    /**
     * Shows "first last" only when both names are present, adding company on a second line: "Ann",
     * "Lee", "Acme" gives "Ann Lee\nAcme"; if either name is null it falls back to company, or ""
     * when that is null too.
     */
    val displayName: String
        get() = if (firstName != null && lastName != null) {
            val name = "$firstName $lastName"
            if (company != null) "$name\n$company" else name
        } else {
            company.orEmpty()
        }

    /**
     * Missing names become empty strings before trimming, so a lone "Ann" yields "Ann", and two
     * null names yield null rather than a blank string.
     */
    val fullName: String?
        get() = "${firstName.orEmpty()} ${lastName.orEmpty()}".trim()
            .ifBlank { null }

    override val streetAddressLine2: String?
        get() = addressLine2

    override val addressDisplay: String?
        get() = fullAddress(true)

    val formattedPhoneNumber: String?
        get() = phone?.formatPhone()

    override val streetAddress: String?
        get() = addressLine1

    /**
     * Returns postalCode as is, so an address built without one reports "" rather than null.
     */
    override val zip: String?
        get() = postalCode

    override val cityStateZip: String?
        get() = getCityStateZip(true)

    /**
     * Uses the two-argument fullAddress overload, always passing false as its second argument.
     */
    override fun fullAddress(accessible: Boolean): String? =
        fullAddress(accessible, false)

    /**
     * Uses company when the core.utils isNotEmpty check passes; otherwise builds the same trimmed
     * name as fullName, null when blank.
     */
    override val addressee: String?
        get() = if (company.isNotEmpty()) company else "${firstName.orEmpty()} ${lastName.orEmpty()}".trim().ifBlank { null }

    override val accessibleAddressee: String?
        get() = addressee

    override val accessibleAddressDisplay: String?
        get() = accessibleFullAddress(true)

    override fun describeContents(): Int =
        0

    /**
     * The write order here must match the read order in Creator.createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(company)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(addressLine1)
        dest.writeString(addressLine2)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(postalCode)
        dest.writeString(countryCode)
        dest.writeString(phone)
        dest.writeString(altPhoneNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountOrderAddress> = Creator()
    }

    class Creator : Parcelable.Creator<AccountOrderAddress> {
        override fun createFromParcel(parcel: Parcel): AccountOrderAddress =
            AccountOrderAddress(
                company = parcel.readString(),
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                addressLine1 = parcel.readString(),
                addressLine2 = parcel.readString(),
                city = parcel.readString(),
                state = parcel.readString(),
                postalCode = parcel.readString()!!,
                countryCode = parcel.readString(),
                phone = parcel.readString(),
                altPhoneNumber = parcel.readString(),
            )

        override fun newArray(size: Int): Array<AccountOrderAddress?> =
            arrayOfNulls(size)
    }
}
