/*
 * Holds one rebate offer that kotlinx.serialization can decode and that Android can pass between
 * components as a Parcelable, along with text helpers for display. writeToParcel writes the fields
 * in a fixed order, and Creator.createFromParcel reads them back in that same order. Rules are
 * written by RebateRule.writeToParcel and read by RebateRule.CREATOR inside the same parcel
 * stream. The display getters derive their text from the flags, the limit and the dates.
 */
package core.bralalin.products.model

import android.os.Parcel
import android.os.Parcelable
import core.utils.DateFormatType
import core.utils.convertDateFormat
import kotlinx.serialization.Serializable

@Serializable
class Rebate(
    val maximumRebateAmount: Double = 0.0,
    val rebateNumber: Long? = null,
    val quantityLimit: Int = 0,
    val discountMode: Int = 0,
    val description: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val mailDate: String? = null,
    val activeAllStores: Boolean = false,
    val giftCardEligible: Boolean = false,
    val bralalinSpecialRebate: Boolean = false,
    val amountTypeRebate: Boolean = false,
    val limitedQuantity: Boolean = false,
    val stores: List<String> = emptyList(),
    val rules: List<RebateRule> = emptyList(),
) : Parcelable
{
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Rebate> = Creator()
    }

    val formattedEndDate: String?
        get() {
        // A null endDate yields null without any conversion; otherwise the date is converted from
        // YYYYMMDD to MDYY.
        return endDate?.convertDateFormat(
            fromFormat = DateFormatType.YYYYMMDD,
            toFormat = DateFormatType.MDYY
        )
    }

    fun isValidAmountRebate(): Boolean {
        // Both conditions must hold, so an amount-type rebate with a cap of 0.0 still returns
        // false.
        return amountTypeRebate && maximumRebateAmount > 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(maximumRebateAmount)
        // A presence flag precedes the optional rebate number.
        if (rebateNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(rebateNumber)
        }
        dest.writeInt(this.quantityLimit)
        dest.writeInt(this.discountMode)
        dest.writeString(this.description)
        dest.writeString(this.startDate)
        dest.writeString(this.endDate)
        dest.writeString(this.mailDate)
        // Each Boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(if (this.activeAllStores) 1 else 0)
        dest.writeInt(if (this.giftCardEligible) 1 else 0)
        dest.writeInt(if (this.bralalinSpecialRebate) 1 else 0)
        dest.writeInt(if (this.amountTypeRebate) 1 else 0)
        dest.writeInt(if (this.limitedQuantity) 1 else 0)
        dest.writeStringList(this.stores)
        // The count comes first so the reader knows how many rule records follow.
        dest.writeInt(this.rules.size)
        for (rule in this.rules) {
            rule.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<Rebate> {
        override fun createFromParcel(parcel: Parcel): Rebate {
            // Kotlin evaluates named arguments in the order written, so this list must match the
            // write order field for field.
            return Rebate(
                maximumRebateAmount = parcel.readDouble(),
                rebateNumber = if (parcel.readInt() == 0) null else parcel.readLong(),
                quantityLimit = parcel.readInt(),
                discountMode = parcel.readInt(),
                description = parcel.readString(),
                startDate = parcel.readString(),
                endDate = parcel.readString(),
                mailDate = parcel.readString(),
                activeAllStores = parcel.readInt() != 0,
                giftCardEligible = parcel.readInt() != 0,
                bralalinSpecialRebate = parcel.readInt() != 0,
                amountTypeRebate = parcel.readInt() != 0,
                limitedQuantity = parcel.readInt() != 0,
                stores = parcel.createStringArrayList()!!,
                rules = parcel.readInt().let { size ->
                    ArrayList<RebateRule>(size).apply {
                        // Each call consumes one rule's data and advances the parcel position to
                        // the next rule.
                        repeat(size) { add(RebateRule.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )
        }
        override fun newArray(size: Int): Array<Rebate?> { return arrayOfNulls(size) }
    }

    override fun describeContents(): Int = 0

    val limitText: String?
        get() {
        // When limitedQuantity is true and quantityLimit is 2, this gives "(Limit 2)".
        return if (limitedQuantity) "(Limit $quantityLimit)" else null
    }

    val rebatePrefixText: String
        get() {
        // The branches are checked in order, so a valid amount rebate takes precedence over the
        // special flag. A special rebate with quantityLimit 15 yields "15% REBATE*".
        return when {
            isValidAmountRebate() -> "$description "
            bralalinSpecialRebate -> "$quantityLimit% REBATE*"
            else -> "MAIL-IN REBATE*"
        }
    }
}
