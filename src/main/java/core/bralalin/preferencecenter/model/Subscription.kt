/*
 * Models one preference-center subscription setting, which can hold child settings in
 * subscriptionDetail, and passes it between Android components through Parcelable. The Creator
 * rebuilds an instance by reading fields in the exact order writeToParcel writes them, and
 * recurses for each nested detail. Computed properties read value, falling back to default,
 * according to type. getReplaceChange turns a new value into a replace change at patchPath.
 * Equality and hashing use patchPath alone, while sorting uses sequence.
 */
package core.bralalin.preferencecenter.model

import android.os.Parcel
import android.os.Parcelable
import core.utils.DateFormatType
import core.utils.formatLocalDateTime
import core.utils.getCurrentDateTime
import kotlinx.serialization.Serializable

@Serializable
data class Subscription(
    val elementId: String? = null,
    var value: String? = null,
    val default: String? = null,
    val sequence: Int = 0,
    val displayName: String? = null,
    val type: SubscriptionType = SubscriptionType.BOOLEAN,
    val enumeration: List<String> = emptyList(),
    val patchPath: String = "/",
    val displayDescription: String? = null,
    val subscriptionDetail: List<Subscription> = emptyList(),
): Comparable<Subscription>, Parcelable
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subscription> = Creator()
    }

    class Creator : Parcelable.Creator<Subscription> {
        override fun createFromParcel(parcel: Parcel): Subscription {
            // Must match writeToParcel field for field; the !! reads on type, enumeration and
            // patchPath throw if those slots were written as null.
            val elementId = parcel.readString()
            val value = parcel.readString()
            val default = parcel.readString()
            val sequence = parcel.readInt()
            val displayName = parcel.readString()
            val type = SubscriptionType.valueOf(parcel.readString()!!)
            val enumeration = parcel.createStringArrayList()!!
            val patchPath = parcel.readString()!!
            val displayDescription = parcel.readString()
            // Details are written as a count followed by each nested subscription
            val detailCount = parcel.readInt()
            val subscriptionDetail = ArrayList<Subscription>(detailCount)
            repeat(detailCount) {
                // Each child is read recursively through the same creator, so the nesting depth
                // follows what was written.
                subscriptionDetail.add(CREATOR.createFromParcel(parcel))
            }
            return Subscription(
                elementId,
                value,
                default,
                sequence,
                displayName,
                type,
                enumeration,
                patchPath,
                displayDescription,
                subscriptionDetail
            )
        }

        override fun newArray(size: Int): Array<Subscription?> = arrayOfNulls(size)
    }

    val dateString: String
        get() {
            val dateString = when(type) {
                SubscriptionType.DATE -> value ?: default
                else -> null
            }
            // Non-DATE types, or a DATE with neither value nor default, get today's date in
            // MMDDYYYY form.
            return dateString ?: getCurrentDateTime().formatLocalDateTime(DateFormatType.MMDDYYYY)
        }

    val requiresPostalCode: Boolean
        get() = when(elementId) {
            "localDealsAndEvents" -> true
            else -> false
        }

    val selectedIndex: Int
        get() {
            val selected = value ?: default
            return when {
                // For example, enumeration [a, b, c] with value null and default b yields 1; an
                // unlisted value or a non-enumeration type yields 0.
                type == SubscriptionType.ENUMERATION && enumeration.contains(selected) ->
                    enumeration.indexOf(selected)
                else -> 0
            }
        }

    val isOn: Boolean get() = when(type) {
        // Only a case-insensitive "true" counts as on; null or any other text is off.
        SubscriptionType.BOOLEAN -> (value ?: default).toBoolean()
        else -> false
    }

    // value.toString() turns a null argument into the text "null".
    fun getReplaceChange(value: Any?): ChangeDescription =
        ChangeDescription.replaceValue(patchPath, value.toString())

    override fun describeContents(): Int = 0

    // Two subscriptions that share a patchPath are equal even when their values differ, which
    // matches hashCode.
    override fun equals(other: Any?): Boolean = other is Subscription &&
        other.patchPath == patchPath

    override fun hashCode(): Int = patchPath.hashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(elementId)
        dest.writeString(value)
        dest.writeString(default)
        dest.writeInt(sequence)
        dest.writeString(displayName)
        dest.writeString(type.name)
        dest.writeStringList(enumeration)
        dest.writeString(patchPath)
        dest.writeString(displayDescription)
        dest.writeInt(subscriptionDetail.size)
        for (detail in subscriptionDetail) {
            detail.writeToParcel(dest, flags)
        }
    }

    // Sorts ascending by sequence.
    override fun compareTo(other: Subscription): Int = sequence - other.sequence
}
