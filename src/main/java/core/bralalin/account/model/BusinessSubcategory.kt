/*
 * Identifies a business subcategory by id, with an optional name and a free-text description, and
 * can be serialized or passed through a Parcel. Instances with different names or descriptions
 * still compare equal.
 */
package core.bralalin.account.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class BusinessSubcategory(val businessSubcategoryId: String, val businessSubcategoryName: String? = null, var otherDescription: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // equality is based on the subcategory id
        return other is BusinessSubcategory && businessSubcategoryId == other.businessSubcategoryId
    }

    /**
     * Writes the three strings in constructor order, and createFromParcel reads them back in that
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(businessSubcategoryId);
        dest.writeString(businessSubcategoryName);
        dest.writeString(otherDescription);
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessSubcategory> = Creator()
    }

    class Creator : Parcelable.Creator<BusinessSubcategory> {
        /**
         * The id is non-null, so a Parcel whose first string is null throws here.
         */
        override fun createFromParcel(parcel: Parcel): BusinessSubcategory {
            return BusinessSubcategory(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<BusinessSubcategory?> {
            return arrayOfNulls(size)
        }
    }
}
