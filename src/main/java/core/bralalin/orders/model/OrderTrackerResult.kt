/*
 * Holds one order's tracking result: its status, dates, product, tracking and history lists,
 * contact, plant and pickup details. It can be built by kotlinx.serialization or copied between
 * Android components as a Parcelable. Derived getters adapt the fields to the OrderStatus and
 * OrderIdentity members and to display checks. writeToParcel and Creator.createFromParcel share
 * one field order, so any field added, removed or moved must change both in step.
 */
package core.bralalin.orders.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.account.AccountManager
import core.utils.isNotEmpty
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField
import kotlinx.parcelize.parcelableCreator

/**
 * Every field except orderNumber has a default, so serialized input that omits a field gets that
 * default.
 */
@Serializable
class OrderTrackerResult(
    override val orderNumber: String,
    val orderDate: String? = null,
    val guestName: String? = null,
    override val status: String? = null,
    override val statusCode: Int = 0,
    val statusDate: String? = null,
    val estimationText: String? = null,
    override val estimationDate: String? = null,
    override val progressPercent: Int = 0,
    val pulledOrder: Boolean = false,
    val specialMessages: List<String> = listOf(),

    val orderDetails: List<OrderProductDetail> = listOf(),
    val trackingDetails: List<TrackingDetail> = listOf(),
    val orderHistoryDetails: List<OrderHistoryDetail> = listOf(),
    val contact: Contact? = null,
    val plantDetails: PlantDetails? = null,
    val guestEmail: String? = null,
    val linkedOrders: Boolean = false,
    val orderPickUpDelegateName: String? = null,
    val orderPickUpDelegateEmail: String? = null,
    val barCodeValue: String? = null,
) : Parcelable, OrderStatus, OrderIdentity {

    /**
     * Reports orderDate as the creation date.
     */
    override val orderCreateDate: String?
        get() = orderDate


    /**
     * Always empty for this type.
     */
    override val specialOrderList: List<String>
        get() = emptyList()

    /**
     * The guest e-mail is used as the validation value.
     */
    override val validation: String?
        get() = guestEmail

    /**
     * Gives the barcode only when barCodeValue passes isNotEmpty; otherwise it gives null.
     */
    val barcodeString: String?
        get() {
            barCodeValue?.let {
                if (it.isNotEmpty()) return it
            }
            return null
        }

    /**
     * The order number serves as the identifier.
     */
    override val orderIdentifier: String get() = orderNumber

    // The order belongs to the signed-in account when its guest e-mail matches the account's.
    override val isCurrentAccountOrder: Boolean
        get() = guestEmail?.let { it == AccountManager.email } == true

    /**
     * Always throws, so callers must never ask this type to create child orders.
     */
    override fun createChildOrder(orderIdentifier: String): OrderTrackerResult {
        throw IllegalStateException("Cannot create child order with OrderTrackerResponse")
    }

    /**
     * Keeps only order lines whose multilineDesc passes isNotEmpty.
     */
    val displayableProducts: List<OrderProduct> get() = orderDetails.filter { it.multilineDesc.isNotEmpty() }

    /**
     * Progress is hidden for canceled orders and for an empty status.
     */
    val showProgress: Boolean get() = !isCanceled && status.isNotEmpty()

    /**
     * The order of these writes defines the parcel layout that createFromParcel reads back field
     * by field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderNumber)
        dest.writeString(orderDate)
        dest.writeString(guestName)
        dest.writeString(status)
        dest.writeInt(statusCode)
        dest.writeString(statusDate)
        dest.writeString(estimationText)
        dest.writeString(estimationDate)
        dest.writeInt(progressPercent)
        // Booleans are stored as the ints 1 and 0.
        dest.writeInt(if (pulledOrder) 1 else 0)
        dest.writeStringList(specialMessages)

        // Each list is written as its size followed by its elements, so the reader knows how many
        // elements to read.
        dest.writeInt(orderDetails.size)
        orderDetails.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(trackingDetails.size)
        trackingDetails.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(orderHistoryDetails.size)
        orderHistoryDetails.forEach {
            it.writeToParcel(dest, flags)
        }

        // A nullable object is written as flag 1 followed by its contents, or as a lone 0 when it
        // is null.
        contact?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        plantDetails?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        // These trailing fields are read correctly only if each nested writeToParcel writes
        // exactly what its creator reads.
        dest.writeString(guestEmail)
        dest.writeInt(if (linkedOrders) 1 else 0)
        dest.writeString(orderPickUpDelegateName)
        dest.writeString(orderPickUpDelegateEmail)
        dest.writeString(barCodeValue)
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        /**
         * Android finds the creator through this static CREATOR field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderTrackerResult> = Creator()
    }

    class Creator : Parcelable.Creator<OrderTrackerResult> {
        override fun createFromParcel(parcel: Parcel): OrderTrackerResult {
            val orderNumber = parcel.readString()
            val orderDate = parcel.readString()
            val guestName = parcel.readString()
            val status = parcel.readString()
            val statusCode = parcel.readInt()
            val statusDate = parcel.readString()
            val estimationText = parcel.readString()
            val estimationDate = parcel.readString()
            val progressPercent = parcel.readInt()
            // Any nonzero int reads back as true.
            val pulledOrder = parcel.readInt() != 0
            val specialMessages = parcel.createStringArrayList()

            val orderDetails = ArrayList<OrderProductDetail>().apply {
                // Each element's creator reads from the parcel's current position, so elements
                // come back in their written order.
                repeat(parcel.readInt()) { add(OrderProductDetail.CREATOR.createFromParcel(parcel)) }
            }
            val trackingDetails = ArrayList<TrackingDetail>().apply {
                // Gets TrackingDetail's creator through kotlinx.parcelize instead of a CREATOR
                // field.
                repeat(parcel.readInt()) { add(parcelableCreator<TrackingDetail>().createFromParcel(parcel)) }
            }
            val orderHistoryDetails = ArrayList<OrderHistoryDetail>().apply {
                repeat(parcel.readInt()) { add(OrderHistoryDetail.CREATOR.createFromParcel(parcel)) }
            }
            // Flag 0 means the contact was null, and nothing else follows for it.
            val contact = parcel.readInt().let { contactCheck ->
                if (contactCheck == 0) null else Contact.CREATOR.createFromParcel(parcel)
            }

            val plantDetails = parcel.readInt().let { plantDetailsCheck ->
                if (plantDetailsCheck == 0) null else PlantDetails.CREATOR.createFromParcel(parcel)
            }

            val guestEmail = parcel.readString()
            val linkedOrders = parcel.readInt() != 0
            val pickupName = parcel.readString()
            val pickupEmail = parcel.readString()
            val barcode = parcel.readString()

            // The non-null assertions rely on writeToParcel having written a non-null orderNumber
            // and a non-null specialMessages list.
            return OrderTrackerResult(
                orderNumber!!,
                orderDate,
                guestName,
                status,
                statusCode,
                statusDate,
                estimationText,
                estimationDate,
                progressPercent,
                pulledOrder,
                specialMessages!!,
                orderDetails,
                trackingDetails,
                orderHistoryDetails,
                contact,
                plantDetails,
                guestEmail,
                linkedOrders,
                pickupName,
                pickupEmail,
                barcode
            )
        }

        /**
         * Android uses this to build typed arrays when it reads arrays of this Parcelable.
         */
        override fun newArray(size: Int): Array<OrderTrackerResult?> = arrayOfNulls(size)
    }
}
