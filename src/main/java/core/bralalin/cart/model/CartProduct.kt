/*
 * Models one cart product line that is parsed with kotlinx.serialization and passed between
 * Android components as a Parcelable. Derived getters build an accessibility id, decide whether
 * the variation should be shown, and shorten component titles. Equality and hashing depend on
 * itemId alone. The field order in writeToParcel must match the read order in
 * Creator.createFromParcel, or values land in the wrong properties.
 */
package core.bralalin.cart.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.products.model.ProductIdentityAdapter
import core.utils.htmlToPlainText
import core.utils.isNotEmpty
import kotlinx.serialization.Serializable

/**
 * A product line of the cart.
 *
 * All properties except [description] have defaults so that payloads missing them can still be parsed.
 */
@Serializable
data class CartProduct(
    override val itemId: String? = null,
    val description: String,
    val modelNumber: String? = null,
    override val sku: String? = null,
    val variation: String? = null,
    val fullImagePath: String? = null,
    val designId: String? = null,
    val returnPolicyName: String? = null,
    val clearance: Boolean = false,
    val compositeModelNumber: String? = null,
    val itemDiscount: Double = 0.0,
    val orderDiscount: Double = 0.0,
    val seoUrl: String? = null
) : ProductIdentityAdapter, Parcelable {
    /**
     * Takes the first non-null id in this order. For example, a null itemId with designId "D1"
     * gives "D1".
     */
    val accessibilityId: String
        get() = itemId ?: designId ?: modelNumber ?: compositeModelNumber ?: "NotFound"

    /**
     * True only when variation passes isNotEmpty, differs from modelNumber ignoring case, and does
     * not appear space-bounded in description. For example, variation "Red" with description
     * "Chair Red" matches " Red", so the result is false.
     */
    val hasDisplayVariation: Boolean
        get() = isNotEmpty(variation) &&
                !variation.equals(modelNumber, ignoreCase = true) &&
                !description.contains("$variation ") &&
                !description.contains(" $variation")

    /**
     * Plain-text description without the "Component of " prefix and the "Material List" postfix,
     * used for shorter titles in component roll-ups.
     */
    val shorthandComponentRollupTitle: String
        get() {
            with(description.htmlToPlainText()) {
                // Strips the suffix first and then the prefix. Both are anchored, so only text at
                // the ends is removed. "Component of Deck Material List" becomes "Deck " with its
                // trailing space kept.
                return Regex("^Component of ").replace(Regex("Material List\$").replace(this, ""), "")
            }
        }

    override fun equals(other: Any?): Boolean {
        if (other !is CartProduct) return false
        // Other fields are ignored, so lines sharing an itemId are equal, and two lines with null
        // itemId are equal.
        return itemId == other.itemId
    }

    override fun hashCode(): Int {
        // Stays consistent with equals. A null itemId hashes to 0.
        return itemId.hashCode()
    }

    override fun toString(): String {
        return "CartProduct(" +
                "itemId=$itemId, " +
                "description=$description, " +
                "modelNumber=$modelNumber, " +
                "sku=$sku, " +
                "variation=$variation, " +
                "fullImagePath=$fullImagePath, " +
                "designId=$designId, " +
                "returnPolicyName=$returnPolicyName, " +
                "clearance=$clearance, " +
                "compositeModelNumber=$compositeModelNumber, " +
                "itemDiscount=$itemDiscount, " +
                "orderDiscount=$orderDiscount, " +
                "seoUrl=$seoUrl" +
                ")"
    }

    companion object {
        /**
         * Parcelable implementation
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CartProduct> = Creator()
    }

    class Creator : Parcelable.Creator<CartProduct> {
        /**
         * Reads values in exactly the order writeToParcel writes them. The `!!` throws if a null
         * description was written.
         */
        override fun createFromParcel(parcel: Parcel) = CartProduct(
            itemId = parcel.readString(),
            description = parcel.readString()!!,
            modelNumber = parcel.readString(),
            sku = parcel.readString(),
            variation = parcel.readString(),
            fullImagePath = parcel.readString(),
            designId = parcel.readString(),
            returnPolicyName = parcel.readString(),
            clearance = parcel.readInt() != 0,
            compositeModelNumber = parcel.readString(),
            itemDiscount = parcel.readDouble(),
            orderDiscount = parcel.readDouble(),
            seoUrl = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<CartProduct>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.itemId)
        dest.writeString(this.description)
        dest.writeString(this.modelNumber)
        dest.writeString(this.sku)
        dest.writeString(this.variation)
        dest.writeString(this.fullImagePath)
        dest.writeString(this.designId)
        dest.writeString(this.returnPolicyName)
        // Stored as an int. Any non-zero value reads back as true.
        dest.writeInt(if (this.clearance) 1 else 0)
        dest.writeString(this.compositeModelNumber)
        dest.writeDouble(this.itemDiscount)
        dest.writeDouble(this.orderDiscount)
        dest.writeString(this.seoUrl)
    }
}
