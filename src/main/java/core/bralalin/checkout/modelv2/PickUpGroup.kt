/*
 * Holds the checkout lines a guest collects at one pickup address and presents them through the
 * CheckoutFulfillmentGroup view, deriving the id, address, icon and title from the address and
 * pickup type. Parcelling is hand-written. writeToParcel and CREATOR must handle the same fields
 * in the same order. Each list is written as a count followed by its items, and each nullable
 * value as a 0/1 presence flag followed by the value when present.
 */
package core.bralalin.checkout.modelv2

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import core.bralalin.MR
import core.bralalin.checkout.model.PickupAddress
import dev.icerock.moko.resources.ImageResource
import kotlinx.serialization.Serializable

@Serializable
class PickUpGroup(
    val groupId: String,
    val pickUpAddress: PickupAddress,
    val lines: List<CheckoutLine> = emptyList(),
    val pickUpType: CheckoutGetItType? = null,
    val validationMessages: List<CheckoutValidationMessage> = emptyList(),
    var distance: Double? = null,
    var warningDistance: Boolean = false,
) : Parcelable, CheckoutFulfillmentGroup {
    /**
     * The id comes from the full address text, not groupId, so groups at the same address get the
     * same id.
     */
    override val id: String get() = pickUpAddress.fullAddress(false)

    /**
     * The group-level message is always null; per-group messages are held in validationMessages
     * instead.
     */
    override val validationMessage: CheckoutValidationMessage? get() = null

    override val icon: ImageResource
        get() = when (pickUpType) {
            // Curbside and store pickup share one icon, and a null or any other type falls back to
            // the default icon.
            CheckoutGetItType.CurbsidePickUp, CheckoutGetItType.StorePickup -> MR.images.pickUpTypeIcon
            else -> MR.images.defaultGroupIcon
        }

    override val items: List<CheckoutLine> get() = lines

    /** How many items the guest picks up here. */
    val quantityAvailable: Double get() = lines.sumOf { it.quantity }.toDouble()

    override val address: String get() = id

    /**
     * Empty when pickUpType is null.
     */
    override val title: String get() = pickUpType?.title.orEmpty()

    companion object {
        // @JvmField exposes CREATOR as a static field, which is where Android's Parcel machinery
        // looks for it.
        @JvmField
        val CREATOR: Parcelable.Creator<PickUpGroup> = object : Parcelable.Creator<PickUpGroup> {
            // Arguments are read in exactly the order writeToParcel writes them, and reordering
            // either side shifts every later read.
            override fun createFromParcel(parcel: Parcel) = PickUpGroup(
                parcel.readString()!!,
                PickupAddress.CREATOR.createFromParcel(parcel),
                with(parcel.readInt()) {
                    // The leading int is the line count, so a count of 0 gives an empty list and
                    // the loop never runs.
                    val list = ArrayList<CheckoutLine>(this)
                    var index = 0
                    while (index != this) {
                        list.add(parcelableCreator<CheckoutLine>().createFromParcel(parcel))
                        index++
                    }
                    list
                },
                with(parcel.readInt()) {
                    // A flag of 0 means no type; otherwise the enum name follows, and valueOf
                    // throws if that name matches no constant.
                    if (this == 0) {
                        null
                    } else {
                        CheckoutGetItType.valueOf(parcel.readString()!!)
                    }
                },
                with(parcel.readInt()) {
                    val list = ArrayList<CheckoutValidationMessage>(this)
                    var index = 0
                    while (index != this) {
                        list.add(CheckoutValidationMessage.CREATOR.createFromParcel(parcel))
                        index++
                    }
                    list
                },
                with(parcel.readInt()) {
                    // Reads the 0/1 flag; the double is present only after a nonzero flag.
                    if (this != 0) {
                        parcel.readDouble()
                    } else {
                        null
                    }
                },
                with(parcel.readInt()) {
                    // Any nonzero int reads as true, matching the 1 written for true.
                    if (this == 0) {
                        false
                    } else {
                        true
                    }
                },
            )

            override fun newArray(size: Int) = arrayOfNulls<PickUpGroup>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(groupId)
        pickUpAddress.writeToParcel(dest, flags)
        // The size goes first so the reader knows how many lines to parse.
        dest.writeInt(lines.size)
        for (line in lines) {
            line.writeToParcel(dest, flags)
        }
        // For example, StorePickup writes 1 and then "StorePickup", while null writes only 0.
        with(pickUpType) {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(name)
            }
        }
        dest.writeInt(validationMessages.size)
        for (message in validationMessages) {
            message.writeToParcel(dest, flags)
        }
        // Uses the same presence-flag layout as pickUpType, so a distance of 2.5 writes 1 and then
        // 2.5.
        with(distance) {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeDouble(this)
            }
        }
        // Booleans are written as ints: 1 for true, 0 for false.
        dest.writeInt(
            if (warningDistance) {
                1
            } else {
                0
            },
        )
    }

}
