/*
 * Holds one store's stock, status and location data for a product; kotlinx serialization builds
 * it, and Android components pass it as a Parcelable. The Locatable members map onto its own
 * address, coordinates and id fields. Creator reads the fields back in exactly the order
 * writeToParcel writes them, so both must change together.
 */
package core.bralalin.products.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.store.model.Locatable
import core.utils.formatPhone
import kotlinx.serialization.Serializable

@Serializable
class StoreInventory(
    val address: String? = null,
    override val city: String? = null,
    override val state: String? = null,
    override val zip: String? = null,
    override val name: String = "",
    val abbreviation: String? = null,
    val frontEndPhone: String? = null,
    val specialOrderAvailability: String? = null,
    override val distance: Double? = null,
    val storeLatitude: Double = 0.0,
    val storeLongitude: Double = 0.0,
    val storeId: String = "3598",
    val inventory: Int = 0,
    val displayInventory: Int = 0,
    val statusCode: StatusCode = StatusCode.STOCK,
    val packAway: Boolean = false,
    val storeClearance: Boolean = false,
    val pickUpAtStoreAvailable: Boolean = false,
    val storeOrderable: Boolean = false,
    /** True where the store's inventory is open to the all-stores list; null when not sent. */
    val openInventory: Boolean? = null
) : Locatable, Parcelable {

    override val streetAddress: String?
        get() = address

    override val latitude: Double
        get() = storeLatitude

    override val longitude: Double
        get() = storeLongitude

    override val storeNumber: String
        get() = storeId

    /**
     * True only for the two special-order status codes, so the default STOCK gives false.
     */
    val isSpecialOrder: Boolean
        get() = statusCode == StatusCode.DC_SPECIAL_ORDER || statusCode == StatusCode.VENDOR_SPECIAL_ORDER

    /**
     * Null when no front-end phone was sent; otherwise the raw number is passed through
     * formatPhone.
     */
    val displayPhone: String?
        get() = frontEndPhone?.formatPhone()

    val inStockText: String
        get() {
            // Built from inventory, not displayInventory, so an inventory of 5 reads "5 in-stock".
            return "$inventory in-stock"
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreInventory> = Creator()
    }

    class Creator : Parcelable.Creator<StoreInventory> {
        override fun createFromParcel(parcel: Parcel): StoreInventory {
            // name, storeId and the status name are non-null when writeToParcel writes them, so
            // the !! reads hold for parcels it produced.
            return StoreInventory(
                address = parcel.readString(),
                city = parcel.readString(),
                state = parcel.readString(),
                zip = parcel.readString(),
                name = parcel.readString()!!,
                abbreviation = parcel.readString(),
                frontEndPhone = parcel.readString(),
                specialOrderAvailability = parcel.readString(),
                distance = if (parcel.readInt() == 0) null else parcel.readDouble(),
                storeLatitude = parcel.readDouble(),
                storeLongitude = parcel.readDouble(),
                storeId = parcel.readString()!!,
                inventory = parcel.readInt(),
                displayInventory = parcel.readInt(),
                statusCode = StatusCode.valueOf(parcel.readString()!!),
                packAway = parcel.readInt() != 0,
                storeClearance = parcel.readInt() != 0,
                pickUpAtStoreAvailable = parcel.readInt() != 0,
                storeOrderable = parcel.readInt() != 0,
                openInventory = parcel.readValue(null) as Boolean?
            )
        }

        /**
         * Parcelable arrays start empty and are filled element by element.
         */
        override fun newArray(size: Int): Array<StoreInventory?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(zip)
        dest.writeString(name)
        dest.writeString(abbreviation)
        dest.writeString(frontEndPhone)
        dest.writeString(specialOrderAvailability)
        // A 0/1 presence flag comes first and the double follows only when it is 1, so null
        // survives the round trip.
        if (distance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1); dest.writeDouble(distance)
        }
        dest.writeDouble(storeLatitude)
        dest.writeDouble(storeLongitude)
        dest.writeString(storeId)
        dest.writeInt(inventory)
        dest.writeInt(displayInventory)
        // Written by enum name; valueOf throws if the name is not a StatusCode constant.
        dest.writeString(statusCode.name)
        // Booleans are written as 1 or 0, and any nonzero int reads back as true.
        dest.writeInt(if (packAway) 1 else 0)
        dest.writeInt(if (storeClearance) 1 else 0)
        dest.writeInt(if (pickUpAtStoreAvailable) 1 else 0)
        dest.writeInt(if (storeOrderable) 1 else 0)
        // writeValue keeps null distinct from false for this nullable flag and pairs with
        // readValue in createFromParcel.
        dest.writeValue(openInventory)
    }

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }
}
