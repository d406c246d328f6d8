/*
 * Holds a business's name, category, rebate flags and address for kotlinx serialization and
 * Android Parcels. A missing or empty name is filled in from the address's businessName.
 * writeToParcel and Creator.createFromParcel must use the same field order: name, category, rebate
 * flag, terms flag, address.
 */
package core.bralalin.account.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class BusinessInfo(
    var businessName: String? = null,
    val businessCategory: BusinessCategory? = null,
    val rebateEligible: Boolean = false,
    val acceptedRebateTerms: Boolean = false,
    val businessAddress: AccountAddress? = null
) : Parcelable {

    /**
     * This runs on every construction, including when Creator rebuilds the object from a Parcel;
     * an empty name with a null address becomes null.
     */
    init {
        if (businessName.isNullOrEmpty()) {
            businessName = businessAddress?.businessName
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(businessName)
        // An int of 0 or 1 comes before each nullable nested object, so the reader knows whether a
        // body follows; for example, a null category writes only 0.
        if (businessCategory == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            businessCategory.writeToParcel(dest, flags)
        }
        dest.writeInt(if (rebateEligible) 1 else 0)
        dest.writeInt(if (acceptedRebateTerms) 1 else 0)
        if (businessAddress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            businessAddress.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessInfo> = Creator()
    }

    class Creator : Parcelable.Creator<BusinessInfo> {
        override fun createFromParcel(parcel: Parcel): BusinessInfo {
            val name = parcel.readString()
            val category = if (parcel.readInt() == 0) null else BusinessCategory.CREATOR.createFromParcel(parcel)
            val rebateEligible = parcel.readInt() != 0
            val acceptedRebateTerms = parcel.readInt() != 0
            val address = if (parcel.readInt() == 0) null else AccountAddress.CREATOR.createFromParcel(parcel)
            return BusinessInfo(name, category, rebateEligible, acceptedRebateTerms, address)
        }

        override fun newArray(size: Int): Array<BusinessInfo?> {
            return arrayOfNulls(size)
        }
    }
}
