/*
 * Holds one ordered product line, exposes it through the OrderProduct properties, and passes it
 * between Android components as a Parcelable. Its writer and reader handle five values in one
 * fixed order.
 */
package core.bralalin.orders.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
public class OrderProductDetail(
    public override val itemId: String? = null,
    public val descriptions: List<String?> = emptyList(),
    public val bralalinSku: String? = null,
    public override val quantity: Int = 0,
    // Defaults to whether the SKU is the gift card SKU, with or without the dash
    public override val isGiftCard: Boolean = Regex("903-?3664").matches(bralalinSku.orEmpty()),
) : OrderProduct, Parcelable {

    public override val sku: String?
        get() = bralalinSku
    /**
     * Drops null entries, so a descriptions list of ["Blue", null] yields ["Blue"].
     */
    public override val descriptionLines: List<String>
        get() = descriptions.filterNotNull()

    override fun describeContents(): Int = 0

    /**
     * Fields go out in the order createFromParcel reads them, so reordering either side shifts
     * every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemId)
        dest.writeStringList(descriptions)
        dest.writeString(bralalinSku)
        dest.writeInt(quantity)
        dest.writeInt(if (isGiftCard) 1 else 0)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<OrderProductDetail> = object : Parcelable.Creator<OrderProductDetail> {
            // isGiftCard is read back from the parcel, so the SKU regex default never runs here,
            // and any nonzero int counts as true.
            override fun createFromParcel(parcel: Parcel): OrderProductDetail = OrderProductDetail(
                itemId = parcel.readString(),
                descriptions = parcel.createStringArrayList(),
                bralalinSku = parcel.readString(),
                quantity = parcel.readInt(),
                isGiftCard = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<OrderProductDetail?> = arrayOfNulls(size)
        }
    }
}
