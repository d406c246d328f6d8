/*
 * Carries the name and email of the person collecting an order, with value equality over all three
 * fields. It has hand-written Parcelable support so it can travel in Android bundles, and it is
 * also marked for kotlinx serialization.
 */
package core.bralalin.checkout.modelv2

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class OrderPickUpDelegateV2(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
) : Parcelable {

    /**
     * Nulls are not skipped: a firstName of "A" with a null lastName gives "A null".
     */
    val fullName: String get() = "$firstName $lastName"

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean =
        if (other is OrderPickUpDelegateV2)
            other.firstName == firstName && other.lastName == lastName && other.email == email
        else false

    /**
     * Folds the three hashes in declaration order with multiplier 31, with null counting as 0, so
     * objects that are equal by equals hash alike.
     */
    override fun hashCode(): Int =
        31 * (31 * (firstName?.hashCode() ?: 0) + (lastName?.hashCode() ?: 0)) + (email?.hashCode() ?: 0)

    /**
     * Write order must match createFromParcel, which passes the three strings positionally as
     * firstName, lastName and email.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderPickUpDelegateV2> {
            override fun createFromParcel(parcel: Parcel): OrderPickUpDelegateV2 =
                OrderPickUpDelegateV2(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<OrderPickUpDelegateV2?> = arrayOfNulls(size)
        }
    }
}
