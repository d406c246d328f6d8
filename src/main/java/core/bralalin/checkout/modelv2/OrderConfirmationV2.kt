/*
 * Models a placed order's confirmation data and carries it across Android parcels. writeToParcel
 * writes the constructor fields in a fixed order, and CREATOR reads them back in that same order.
 * Nullable addresses carry a 0/1 presence flag, and the lists and the map carry a leading count.
 * Derived properties classify the order by its delivery types and billing details. allGroups
 * merges delivery groups by fulfillment type into AllGroupsFulfillmentGroup objects, which read
 * this confirmation for the address and the messages.
 */
package core.bralalin.checkout.modelv2

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import core.bralalin.account.model.AccountAddress
import core.bralalin.checkout.model.GiftCard
import core.utils.isNotEmpty

class OrderConfirmationV2(
    val orderNumber: String?,
    val orderDate: String?,
    val billingAddress: AccountAddress?,
    val pickUpGroups: List<PickUpGroup>,
    val deliveryGroups: List<DeliveryGroup>,
    val orderSummary: CheckoutOrderSummaryV2,
    val giftCards: List<GiftCard>,
    val isGuestOrder: Boolean,
    val confirmationMessage: String?,
    val customerName: String?,
    val shippingAddress: AccountAddress?,
    val billingSameAsShipping: Boolean,
    val paymentNote: String?,
    val validationMessages: Map<String, String>
) : Parcelable {

    /** The placed order's id, check number and session, as the server sends them; not parcelled. */
    val orderId: String? = null
    val orderRandomizer: String? = null
    val checkoutSessionId: String? = null

    /** Where the confirmation e-mail goes, and whether the guest takes e-mail updates of the order; not parcelled. */
    val emailAddress: String? = null
    val emailUpdatesEnabled: Boolean = false

    /** Every group of the order ships factory direct. */
    fun isFactoryDirectOrder(): Boolean =
        pickUpGroups.isEmpty() && deliveryGroups.isNotEmpty() && deliveryGroups.all { it.deliveryType == CheckoutGetItType.FACTORY_DIRECT }

    /**
     * True only for guest orders, and then only when billing matches shipping or the billing
     * address has both names. For example, a guest order with billingSameAsShipping false and a
     * null billingAddress gives false, since null == true is false.
     */
    val isBillingComplete
        get() = isGuestOrder && (billingSameAsShipping || (billingAddress?.let { it.firstName.isNotEmpty() && it.lastName.isNotEmpty() } == true))

    /**
     * Unlike isFactoryDirectOrder, one factory-direct delivery group is enough here, and pickup
     * groups do not matter.
     */
    val hasFactoryDirectGroup
        get() = deliveryGroups.any { it.deliveryType == CheckoutGetItType.FACTORY_DIRECT }

    /** The order's groups as the confirmation lists them: each pickup group, then one per kind of delivery. */
    val allGroups: List<CheckoutFulfillmentGroup>
        get() = pickUpGroups + deliveryGroups.groupBy { it.fulfillmentType }.values.map { AllGroupsFulfillmentGroup(it, this) }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderNumber)
        dest.writeString(orderDate)
        // Writes 0 for a missing address, or else 1 followed by the address itself, so the reader
        // knows whether to parse one.
        dest.writeInt(if (billingAddress == null) 0 else 1).also {
            if (billingAddress != null) billingAddress.writeToParcel(dest, flags)
        }
        dest.writeInt(pickUpGroups.size)
        pickUpGroups.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(deliveryGroups.size)
        deliveryGroups.forEach { it.writeToParcel(dest, flags) }
        // orderSummary is non-null, so it goes without a presence flag.
        orderSummary.writeToParcel(dest, flags)
        dest.writeInt(giftCards.size)
        giftCards.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(if (isGuestOrder) 1 else 0)
        dest.writeString(confirmationMessage)
        dest.writeString(customerName)
        dest.writeInt(if (shippingAddress == null) 0 else 1).also {
            if (shippingAddress != null) shippingAddress.writeToParcel(dest, flags)
        }
        dest.writeInt(if (billingSameAsShipping) 1 else 0)
        dest.writeString(paymentNote)
        // The map goes as its size, then its key and value strings in pairs; two entries give 2,
        // k1, v1, k2, v2.
        dest.writeInt(validationMessages.size)
        for (message in validationMessages) {
            dest.writeString(message.key)
            dest.writeString(message.value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderConfirmationV2> = object : Parcelable.Creator<OrderConfirmationV2> {
            // Must mirror writeToParcel step for step. Each list is rebuilt by reading its count
            // and then that many elements with their own creators.
            override fun createFromParcel(parcel: Parcel) = OrderConfirmationV2(
                orderNumber = parcel.readString(),
                orderDate = parcel.readString(),
                billingAddress = parcel.readInt().let { if (it == 0) null else AccountAddress.CREATOR.createFromParcel(parcel) },
                pickUpGroups = List(parcel.readInt()) { PickUpGroup.CREATOR.createFromParcel(parcel) },
                deliveryGroups = List(parcel.readInt()) { DeliveryGroup.CREATOR.createFromParcel(parcel) },
                orderSummary = parcelableCreator<CheckoutOrderSummaryV2>().createFromParcel(parcel),
                giftCards = List(parcel.readInt()) { GiftCard.CREATOR.createFromParcel(parcel) },
                isGuestOrder = (parcel.readInt() != 0),
                confirmationMessage = parcel.readString(),
                customerName = parcel.readString(),
                shippingAddress = run {
                    if (parcel.readInt() != 0) AccountAddress.CREATOR.createFromParcel(parcel) else null
                },
                billingSameAsShipping = (parcel.readInt() != 0),
                paymentNote = parcel.readString(),
                validationMessages = mutableMapOf<String, String>().apply {
                    val count = parcel.readInt()
                    // A count of 0 makes 1..0 empty, so no entries are read.
                    for (i in 1..count) {
                        // Keys and values were written from a non-null String map, hence the !!.
                        put(parcel.readString()!!, parcel.readString()!!)
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<OrderConfirmationV2>(size)
        }
    }
}
