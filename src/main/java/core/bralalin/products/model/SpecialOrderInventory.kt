/*
 * Holds special-order stock figures for an item, serializable with kotlinx and passable between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel must stay in the
 * same field order.
 */
package core.bralalin.products.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class SpecialOrderInventory(
    val leadTime: Int = 0,
    val dcInventory: Int = 0,
    val specialOrderInventory: Int = 0,
    val specialOrderQuantityAvailable: Int = 0,
    val dcId: String? = null,
    val hasStock: Boolean = false,
    val useItemOverrideInventory: Boolean = false,
    val useDcOverrideInventory: Boolean = false,
    val useDcInventory: Boolean = false,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Fields are written by position with no tags, so this order must match the reads in
     * createFromParcel exactly; reordering either side shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(leadTime)
        dest.writeInt(dcInventory)
        dest.writeInt(specialOrderInventory)
        dest.writeInt(specialOrderQuantityAvailable)
        dest.writeString(dcId)
        // Booleans travel as ints, 1 for true and 0 for false, and are read back by a nonzero
        // test.
        dest.writeInt(if (hasStock) 1 else 0)
        dest.writeInt(if (useItemOverrideInventory) 1 else 0)
        dest.writeInt(if (useDcOverrideInventory) 1 else 0)
        dest.writeInt(if (useDcInventory) 1 else 0)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SpecialOrderInventory> = Creator()
    }

    class Creator : Parcelable.Creator<SpecialOrderInventory> {
        override fun createFromParcel(parcel: Parcel) = SpecialOrderInventory(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<SpecialOrderInventory>(size)
    }
}
