/*
 * Holds a validated postal address, exposes it through the Address interface, checks it against an
 * AccountAddress the user entered, and moves it between Android components as a Parcelable. It is
 * also Serializable for JSON. The Parcelable side depends on order: writeToParcel writes the nine
 * constructor fields as strings, and CREATOR reads them back in that same sequence.
 */
package core.bralalin.account.model

import android.os.Parcel
import android.os.Parcelable
import core.utils.Address
import core.utils.isNotEmpty
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Serializable
class ValidatedAddress(
    val firstName: String? = null,
    val lastName: String? = null,
    val company: String? = null,
    val addressLine1: String,
    val addressLine2: String? = null,
    val postalCode: String,
    override val city: String,
    override val state: String,
    val country: String
): Address, Parcelable {

    override val streetAddress: String
        get() = addressLine1
    override val countryCode: String
        get() = country
    override val zip: String
        get() = postalCode
    override val streetAddressLine2: String?
        get() = addressLine2

    /**
     * Uses company when isNotEmpty holds for it; otherwise it joins the names. orEmpty plus trim
     * mean a null firstName with lastName "Smith" gives "Smith", not " Smith".
     */
    override val addressee: String
        get() = if (company.isNotEmpty()) company else "${firstName.orEmpty()} ${lastName.orEmpty()}".trim()

    override val accessibleAddressee: String? get() = addressee

    /**
     * Unlike addressee, this applies no orEmpty, so a null name is rendered by the string template
     * as the text "null".
     */
    val fullName: String get() = "$firstName $lastName"

    override fun getCityStateZip(includeCountry: Boolean): String? = super.getCityStateZip(includeCountry)
    override val cityStateZip: String? get() = getCityStateZip(false)
    /**
     * Forwards withAddressee as the two-argument overload's includeCountry and passes false for
     * includeLine2, so addressDisplay resolves to fullAddress(true, false).
     */
    override fun fullAddress(withAddressee: Boolean): String = fullAddress(withAddressee, false)
    override val addressDisplay: String get() = fullAddress(true)
    override val accessibleAddressDisplay: String? get() = accessibleFullAddress(true)
    override fun fullAddress(includeCountry: Boolean, includeLine2: Boolean): String = super.fullAddress(includeCountry, includeLine2)
    override fun accessibleFullAddress(includeCountry: Boolean): String? = super.accessibleFullAddress(includeCountry)

    // Empty optional values are treated the same as missing ones
    fun compareToInput(accountAddress: AccountAddress): Boolean {
        // Required fields compare exactly, case included. Company is matched against the input's
        // businessName. The result is true only if all nine checks pass.
        return addressLine1 == accountAddress.streetAddress
                && addressLine2?.ifEmpty { null } == accountAddress.streetAddressLine2?.ifEmpty { null }
                && postalCode == accountAddress.zip
                && city == accountAddress.city
                && state == accountAddress.state
                && country == accountAddress.countryCode
                && firstName?.ifEmpty { null } == accountAddress.firstName?.ifEmpty { null }
                && lastName?.ifEmpty { null } == accountAddress.lastName?.ifEmpty { null }
                && company?.ifEmpty { null } == accountAddress.businessName?.ifEmpty { null }
    }

    override fun describeContents(): Int = 0

    /**
     * Field order here must stay in step with createFromParcel below.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(firstName)
        writeString(lastName)
        writeString(company)
        writeString(addressLine1)
        writeString(addressLine2)
        writeString(postalCode)
        writeString(city)
        writeString(state)
        writeString(country)
    }

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR = object: Parcelable.Creator<ValidatedAddress> {
            // Required fields are read with !!, so a null in any of those slots throws
            // NullPointerException.
            override fun createFromParcel(p: Parcel): ValidatedAddress = with(p) {
                ValidatedAddress(
                    readString(), readString(), readString(),
                    readString()!!, readString(), readString()!!,
                    readString()!!, readString()!!, readString()!!
                )
            }

            override fun newArray(size: Int): Array<ValidatedAddress?> = arrayOfNulls(size)
        }
    }
}
