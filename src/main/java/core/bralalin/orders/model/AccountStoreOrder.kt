/*
 * Carries one account store order and moves it between Android components through a hand-written
 * Parcel format, alongside kotlinx serialization. writeToParcel emits fields in a fixed order, and
 * Creator.createFromParcel must read them back in exactly that order. Two derived lists filter the
 * products on demand.
 */
package core.bralalin.orders.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class AccountStoreOrder(
    val purchaseOrderNumber: String,
    val products: List<AccountOrderProduct> = emptyList(),
    val allowEGiftCardEmailResend: Boolean = false,
    val orderPickUpDelegateName: String? = null,
    val orderPickUpDelegateEmail: String? = null,
    val destinationAddress: AccountOrderAddress? = null,
    val getItTypeDisplay: String? = null,
    val delivery: Boolean = false
) : Parcelable {

    /**
     * Skips service fees and unavailable products, then drops any remaining product whose itemId
     * is null.
     */
    val itemIds: List<String>
        get() = products.filter {
            !it.serviceFee && !it.unavailableProduct
        }.mapNotNull { it.itemId }

    /**
     * Unlike itemIds, this keeps unavailable products and removes only service fees.
     */
    val orderProducts: List<AccountOrderProduct>
        get() = products.filter { !it.serviceFee }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(purchaseOrderNumber)
            // The count goes first so the reader knows how many products to read back, for example
            // 3 followed by three product records.
            writeInt(products.size)
            for (product in products) {
                product.writeToParcel(parcel, flags)
            }
            writeInt(if (allowEGiftCardEmailResend) 1 else 0)
            writeString(orderPickUpDelegateName)
            writeString(orderPickUpDelegateEmail)
            // A 0 or 1 marker precedes the nullable address so the reader can tell whether address
            // data follows.
            if (destinationAddress == null) {
                writeInt(0)
            } else {
                writeInt(1)
                destinationAddress.writeToParcel(parcel, flags)
            }
            writeString(getItTypeDisplay)
            writeInt(if (delivery) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountStoreOrder> = Creator()
    }

    class Creator : Parcelable.Creator<AccountStoreOrder> {
        override fun createFromParcel(parcel: Parcel): AccountStoreOrder {
            return with(parcel) {
                // Non-null is assumed here because the writer always writes purchaseOrderNumber,
                // which is non-nullable.
                val purchaseOrder = readString()!!
                val products = Array(readInt()) {
                    AccountOrderProduct.CREATOR.createFromParcel(parcel)
                }
                val allowEGiftCardEmailResend = readInt() != 0
                val pickUpDelegateName = readString()
                val pickUpDelegateEmail = readString()
                // Only 0 means no address; any other marker value makes the reader consume an
                // address record.
                val destinationAddress = when (readInt()) {
                    0 -> null
                    else -> AccountOrderAddress.CREATOR.createFromParcel(parcel)
                }
                val getItTypeDisplay = readString()
                val delivery = readInt() != 0
                AccountStoreOrder(purchaseOrder,
                    products.toList(),
                    allowEGiftCardEmailResend,
                    pickUpDelegateName,
                    pickUpDelegateEmail,
                    destinationAddress,
                    getItTypeDisplay,
                    delivery)
            }
        }

        override fun newArray(size: Int): Array<AccountStoreOrder?> =
            arrayOfNulls(size)
    }
}
