/*
 * Holds optional contact details for an order and passes them through an Android Parcel as six
 * strings in a fixed order. createFromParcel reads them back in the same order that writeToParcel
 * writes them.
 */
package core.bralalin.orders.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class Contact
(
        val name: String? = null,
        val company: String? = null,
        val phoneDisplay: String? = null,
        val phoneExtension: String? = null,
        val url: String? = null,
        val contactType: String? = null
) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    // The check ignores case, so "Hauler" matches. Because equals is called on the literal, a null
    // contactType gives false.
    fun isHauler(): Boolean = "hauler".equals(this.contactType, ignoreCase = true)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // writeString accepts null, so absent fields come back as null. Reordering these lines
            // without changing the Creator to match shifts every value.
            writeString(name)
            writeString(company)
            writeString(phoneDisplay)
            writeString(phoneExtension)
            writeString(url)
            writeString(contactType)
        }
    }

    class Creator : Parcelable.Creator<Contact> {
        override fun createFromParcel(dest: Parcel): Contact = Contact(
                name = dest.readString(),
                company = dest.readString(),
                phoneDisplay = dest.readString(),
                phoneExtension = dest.readString(),
                url = dest.readString(),
                contactType = dest.readString()
        )

        override fun newArray(size: Int): Array<Contact?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Contact> = Creator()
    }
}
