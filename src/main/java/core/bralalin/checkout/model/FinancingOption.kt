/*
 * Models one financing choice that can be shown in a single-selection list, serialized, and passed
 * as a Parcelable. Equality uses id alone, while sorting uses order. The nested Creator reads
 * fields in the sequence writeToParcel writes them: id, message, disclosure, order.
 */
package core.bralalin.checkout.model

import android.os.Parcel
import android.os.Parcelable
import core.utils.SingleSelection
import kotlinx.serialization.Serializable

@Serializable
class FinancingOption(
    val id: String,
    val message: String? = null,
    val disclosure: String? = null,
    @Deprecated("") val order: Int = 0,
) : Comparable<FinancingOption>, SingleSelection, Parcelable {
    override val displayText get() = message.orEmpty()
    override val hasHtmlFormattedText: Boolean
        get() = displayText != htmlFormattedDisplayText
    override val htmlFormattedDisplayText: String
        get() = displayText
    override val identifier: String get() = id

    override fun equals(other: Any?): Boolean {
        // Two options with the same id are equal even when message, disclosure or order differ.
        return other is FinancingOption && id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(message)
            writeString(disclosure)
            writeInt(order)
        }
    }

    override fun describeContents() = 0
    /**
     * Sorts ascending: order 2 against order 5 gives -3, so the first option comes first.
     */
    override fun compareTo(other: FinancingOption) = order - other.order

    class Creator : Parcelable.Creator<FinancingOption> {
        override fun createFromParcel(parcel: Parcel): FinancingOption {
            // A null id in the parcel throws here.
            return FinancingOption(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FinancingOption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FinancingOption> = Creator()
    }
}
