/*
 * Describes a rebate rule as optional program, family and SKU identifiers plus a minimum, a
 * maximum and a rebate amount. Parceling writes the three nullable strings and then the three
 * doubles in a fixed order. CREATOR reads them back in that same order to rebuild the rule.
 */
package core.bralalin.products.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class RebateRule(
    val programNumber: String? = null,
    val familyNumber: String? = null,
    val rebateSku: String? = null,
    val minimumAmount: Double,
    val maximumAmount: Double,
    val rebateAmount: Double
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so absent identifiers come back as null after reading.
        dest.writeString(programNumber)
        dest.writeString(familyNumber)
        dest.writeString(rebateSku)
        dest.writeDouble(minimumAmount)
        dest.writeDouble(maximumAmount)
        dest.writeDouble(rebateAmount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RebateRule> = object : Parcelable.Creator<RebateRule> {
            // The parcel stores values without names, so reordering these reads would silently
            // swap the fields, for example minimumAmount with maximumAmount.
            override fun createFromParcel(parcel: Parcel): RebateRule {
                return RebateRule(
                    programNumber = parcel.readString(),
                    familyNumber = parcel.readString(),
                    rebateSku = parcel.readString(),
                    minimumAmount = parcel.readDouble(),
                    maximumAmount = parcel.readDouble(),
                    rebateAmount = parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<RebateRule?> {
                return arrayOfNulls(size)
            }
        }
    }
}
