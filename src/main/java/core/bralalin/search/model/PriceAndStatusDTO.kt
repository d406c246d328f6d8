/*
 * Holds one product's price and stock-status data for search results. kotlinx serialization
 * handles it through @Serializable, and Android Parcel transport uses the hand-written
 * writeToParcel paired with the private Parcel constructor. The two must stay in lockstep: each
 * value is written and read in the same order and type, so inserting, removing or reordering a
 * field in only one of them shifts every later read.
 */
package core.bralalin.search.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.products.model.MapDisplayType
import core.bralalin.products.model.RentalCode
import core.bralalin.products.model.StatusCode
import kotlinx.serialization.Serializable

@Serializable
data class PriceAndStatusDTO(
    val salePrice: Double = 0.0,
    val listPrice: Double = 0.0,
    val minimumAdvertisedPrice: Double = 0.0,
    val mapDisplayType: MapDisplayType? = null,
    val fullImageOverlayPath: String? = null,
    val clearance: Boolean = false,
    val orderable: Boolean = false,
    val storeOnhandInventory: Int = 0,
    val pickUpAtStoreAvailable: Boolean = false,
    val shipToStoreAvailable: Boolean = false,
    val deliverFromStoreAvailable: Boolean = false,
    val shipToGuestAvailable: Boolean = false,
    val volumePriceAvailable: Boolean = false,
    val showStorePricing: Boolean = true,
    val storeStatusCode: StatusCode = StatusCode.STOCK,
    val rentalCode: RentalCode = RentalCode.NONE
) : Parcelable{
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(this.salePrice)
        dest.writeDouble(this.listPrice)
        dest.writeDouble(this.minimumAdvertisedPrice)
        // The nullable enum gets a presence flag. Null writes just 0, and a value writes 1
        // followed by its name. The reader checks the int first and reads a string only when the
        // int is nonzero.
        if (this.mapDisplayType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(this.mapDisplayType.name)
        }

        // writeString accepts null, so this nullable path round-trips without a separate flag.
        dest.writeString(this.fullImageOverlayPath)
        // Booleans go out as 1 or 0, and the constructor treats any nonzero int as true.
        dest.writeInt(if (this.clearance) 1 else 0)
        dest.writeInt(if (this.orderable) 1 else 0)
        dest.writeInt(this.storeOnhandInventory)
        dest.writeInt(if (this.pickUpAtStoreAvailable) 1 else 0)
        dest.writeInt(if (this.shipToStoreAvailable) 1 else 0)
        dest.writeInt(if (this.deliverFromStoreAvailable) 1 else 0)
        dest.writeInt(if (this.shipToGuestAvailable) 1 else 0)
        dest.writeInt(if (this.volumePriceAvailable) 1 else 0)
        dest.writeInt(if (this.showStorePricing) 1 else 0)
        // Enums travel by name and are rebuilt with valueOf, which throws if the name is not a
        // constant of that enum.
        dest.writeString(this.storeStatusCode.name)
        dest.writeString(this.rentalCode.name)
    }

    // Arguments are read in declaration order, matching writeToParcel
    private constructor(`in`: Parcel) : this(
        `in`.readDouble(),
        `in`.readDouble(),
        `in`.readDouble(),
        if (`in`.readInt() == 0) null else MapDisplayType.valueOf(`in`.readString()!!),
        `in`.readString(),
        `in`.readInt() != 0,
        `in`.readInt() != 0,
        `in`.readInt(),
        `in`.readInt() != 0,
        `in`.readInt() != 0,
        `in`.readInt() != 0,
        `in`.readInt() != 0,
        `in`.readInt() != 0,
        `in`.readInt() != 0,
        StatusCode.valueOf(`in`.readString()!!),
        RentalCode.valueOf(`in`.readString()!!)
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceAndStatusDTO> =
            object : Parcelable.Creator<PriceAndStatusDTO> {
                // Delegates to the private constructor, which consumes the parcel in write order.
                override fun createFromParcel(source: Parcel): PriceAndStatusDTO {
                    return PriceAndStatusDTO(source)
                }

                // Returns an all-null array of the requested size, as the Creator contract
                // expects.
                override fun newArray(size: Int): Array<PriceAndStatusDTO?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
