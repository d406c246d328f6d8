/*
 * Models a registry entry: a list item with purchase history, a most-wanted flag and notes,
 * parcelled by hand and sortable for display. Equality and hashing use id alone, while
 * contentEquals also compares the editable fields so edits can be detected. sortItems relies on
 * compareTo. compareTo places gift cards relative to other items by their remaining quantity and
 * otherwise puts the item with the most remaining first.
 */
package core.bralalin.list.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.cart.model.CartLineCustomProperty
import core.bralalin.products.model.ProductDetails
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Serializable
data class RegistryItem(
    override val id: String,
    override val itemId: String,
    override var desiredQuantity: Int = 0,
    override val purchasedQuantity: Int = 0,
    override val createDate: String = "",
    override val bralalinSku: String? = null,
    val purchases: List<ListItemPurchase> = listOf(),
    override var item: ProductDetails? = null,
    override val customProperties: List<CartLineCustomProperty> = emptyList(),
    override val selectedConfigurationIds: List<String> = emptyList(),
    var mostWanted: Boolean = false,
    var notes: String? = null,
) : Parcelable, Comparable<RegistryItem>, ListItem {

    /**
     * Returns a copy with the three editable fields replaced, keeping purchases and product data.
     */
    fun updateItem(notes: String?, desiredQuantity: Int, mostWanted: Boolean): RegistryItem = copy(
        notes = notes,
        desiredQuantity = desiredQuantity,
        mostWanted = mostWanted,
    )

    /**
     * Compares only id and the fields updateItem edits, so a change elsewhere, such as
     * purchasedQuantity, does not count as different.
     */
    override fun contentEquals(other: Any): Boolean = other is RegistryItem &&
            id == other.id &&
            desiredQuantity == other.desiredQuantity &&
            mostWanted == other.mostWanted &&
            notes == other.notes

    override fun equals(other: Any?): Boolean {
        return (other is RegistryItem && other.id == this.id)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(itemId)
        writeInt(desiredQuantity)
        writeInt(purchasedQuantity)
        writeString(createDate)
        writeString(bralalinSku)
        // Lists are written as a size followed by their elements
        writeInt(purchases.size)
        purchases.forEach { it.writeToParcel(this, flags) }
        // A 1 or 0 marker tells the reader whether product details follow.
        item?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        } ?: writeInt(0)
        writeInt(customProperties.size)
        customProperties.forEach { it.writeToParcel(this, flags) }
        writeStringList(selectedConfigurationIds)
        writeInt(if (mostWanted) 1 else 0)
        writeString(notes)
    }

    override fun describeContents() = 0

    /**
     * A gift card sorts after an item still needed and before one with nothing left. Otherwise the
     * difference of remaining quantities decides: 3 left versus 1 left gives 1 - 3 = -2, so the
     * item with more left comes first.
     */
    override fun compareTo(other: RegistryItem): Int {
        return when {
            (other.quantityRemaining <= 0 && this.isGiftCard()) -> -1
            (this.quantityRemaining > 0 && other.isGiftCard()) -> -1
            (this.quantityRemaining <= 0 && other.isGiftCard()) -> 1
            (other.quantityRemaining > 0 && this.isGiftCard()) -> 1
            else -> other.quantityRemaining - this.quantityRemaining
        }
    }

    override fun toString() =
        "RegistryItem(" +
                "id=$id, " +
                "itemId=$itemId, " +
                "desiredQuantity=$desiredQuantity, " +
                "purchasedQuantity=$purchasedQuantity, " +
                "createDate=$createDate, " +
                "bralalinSku=$bralalinSku, " +
                "purchases=$purchases, " +
                "item=$item, " +
                "customProperties=$customProperties, " +
                "selectedConfigurationIds=$selectedConfigurationIds, " +
                "mostWanted=$mostWanted, " +
                "notes=$notes" +
                ")"

    /**
     * Hashes only id, matching equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Reads fields positionally in writeToParcel's order. It throws if id, itemId, createDate or
     * the configuration id list was written as null.
     */
    class Creator : Parcelable.Creator<RegistryItem> {
        override fun createFromParcel(source: Parcel): RegistryItem = RegistryItem(
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readInt(),
            source.readString()!!,
            source.readString(),
            List(source.readInt()) { parcelableCreator<ListItemPurchase>().createFromParcel(source) },
            if (source.readInt() == 0) null else ProductDetails.CREATOR.createFromParcel(source),
            List(source.readInt()) { parcelableCreator<CartLineCustomProperty>().createFromParcel(source) },
            source.createStringArrayList()!!,
            source.readInt() != 0,
            source.readString(),
        )

        override fun newArray(size: Int): Array<RegistryItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegistryItem> = Creator()
    }
}

/**
 * Sorts ascending by compareTo, so items with more remaining come before those with less.
 */
fun List<RegistryItem>.sortItems() = sorted()
