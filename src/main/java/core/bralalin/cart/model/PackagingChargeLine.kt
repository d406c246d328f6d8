/*
 * Represents a packaging charge tied to a cart product, and works out its display title, image,
 * learn-more link and formatted prices from the stored fields on every read. It supports both
 * kotlinx serialization and Parcelable. On the parcel path, writeToParcel writes the fields in a
 * fixed order and Creator reads them back in that same order. The nested product is handed to
 * CartProduct's own parcel format.
 */
package core.bralalin.cart.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.networking.resolveMediaUrl
import core.bralalin.search.UrlId
import core.utils.PriceUtilsJvm
import core.utils.unescapeHtml
import kotlinx.serialization.Serializable

@Serializable
class PackagingChargeLine(
    val id: String,
    val cartProduct: CartProduct,
    val unitPrice: Double,
    val productSubtotal: Double,
    val quantity: Int = 1,
    val optOutLineIds: List<String> = emptyList(),
    val learnMoreCategoryId: String? = null,
) : Parcelable {
    val formattedTitle: String get() = cartProduct.description.unescapeHtml()

    val imagePath: String? get() = cartProduct.fullImagePath?.resolveMediaUrl()

    val learnMoreUrl: String? get() = learnMoreCategoryId?.let { UrlId.C.buildUrl(it, true) }

    val priceString: String get() = PriceUtilsJvm.formatPrice(productSubtotal, true, true)

    /**
     * The charge can be removed only if at least one opt-out line id exists, so an empty list
     * makes it fixed.
     */
    val removable: Boolean get() = optOutLineIds.isNotEmpty()

    val unitPriceString: String get() = PriceUtilsJvm.formatPrice(unitPrice, true, true)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The product is written inline, so CartProduct.CREATOR must read exactly these bytes
        // before unitPrice is read back.
        cartProduct.writeToParcel(dest, flags)
        dest.writeDouble(unitPrice)
        dest.writeDouble(productSubtotal)
        dest.writeInt(quantity)
        dest.writeStringList(optOutLineIds)
        dest.writeString(learnMoreCategoryId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackagingChargeLine> = Creator()
    }

    class Creator : Parcelable.Creator<PackagingChargeLine> {
        /**
         * Reads follow the write order exactly; the id assertion holds because writeToParcel
         * always writes the non-null id.
         */
        override fun createFromParcel(parcel: Parcel) =
            PackagingChargeLine(
                id = parcel.readString()!!,
                cartProduct = CartProduct.CREATOR.createFromParcel(parcel),
                unitPrice = parcel.readDouble(),
                productSubtotal = parcel.readDouble(),
                quantity = parcel.readInt(),
                optOutLineIds = parcel.createStringArrayList()!!,
                learnMoreCategoryId = parcel.readString(),
            )

        override fun newArray(size: Int): Array<PackagingChargeLine?> = arrayOfNulls(size)
    }
}
