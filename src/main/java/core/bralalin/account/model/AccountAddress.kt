/*
 * AccountAddress holds a mutable account address that kotlinx can serialize and Android can pass
 * in a Parcel. Read-only views map its fields onto the Address interface. writeToParcel and
 * CREATOR must handle the fields in the same order, and the nullable timestamp goes in as an int
 * presence flag followed by the long. Equality depends only on addressId, and sorting puts
 * preferred addresses first. updateAddress copies a validated result over the name and location
 * fields.
 */
package core.bralalin.account.model

import android.os.Parcel
import android.os.Parcelable
import core.utils.Address
import core.utils.formatPhone
import core.utils.isNotEmpty
import kotlinx.serialization.Serializable

@Serializable
class AccountAddress constructor(
    var addressId: String? = null,
    var businessName: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var addressLine1: String? = null,
    var addressLine2: String? = null,
    override var city: String? = null,
    var stateCode: String? = null,
    var postalCode: String? = null,
    override var countryCode: String? = null,
    var phoneNumber: String? = null,
    var preferredAddress: Boolean = false,
    val registryId: String? = null,
    val authorizedAddress: Boolean = false,
    val modifiedTS: Long? = null,
) : Parcelable, Comparable<AccountAddress>, Address {

    /**
     * A non-empty business name wins; otherwise first and last names are joined and trimmed, so
     * first "Ann" with no last name gives "Ann", and both null gives null rather than an empty
     * string.
     */
    override val addressee
        get() =
            if (isNotEmpty(businessName)) businessName
            else "${firstName ?: ""} ${lastName ?: ""}".trim().ifEmpty { null as String? }

    override val accessibleAddressee: String?
        get() = addressee

    /**
     * Unlike addressee, the personal name is used only when both parts are non-null, with any
     * business name on a second line, e.g. "Ann Lee\nAcme"; with one part missing it falls back to
     * businessName or "".
     */
    val displayName
        get() = when {
            firstName != null && lastName != null -> {
                val name = "$firstName $lastName"
                businessName?.let { "$name\n$it" } ?: name
            }

            else -> businessName ?: ""
        }

    override val streetAddress: String?
        get() = addressLine1
    override val streetAddressLine2: String?
        get() = addressLine2
    override val state: String?
        get() = stateCode
    override val zip: String?
        get() = postalCode

    val formattedPhoneNumber: String?
        get() = phoneNumber?.formatPhone()

    override val cityStateZip: String?
        get() = getCityStateZip(false)

    override fun fullAddress(withAddressee: Boolean): String = fullAddress(withAddressee, false)

    override val addressDisplay: String
        get() = fullAddress(true)

    override val accessibleAddressDisplay: String?
        get() = accessibleFullAddress(true)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountAddress> = object : Parcelable.Creator<AccountAddress> {
            // Reads values in exactly the order writeToParcel writes them; booleans are rebuilt
            // from ints, and the timestamp is read only when its preceding flag is nonzero.
            override fun createFromParcel(parcel: Parcel) =
                AccountAddress(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                )


            override fun newArray(size: Int) = arrayOfNulls<AccountAddress>(size)
        }

        // Matches "PO Box" or "P.O. Box" in any case, only when bounded by whitespace or the
        // string's ends.
        val poBoxRegex = """(^|\s)p(\.?)o(\.?) box($|\s)""".toRegex(RegexOption.IGNORE_CASE)

        // Matches a Canadian postal code or a US ZIP / ZIP+4 code
        val postalRegex = """[A-Z]\d[A-Z](\s|-)\d[A-Z]\d|\d{5}(-\d{4})?""".toRegex(RegexOption.IGNORE_CASE)

        // Trims only spaces, then returns the first match or null; e.g. "Austin TX 78701-1234"
        // yields "78701-1234".
        fun getPostalCodeFromAddressString(input: String): String? =
            postalRegex.find(input.trim(' '))?.value
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(addressId)
            writeString(businessName)
            writeString(firstName)
            writeString(lastName)
            writeString(addressLine1)
            writeString(addressLine2)
            writeString(city)
            writeString(stateCode)
            writeString(postalCode)
            writeString(countryCode)
            writeString(phoneNumber)
            writeInt(if (preferredAddress) 1 else 0)
            writeString(registryId)
            writeInt(if (authorizedAddress) 1 else 0)
            // Writes 0 for a missing timestamp, or 1 then the long, matching the flag check in
            // createFromParcel.
            if (null == modifiedTS) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(modifiedTS)
            }
        }
    }

    /**
     * Addresses with the same addressId are equal whatever their other fields hold, and two with
     * null ids are equal too; hashCode follows the same id.
     */
    override fun equals(other: Any?): Boolean =
        other is AccountAddress && other.addressId == addressId

    override fun hashCode(): Int = addressId?.hashCode() ?: 0

    /**
     * Compares in reverse so preferred (true) sorts before non-preferred in ascending order;
     * addresses with the same flag compare as 0.
     */
    override fun compareTo(other: AccountAddress): Int =
        other.preferredAddress.compareTo(preferredAddress)

    /**
     * Returns false when addressLine1 is null.
     */
    fun isPOBox(): Boolean = addressLine1?.contains(poBoxRegex) == true

    fun updateAddress(validatedAddress: ValidatedAddress) {
        this.firstName = validatedAddress.firstName
        this.lastName = validatedAddress.lastName
        this.addressLine1 = validatedAddress.addressLine1
        // A null second line becomes an empty string, while the other fields take nulls as they
        // come; phone, business name and the preferred flag are left unchanged.
        this.addressLine2 = validatedAddress.addressLine2 ?: ""
        this.city = validatedAddress.city
        this.stateCode = validatedAddress.state
        this.postalCode = validatedAddress.postalCode
        this.countryCode = validatedAddress.country
    }
}
