package core.bralalin.list.model

import android.os.Parcel
import android.os.Parcelable

import core.bralalin.cart.model.CartLineCustomProperty
import core.bralalin.products.model.BaseProduct
import core.bralalin.products.model.ProductDetails
import core.utils.unescapeHtml

import io.ktor.http.encodeURLParameter

import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

/**
 * An entry on a list, either a regular product or a free-form item.
 *
 * @property itemId The product ID, usually not populated for free-form items.
 * @property desiredQuantity The amount of product we want to buy.
 * @property purchasedQuantity The amount of product we have purchased already.
 * @property createDate When this item was added to the list.
 * @property freeForm Tracks if this is a free-form item or a regular product.
 * @property name Used to store the name for free-form items.
 * @property link/searchLink A link that navigates to a product.
 * @property notes Free text attached to the item.
 * @property item A reference to the product. It may be null.
 */
@Serializable
data class MyListItem(
    override val id: String,
    override val itemId: String? = null,
    override val desiredQuantity: Int = 0,
    override val purchasedQuantity: Int = 0,
    override val createDate: String = "",
    val freeForm: Boolean = false,
    val name: String? = null,
    val link: String? = null,
    val notes: String? = null,
    override var item: ProductDetails? = null,
    override val customProperties: List<CartLineCustomProperty> = listOf(),
    override val selectedConfigurationIds: List<String> = listOf(),
    val priority: String = "NONE"
) : Parcelable,
    ListItem {
    /**
     * Free-form names are stored HTML-escaped and unescaped for display.
     */
    override val displayName: String?
        get() = if (freeForm) this.name?.unescapeHtml() else super<ListItem>.displayName
    val searchLink: String?
        get() = if (freeForm) this.link ?: this.name?.let { "/search.html?search=" + it.encodeURLParameter(true) } else null

    val priorityType get() = ListItemPriority.getPriorityFromString(priority)

    override val bralalinSku get() = this.item?.sku

    fun updateItem(
        newName: String,
        newNotes: String,
        newDesiredQuantity: Int,
        newPurchasedQuantity: Int,
        priority: ListItemPriority
    ): MyListItem =
        copy(
            desiredQuantity = newDesiredQuantity,
            purchasedQuantity = newPurchasedQuantity,
            name = if (freeForm) {
                // Only free-form items keep their own name; a regular product's name comes from
                // its product.
                newName
            } else {
                this.name
            },
            notes = newNotes,
            priority = priority.name
        )

    /**
     * Sums both quantities, e.g. desired 2 and 3 give 5; id, name, notes and priority come from
     * this item.
     */
    fun merge(other: MyListItem) =
        copy(
            desiredQuantity = this.desiredQuantity + other.desiredQuantity,
            purchasedQuantity = this.purchasedQuantity + other.purchasedQuantity
        )

    /**
     * Upgrades a freeform item into a normal product.
     */
    fun upgrade(item: BaseProduct) = copy(
        itemId = item.itemId,
        freeForm = false,
        name = null,
        link = null
    )

    /**
     * Identity is the id alone, so two copies with different quantities, notes or names still
     * compare equal; contentEquals detects data changes.
     */
    override fun equals(other: Any?): Boolean {
        return other is MyListItem && other.id == this.id
    }

    override fun hashCode(): Int = id.hashCode()

    /**
     * Contents are equal if the actual data for the MyListItem has not changed.
     */
    override fun contentEquals(other: Any): Boolean {
        // Compares displayName rather than name, so for regular products the shown name comes from
        // the ListItem default.
        return if (other is MyListItem) this.displayName == other.displayName &&
                this.notes == other.notes &&
                this.desiredQuantity == other.desiredQuantity &&
                this.purchasedQuantity == other.purchasedQuantity &&
                this.priority == other.priority
        else {
            false
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyListItem> {
            // Reads must follow exactly the order and types written by writeToParcel; any field
            // added to one side has to be added to the other in the same position.
            override fun createFromParcel(parcel: Parcel): MyListItem {
                val id = parcel.readString()
                val itemId: String? = parcel.readString()
                val desiredQuantity = parcel.readInt()
                val purchasedQuantity = parcel.readInt()
                val createDate = parcel.readString()
                val freeForm = parcel.readInt() != 0
                val name = parcel.readString()
                val link: String? = parcel.readString()
                val notes: String? = parcel.readString()
                val item: ProductDetails? =
                    if (parcel.readInt() != 0) ProductDetails.CREATOR.createFromParcel(parcel) else null
                val customProperties = List(parcel.readInt()) {
                    parcelableCreator<CartLineCustomProperty>().createFromParcel(parcel)
                }
                val selectedConfigurationIds = parcel.createStringArrayList()
                val priority: String? = parcel.readString()
                // These !! hold for parcels from writeToParcel, since it writes the non-null id,
                // createDate, configuration ids and priority.
                return MyListItem(
                    id = id!!,
                    itemId = itemId,
                    desiredQuantity = desiredQuantity,
                    purchasedQuantity = purchasedQuantity,
                    createDate = createDate!!,
                    freeForm = freeForm,
                    name = name,
                    link = link,
                    notes = notes,
                    item = item,
                    customProperties = customProperties,
                    selectedConfigurationIds = selectedConfigurationIds!!,
                    priority = priority!!
                )
            }

            override fun newArray(size: Int): Array<MyListItem?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(itemId)
        dest.writeInt(desiredQuantity)
        dest.writeInt(purchasedQuantity)
        dest.writeString(createDate)
        dest.writeInt(if (freeForm) 1 else 0)
        dest.writeString(name)
        dest.writeString(link)
        dest.writeString(notes)
        // A 0/1 flag precedes the nested product so the reader knows whether one follows.
        if (item == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            item!!.writeToParcel(dest, flags)
        }
        // The count is written first so the reader can rebuild the list of the same size.
        dest.writeInt(customProperties.size)
        customProperties.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeStringList(selectedConfigurationIds)
        dest.writeString(priority)
    }

}
