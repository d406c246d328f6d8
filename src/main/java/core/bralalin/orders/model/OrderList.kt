/*
 * Holds one order confirmation and its SOC details, deriving progress, cancellation and account
 * ownership from those details. toOrderHistoryItem turns it into a history record, and
 * writeToParcel and Creator move it through a Parcel. Those two must write and read the same
 * fields in the same order.
 */
package core.bralalin.orders.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.account.AccountManager
import core.utils.isNumeric
import kotlinx.serialization.Serializable

@Serializable
class OrderList(
    val confirmationNumber: String? = null,
    val orderDate: String? = null,
    val orderTime: String? = null,
    val guestName: String? = null,
    val socDetails: List<SocDetail> = listOf()
) : Parcelable {
    // Average progress over the non-canceled details; 100 when none remain
    val progress get() = socDetails
        .filterNot { it.isCanceled }
        .run { map { it.progressPercent }.run { sumOf { it } / (size.takeIf { it != 0 } ?: return@run 100) } }

    val showProgress get() = !isCanceled

    /**
     * all() is true for an empty list, so an order without details counts as canceled and
     * showProgress is false.
     */
    val isCanceled get() = socDetails.all { it.isCanceled }

    /** True when the orders were placed with the signed-in account's e-mail. */
    val isCurrentAccountOrder get() = AccountManager.email?.let { email -> socDetails.any { it.validation == email } } ?: false

    /**
     * Yields null when confirmationNumber is null; the given validation is stored as passed, not
     * taken from the details.
     */
    fun toOrderHistoryItem(validation: String): OrderHistoryItemDBO? {
        return OrderHistoryItemDBO(
            confirmationNumber ?: return null,
            validation,
            orderDate,
            OrderHistoryItemDBO.specialOrderStringFromSoc(socDetails)
        )
    }

    companion object {
        /**
         * Identifiers that isNumeric accepts mark special-order lists.
         */
        fun isSpecialOrderList(orderIdentifier: String) = orderIdentifier.isNumeric()
        @JvmField
        val CREATOR: Parcelable.Creator<OrderList> = Creator()
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(confirmationNumber)
        dest.writeString(orderDate)
        dest.writeString(orderTime)
        dest.writeString(guestName)
        // The count goes first so createFromParcel knows how many details to read back.
        dest.writeInt(socDetails.size)
        for (detail in socDetails) {
            detail.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<OrderList> {
        override fun createFromParcel(parcel: Parcel): OrderList {
            return OrderList(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                run {
                    val size = parcel.readInt()
                    // Sizing the list to the count means it does not need to grow while each
                    // detail is added.
                    ArrayList<SocDetail>(size).apply {
                        repeat(size) { add(SocDetail.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<OrderList?> {
            return arrayOfNulls(size)
        }
    }
}
