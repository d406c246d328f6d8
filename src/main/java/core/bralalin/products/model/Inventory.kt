/*
 * Holds a product's integer stock counts, lead times, a vendor flag and two optional special-order
 * records, and lets Android carry them in a Parcel. writeToParcel emits the fields as a flat
 * sequence of ints, and the companion CREATOR reads that sequence back in the same order to
 * rebuild the object. The two share only the parcel's position, so adding, removing or reordering
 * a field must change both in step.
 */
package core.bralalin.products.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Every field defaults to zero, false or null, so decoded data that omits a key still yields an
 * instance.
 */
@Serializable
data class Inventory(
    val storeOnhandInventory: Int = 0,
    val storeDisplayInventory: Int = 0,
    val pickUpInventory: Int = 0,
    val pickUpQuantityAvailable: Int = 0,
    val plantInventory: Int = 0,
    val fulfillmentStoreLeadTime: Int = 0,
    val fulfillmentStoreOnhandInventory: Int = 0,
    val fulfillmentStoreDisplayInventory: Int = 0,
    val shipFromStoreInventory: Int = 0,
    val shipFromStoreQuantityAvailable: Int = 0,
    val dcBackorderLeadTime: Int = 0,
    val dcBackorderInventory: Int = 0,
    val dcBackorderQuantityAvailable: Int = 0,
    val useVendorInventory: Boolean = false,
    val storeSpecialOrderInventory: SpecialOrderInventory? = null,
    val mcomSpecialOrderInventory: SpecialOrderInventory? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes thirteen ints, one int for the boolean, then a marker and an optional body for each
     * special-order record; flags passes unchanged to the nested writes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(storeOnhandInventory)
        dest.writeInt(storeDisplayInventory)
        dest.writeInt(pickUpInventory)
        dest.writeInt(pickUpQuantityAvailable)
        dest.writeInt(plantInventory)
        dest.writeInt(fulfillmentStoreLeadTime)
        dest.writeInt(fulfillmentStoreOnhandInventory)
        dest.writeInt(fulfillmentStoreDisplayInventory)
        dest.writeInt(shipFromStoreInventory)
        dest.writeInt(shipFromStoreQuantityAvailable)
        dest.writeInt(dcBackorderLeadTime)
        dest.writeInt(dcBackorderInventory)
        dest.writeInt(dcBackorderQuantityAvailable)
        // The boolean travels as 1 or 0, matching the non-zero test on read.
        dest.writeInt(if (useVendorInventory) 1 else 0)
        // A leading 0 or 1 tells the reader whether a nested record follows; with a null store
        // record and a present mcom record the tail is 0, 1, then the mcom fields.
        if (storeSpecialOrderInventory == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            storeSpecialOrderInventory.writeToParcel(dest, flags)
        }
        if (mcomSpecialOrderInventory == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mcomSpecialOrderInventory.writeToParcel(dest, flags)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field on Inventory, where the Android framework looks it
         * up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Inventory> = object : Parcelable.Creator<Inventory> {
            // One missing or extra readInt here would shift every later value into the wrong
            // field.
            override fun createFromParcel(parcel: Parcel): Inventory {
                val storeOnhandInventory = parcel.readInt()
                val storeDisplayInventory = parcel.readInt()
                val pickUpInventory = parcel.readInt()
                val pickUpQuantityAvailable = parcel.readInt()
                val plantInventory = parcel.readInt()
                val fulfillmentStoreLeadTime = parcel.readInt()
                val fulfillmentStoreOnhandInventory = parcel.readInt()
                val fulfillmentStoreDisplayInventory = parcel.readInt()
                val shipFromStoreInventory = parcel.readInt()
                val shipFromStoreQuantityAvailable = parcel.readInt()
                val dcBackorderLeadTime = parcel.readInt()
                val dcBackorderInventory = parcel.readInt()
                val dcBackorderQuantityAvailable = parcel.readInt()
                val useVendorInventory = parcel.readInt() != 0
                // On marker 1 the nested creator reads its own fields from the current position,
                // which leaves the next marker right after them.
                val storeSpecialOrder = if (parcel.readInt() == 0) null else SpecialOrderInventory.CREATOR.createFromParcel(parcel)
                val mcomSpecialOrder = if (parcel.readInt() == 0) null else SpecialOrderInventory.CREATOR.createFromParcel(parcel)
                return Inventory(
                    storeOnhandInventory,
                    storeDisplayInventory,
                    pickUpInventory,
                    pickUpQuantityAvailable,
                    plantInventory,
                    fulfillmentStoreLeadTime,
                    fulfillmentStoreOnhandInventory,
                    fulfillmentStoreDisplayInventory,
                    shipFromStoreInventory,
                    shipFromStoreQuantityAvailable,
                    dcBackorderLeadTime,
                    dcBackorderInventory,
                    dcBackorderQuantityAvailable,
                    useVendorInventory,
                    storeSpecialOrder,
                    mcomSpecialOrder
                )
            }

            // The array's entries start as null.
            override fun newArray(size: Int): Array<Inventory?> = arrayOfNulls(size)
        }
    }
}
