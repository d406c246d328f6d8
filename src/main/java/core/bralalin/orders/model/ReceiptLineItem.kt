/*
 * Models one purchased line of a receipt, which can be built by kotlinx.serialization or passed
 * between Android components as a Parcelable, and derives display strings and sku-type flags from
 * its fields. The parcel format is just the order of writes in writeToParcel, which
 * createFromParcel must read back in exactly the same order. The nullable status is preceded by an
 * int marker, so the reader knows whether a LineItemStatus follows.
 */
package core.bralalin.orders.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.products.model.ProductIdentityAdapter
import core.utils.PriceUtilsJvm
import core.utils.trimTrailingZeros
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
class ReceiptLineItem(
    override val sku: String? = null,
    val skuType: String? = null,
    val productDescription: String? = null,
    val quantityPurchased: Double = 1.0,
    val extendedPrice: Double = 0.0,
    val itemPrice: Double = 0.0,
    val returnCode: String? = null,
    val associatedSku: String? = null,
    val warrantyMonths: Int = 0,
    val originalTransactionId: String? = null,
    val originalTransactionDate: String? = null,
    val retailTransactionLineItemSequence: String? = null,
    val orderLineItemStatus: LineItemStatus? = null
) : Parcelable, ProductIdentityAdapter {

    val displayPurchasedQuantity: String
        get() = quantityPurchased.trimTrailingZeros()

    val formattedExtendedPrice: String
        get() = PriceUtilsJvm.formatPrice(extendedPrice, true, true)

    val formattedItemPrice: String
        get() = PriceUtilsJvm.formatPrice(itemPrice, true, true)

    /**
     * True for any skuType other than "REGULAR", including null, so a line with no skuType is
     * treated as unavailable.
     */
    val unavailableProduct: Boolean
        get() = skuType != "REGULAR"

    /**
     * The literal comes first, so a null skuType gives false without a separate null check.
     */
    val isPackagingCharge: Boolean
        get() = "PACKAGING_CHARGE" == skuType

    /**
     * Returns 0 because only strings, numbers and a nested status are written, with no file
     * descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Adding, removing or reordering any of these writes needs the same change in
        // createFromParcel, or later fields are read from the wrong bytes.
        dest.writeString(sku)
        dest.writeString(skuType)
        dest.writeString(productDescription)
        dest.writeDouble(quantityPurchased)
        dest.writeDouble(extendedPrice)
        dest.writeDouble(itemPrice)
        dest.writeString(returnCode)
        dest.writeString(associatedSku)
        dest.writeInt(warrantyMonths)
        dest.writeString(originalTransactionId)
        dest.writeString(originalTransactionDate)
        dest.writeString(retailTransactionLineItemSequence)
        // Writes 0 for a missing status and 1 before a present one.
        if (orderLineItemStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            orderLineItemStatus.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiptLineItem> = object : Parcelable.Creator<ReceiptLineItem> {
            // Reads the fields in write order; for the last field, a marker of 0 yields null, and
            // any other value means a LineItemStatus follows and is read through its
            // parcelize-generated creator.
            override fun createFromParcel(source: Parcel): ReceiptLineItem = ReceiptLineItem(
                sku = source.readString(),
                skuType = source.readString(),
                productDescription = source.readString(),
                quantityPurchased = source.readDouble(),
                extendedPrice = source.readDouble(),
                itemPrice = source.readDouble(),
                returnCode = source.readString(),
                associatedSku = source.readString(),
                warrantyMonths = source.readInt(),
                originalTransactionId = source.readString(),
                originalTransactionDate = source.readString(),
                retailTransactionLineItemSequence = source.readString(),
                orderLineItemStatus = if (source.readInt() == 0) null else parcelableCreator<LineItemStatus>().createFromParcel(source)
            )

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<ReceiptLineItem?> = arrayOfNulls(size)
        }
    }
}
