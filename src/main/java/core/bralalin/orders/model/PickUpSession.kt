package core.bralalin.orders.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

/**
 * Model of the parts of a user's pickup session document that are relevant in the
 * Pickups feature.
 *
 * Note: Fields that are only set in certain states of the session are nullable
 * ([spotNumber] is also a var so it can be updated).
 *
 * @property sessionId The session document ID
 * @property inStore Whether the session is in store.
 * @property sessionState Indicates whether the driver is on their way, parked or completed.
 * @property savedVehicleColor Vehicle color, if saved.
 * @property savedVehicleType Vehicle type, if saved.
 * @property spotNumber The parking space the driver is currently parked in, if any (e.g. "46").
 * @property orders The POs in this session and their statuses.
 * @property vehicleColors List of saved vehicle colors, for letting the driver update their
 * vehicle color.
 * @property vehicleTypes List of saved vehicle types, for letting the driver update their
 * vehicle type.
 */
@Serializable
data class PickUpSession(
    val sessionId: String,
    val inStore: Boolean = false,
    val sessionState: PickUpSessionState,
    val savedVehicleColor: VehicleColor? = null,
    val savedVehicleType: VehicleType? = null,
    var spotNumber: String? = null,
    val orders: List<PickUpOrder>,
    val vehicleColors: List<VehicleColor> = emptyList(),
    val vehicleTypes: List<VehicleType> = emptyList()
) : Parcelable {

    /** Returns the document ID for this session, taken from the first order's PO number. */
    val documentId: String? get() = orders.firstOrNull()?.poNumber?.take(8)

    /**
     * Returns the vehicle that was saved for this PickUpSession, or null if either color
     * or type was missing.
     */
    val savedVehicle: PickUpVehicle?
        get() = if (savedVehicleColor != null && savedVehicleType != null) {
            // The vehicle is built from the saved color and type only, so every reconstructed
            // vehicle has the same fixed id.
            PickUpVehicle(
                id = "reconstructedVehicle",
                color = savedVehicleColor,
                type = savedVehicleType
            )
        } else {
            null
        }

    /**
     * Returns the store number that the PickUpSession is at. Throws
     * [NoSuchElementException] if none of the orders contain a store number.
     */
    val storeNumber: String
        get() = orders.firstNotNullOf { it.storeNumber }

    /**
     * Fields are written in a fixed order with no tags, and createFromParcel reads them by
     * position, so any added, removed or reordered field must change both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sessionId)
        dest.writeInt(if (inStore) 1 else 0)
        // The state is written by constant name, so renaming a PickUpSessionState constant makes
        // parcels holding the old name fail to read.
        dest.writeString(sessionState.name)
        // Nullable values are prefixed with a presence flag
        if (savedVehicleColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            savedVehicleColor.writeToParcel(dest, flags)
        }
        if (savedVehicleType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            savedVehicleType.writeToParcel(dest, flags)
        }
        // writeString carries null itself, so spotNumber needs no presence flag.
        dest.writeString(spotNumber)
        // Collections are prefixed with their size
        dest.writeInt(orders.size)
        orders.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(vehicleColors.size)
        vehicleColors.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(vehicleTypes.size)
        vehicleTypes.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickUpSession> = Creator()
    }

    class Creator : Parcelable.Creator<PickUpSession> {
        override fun createFromParcel(parcel: Parcel): PickUpSession {
            val sessionId = parcel.readString()!!
            val inStore = parcel.readInt() != 0
            // enumValueOf throws IllegalArgumentException for a name that no constant matches.
            val sessionState = enumValueOf<PickUpSessionState>(parcel.readString()!!)
            // Any nonzero flag counts as present, which matches the 1 written above.
            val savedVehicleColor = if (parcel.readInt() == 0) {
                null
            } else {
                parcelableCreator<VehicleColor>().createFromParcel(parcel)
            }
            val savedVehicleType = if (parcel.readInt() == 0) {
                null
            } else {
                parcelableCreator<VehicleType>().createFromParcel(parcel)
            }
            val spotId = parcel.readString()
            val ordersCount = parcel.readInt()
            // Each element reads its own bytes from the parcel, so the count must come right
            // before exactly that many entries. A negative count throws.
            val orders = List(ordersCount) { parcelableCreator<PickUpOrder>().createFromParcel(parcel) }
            val vehicleColorsCount = parcel.readInt()
            val vehicleColors = List(vehicleColorsCount) { parcelableCreator<VehicleColor>().createFromParcel(parcel) }
            val vehicleTypesCount = parcel.readInt()
            val vehicleTypes = List(vehicleTypesCount) { parcelableCreator<VehicleType>().createFromParcel(parcel) }
            return PickUpSession(
                sessionId = sessionId,
                inStore = inStore,
                sessionState = sessionState,
                savedVehicleColor = savedVehicleColor,
                savedVehicleType = savedVehicleType,
                spotNumber = spotId,
                orders = orders,
                vehicleColors = vehicleColors,
                vehicleTypes = vehicleTypes
            )
        }

        override fun newArray(size: Int): Array<PickUpSession?> = arrayOfNulls(size)
    }
}
