/*
 * Holds an item's fulfillment availability flags, shipping size, special-order types and courier
 * group, serializable both through kotlinx.serialization and by hand as an Android Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, because the
 * parcel carries only values with no field names.
 */
package core.bralalin.products.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Item Detail Store Availability Service Data
 */
@Serializable
data class StoreAvailability(
	val pickUpAtStoreAvailable: Boolean = false,
	val pickUpAtDcAvailable: Boolean = false,
	val shipToStoreAvailable: Boolean = false,
	val shipToGuestAvailable: Boolean = false,
	val shipFromStoreAvailable: Boolean = false,
	val pickUpAtPlantAvailable: Boolean = false,
	val sameDayDeliveryAvailable: Boolean = false,
	val deliverFromStoreAvailable: Boolean = false,
	val trackablePrepaidAvailable: Boolean = false,
	val dcBackorderAvailable: Boolean = false,
	val orderable: Boolean = false,
	val displayable: Boolean = false,
	val shippingSize: String? = null,
	val stgSpecialOrderType: SpecialOrderType? = null,
	val stsSpecialOrderType: SpecialOrderType = SpecialOrderType.NONE,
	val courierGroupId: String? = "0",
	val pinnableOnMap: Boolean = false
) : Parcelable {

	/**
	 * True for courier group "1", or for a window treatment whose courier group
	 * is not one of "0", "13" or "14".
	 */
	fun freeShippingCourier(isWindowTreatment: Boolean): Boolean =
		courierGroupId == "1" ||
			(isWindowTreatment && !(courierGroupId in listOf("0", "13", "14")))

	enum class SpecialOrderType {
		DC,
		VENDOR,
		NONE
	}

	/**
	 * Each Boolean goes out as int 1 or 0. Adding or reordering a field means changing
	 * createFromParcel to match.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(if (pickUpAtStoreAvailable) 1 else 0)
		dest.writeInt(if (pickUpAtDcAvailable) 1 else 0)
		dest.writeInt(if (shipToStoreAvailable) 1 else 0)
		dest.writeInt(if (shipToGuestAvailable) 1 else 0)
		dest.writeInt(if (shipFromStoreAvailable) 1 else 0)
		dest.writeInt(if (pickUpAtPlantAvailable) 1 else 0)
		dest.writeInt(if (sameDayDeliveryAvailable) 1 else 0)
		dest.writeInt(if (deliverFromStoreAvailable) 1 else 0)
		dest.writeInt(if (trackablePrepaidAvailable) 1 else 0)
		dest.writeInt(if (dcBackorderAvailable) 1 else 0)
		dest.writeInt(if (orderable) 1 else 0)
		dest.writeInt(if (displayable) 1 else 0)
		dest.writeString(shippingSize)
		// The int is a presence marker, 0 for null and 1 before the name, so the reader knows
		// whether a string follows.
		if (stgSpecialOrderType == null) dest.writeInt(0)
		else {
			dest.writeInt(1)
			dest.writeString(stgSpecialOrderType.name)
		}
		// No marker is needed because this type is non-null. On read, valueOf throws if the name
		// matches no constant.
		dest.writeString(stsSpecialOrderType.name)
		dest.writeString(courierGroupId)
		dest.writeInt(if (pinnableOnMap) 1 else 0)
	}

	override fun describeContents(): Int = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<StoreAvailability> = object :
			Parcelable.Creator<StoreAvailability> {
			override fun createFromParcel(parcel: Parcel): StoreAvailability =
				with(parcel) {
					// Arguments are positional, in constructor order. Any non-zero int reads back
					// as true.
					StoreAvailability(
						readInt() != 0,
						readInt() != 0,
						readInt() != 0,
						readInt() != 0,
						readInt() != 0,
						readInt() != 0,
						readInt() != 0,
						readInt() != 0,
						readInt() != 0,
						readInt() != 0,
						readInt() != 0,
						readInt() != 0,
						readString(),
						if(readInt() == 0) null else SpecialOrderType.valueOf(readString()!!),
						SpecialOrderType.valueOf(readString()!!),
						readString(),
						readInt() != 0
					)
				}

			// Returns an array of nulls of the requested length, for the parcel framework to fill.
			override fun newArray(size: Int): Array<StoreAvailability?> = arrayOfNulls(size)
		}

	}
}
