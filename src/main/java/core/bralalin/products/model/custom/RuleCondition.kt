/*
 * Holds one rule condition's operator and optional value, serializable through kotlinx and Android
 * Parcels; writeToParcel and CREATOR must keep the same four-string order.
 */
package core.bralalin.products.model.custom

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class RuleCondition(val ruleConditionId: String? = null, val filterRuleId: String? = null, val compareOperator: String, val compareValue: String? = null):
    Parcelable {
    override fun describeContents() = 0

    /**
     * Looked up on each access; throws NoSuchElementException when no entry's symbology equals
     * compareOperator.
     */
    val compareOperatorType: CompareOperatorType
        get() = CompareOperatorType.entries.first { it.symbology == compareOperator }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ruleConditionId)
        dest.writeString(filterRuleId)
        dest.writeString(compareOperator)
        dest.writeString(compareValue)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RuleCondition> {
            override fun createFromParcel(parcel: Parcel): RuleCondition {
                // Reads fields in write order; compareOperator is never written as null, so the
                // non-null assertion holds for parcels this class wrote.
                return RuleCondition(parcel.readString(), parcel.readString(), parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<RuleCondition?> {
                return arrayOfNulls(size)
            }
        }
    }
}
