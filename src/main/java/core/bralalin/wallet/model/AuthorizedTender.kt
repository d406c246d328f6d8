package core.bralalin.wallet.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * One of the account's cards that an authorized purchaser may pay with, by its creditTenderId;
 * two tenders of the same card are equal. AuthorizedUser writes and reads it inside its own parcel.
 */
@Serializable
data class AuthorizedTender(val creditTenderId: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(creditTenderId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthorizedTender> = object : Parcelable.Creator<AuthorizedTender> {
            override fun createFromParcel(source: Parcel): AuthorizedTender = AuthorizedTender(source.readString()!!)
            override fun newArray(size: Int): Array<AuthorizedTender?> = arrayOfNulls(size)
        }
    }
}
