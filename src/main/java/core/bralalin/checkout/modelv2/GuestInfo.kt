/*
 * Holds the guest's contact choices and job or PO number for checkout, and is both serializable
 * and parcelable by hand. writeToParcel and CREATOR must write and read the fields in the same
 * order. accountMessage derives a display string from the account type and the opt-in flag.
 */
package core.bralalin.checkout.modelv2

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.MR
import dev.icerock.moko.resources.desc.ResourceStringDesc
import dev.icerock.moko.resources.desc.desc
import kotlinx.serialization.Serializable

@Serializable
class GuestInfo(
    var guestEmail: String? = null,
    val textPhoneNumberRequired: Boolean = false,
    var textMessagePhoneNumber: String? = null,
    var textMessageOptIn: Boolean = false,

    val accountType: CheckoutAccountType = CheckoutAccountType.ANONYMOUS,
    var accountTextMessageOptIn: Boolean = false,

    var jobNameOrPoNumber: String? = null,
) : Parcelable {

    /**
     * Null for anonymous accounts. Otherwise it is the required-true string when
     * accountTextMessageOptIn is set, and the required-false one when it is not.
     */
    val accountMessage: ResourceStringDesc?
        get() =
            (if (accountTextMessageOptIn)
                MR.strings.text_message_opt_in_required_true
            else MR.strings.text_message_opt_in_required_false).takeIf { accountType != CheckoutAccountType.ANONYMOUS }?.desc()

    override fun describeContents() = 0

    /**
     * Booleans go as 1 or 0, and accountType goes as its enum name, which CREATOR turns back into
     * a constant with valueOf.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(guestEmail)
        dest.writeInt(if (textPhoneNumberRequired) 1 else 0)
        dest.writeString(textMessagePhoneNumber)
        dest.writeInt(if (textMessageOptIn) 1 else 0)
        dest.writeString(accountType.name)
        dest.writeInt(if (accountTextMessageOptIn) 1 else 0)
        dest.writeString(jobNameOrPoNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuestInfo> = object : Parcelable.Creator<GuestInfo> {
            // Reads in writeToParcel's order, and any nonzero int counts as true. The !! holds
            // because accountType is always written as a non-null name.
            override fun createFromParcel(parcel: Parcel) = GuestInfo(
                guestEmail = parcel.readString(),
                textPhoneNumberRequired = (parcel.readInt() != 0),
                textMessagePhoneNumber = parcel.readString(),
                textMessageOptIn = (parcel.readInt() != 0),
                accountType = CheckoutAccountType.valueOf(parcel.readString()!!),
                accountTextMessageOptIn = (parcel.readInt() != 0),
                jobNameOrPoNumber = parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<GuestInfo>(size)
        }
    }
}
