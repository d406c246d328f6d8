/*
 * Models a user's list with its metadata, totals and cart conversion, and carries it across
 * Android parcels by hand. Identity rests on id alone, so equals and hashCode ignore contents. The
 * mutating helpers differ: mergeItem replaces items in place, while update and updateItems return
 * copies. writeToParcel and Creator.createFromParcel must handle fields in the same order, with
 * each nested list prefixed by its size.
 */
package core.bralalin.list.model

import android.os.Parcel
import android.os.Parcelable

import core.bralalin.MR
import core.bralalin.account.AccountManager
import core.bralalin.cart.model.FromList
import core.bralalin.cart.model.ListType
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.orders.model.AccountOrderResponse
import core.bralalin.wallet.model.CoOwner
import core.utils.PriceUtilsJvm
import core.utils.unescapeHtml

import dev.icerock.moko.resources.format
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc
import dev.icerock.moko.resources.desc.plus

import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class MyList(
    override var id: String? = null,
    var ownerAccountId: String? = null,
    val wishlist: Boolean = false,
    val missingListItems: Boolean = false,
    var name: String? = null,
    var description: String? = null,
    var group: String? = null,
    var itemCount: Int = 0,
    var modifyDate: String? = null,
    var budget: Double = 0.0,
    var coOwnerAccountId: String? = null,
    var coOwners: List<CoOwner> = listOf(),
    var notes: String? = null,
    override var items: List<MyListItem> = listOf()
) : Parcelable, ProductList {

    /**
     * Builds an unsaved list owned by the current guest account, using the starter list's
     * unescaped name and description.
     */
    constructor(starterList: StarterList) : this(
        ownerAccountId = AccountManager.guestAccountId,
        name = starterList.name?.unescapeHtml(),
        description = starterList.description?.unescapeHtml()
    )

    /**
     * Computed once on first access, so later changes to items or itemCount do not update it; an
     * empty list counts as loaded.
     */
    val productsLoaded: Boolean by lazy { itemCount == 0 || items.isNotEmpty() }

    override fun equals(other: Any?) = other is MyList && other.id == id

    override fun hashCode() = id.hashCode()

    /**
     * Returns the product details of the first entry with that id, or null when none matches or
     * the entry has no details.
     */
    fun findItemByListItemId(listItemId: String) = items.firstOrNull { it.id == listItemId }?.item

    /**
     * True if every item in the list is a "free form" item
     */
    val allFreeFormItems get() = items.all { it.freeForm }

    /**
     * When items are missing, the managed text has trailing periods trimmed and ". " appended,
     * then a plural message for the count gap is added. For example, 7 ordered products with
     * itemCount 5 give a delta of 2.
     */
    fun getBuyItAgainResponseMessage(order: AccountOrderResponse): StringDesc? = if (missingListItems) {
        val productCount = order.storeOrders.sumOf { it.orderProducts.size }
        val delta = productCount - itemCount
        (ManagedVerbiage.BUY_IT_AGAIN_MODAL_APP.getText()?.trimEnd('.')?.let { "$it. " }.orEmpty()).desc() +
            MR.plurals.missing_list_items.format(delta, delta)
    } else {
        ManagedVerbiage.BUY_IT_AGAIN_MODAL_APP.getText()?.desc()
    }

    fun getFormattedBudget(): String = PriceUtilsJvm.formatPrice(budget, true, true)

    fun getFormattedTotalCost() = getTotalCost()?.let { PriceUtilsJvm.formatPrice(it, true, true) }

    /**
     * Throws if id is null, so only saved lists can supply a cart origin.
     */
    override val fromList get() = FromList(requireNotNull(id), ListType.LIST)

    /**
     * De-duplicated list of item ids that are at least 10 characters long
     *
     * @return deduped item ids
     */
    fun getItemIds() = items.mapNotNull { it.itemId }.filter { it.length >= 10 }.distinct()

    val myStoreItems get() = items.filter { it.item?.purchasableInStore == true }

    fun getOnlineItems() = items.filter { it.item?.purchasableOnline == true }

    /**
     * Re-exposes the ProductList default unchanged, as do toAddToCartV2Items and
     * unorderableItemCount below.
     */
    override val orderableItemCount get() = super.orderableItemCount

    /**
     * @return true if the current user is the owner of the list.
     *     Note that if the user is not signed in, they are not a guest or a user, so will always return true
     */
    val owner get() = ownerAccountId == AccountManager.guestAccountId || !AccountManager.isGuestSignedIn()

    override val toAddToCartV2Items get() = super.toAddToCartV2Items

    /**
     * Null when the list is empty or any item has a zero price. Otherwise it sums price times
     * desired quantity, e.g. 10.0×2 + 5.0×1 = 25.0.
     */
    fun getTotalCost() = if (items.isEmpty() || items.any { it.internalPrice == 0.0 }) null else items.sumOf {
        it.internalPrice * it.desiredQuantity
    }

    override val unorderableItemCount get() = super.unorderableItemCount

    /**
     * Only a free-form item with the same id is merged, and the merged result moves to the front
     * of items. With no match, the list is left untouched.
     */
    fun mergeItem(myListItem: MyListItem) {
        val existingItem = items.firstOrNull { it.id == myListItem.id && it.freeForm } ?: return
        items = ArrayList(items).apply { remove(existingItem) }.apply { add(0, existingItem.merge(myListItem)) }
    }

    /**
     * Returns a copy with edited metadata; id, items and counts are kept.
     */
    fun update(
        newName: String,
        newDesc: String,
        newGroup: String,
        newBudget: Double,
        newCoOwners: List<CoOwner>,
        newNotes: String?
    ) = copy(
        name = newName,
        description = newDesc,
        group = newGroup,
        budget = newBudget,
        coOwners = newCoOwners,
        notes = newNotes
    )

    fun updateItems(items: List<MyListItem>) = copy(items = items)

    override fun describeContents() = 0

    /**
     * Write order must match Creator.createFromParcel exactly; booleans go out as 0/1 ints and
     * lists as their size followed by the elements.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(ownerAccountId)
            writeInt(if (wishlist) 1 else 0)
            writeInt(if (missingListItems) 1 else 0)
            writeString(name)
            writeString(description)
            writeString(group)
            writeInt(itemCount)
            writeString(modifyDate)
            writeDouble(budget)
            writeString(coOwnerAccountId)
            writeInt(coOwners.size)
            for (i in coOwners) {
                i.writeToParcel(dest, flags)
            }
            writeString(notes)
            writeInt(items.size)
            for (i in items) {
                i.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyList> = Creator()
    }

    /**
     * Rebuilds a list by reading fields in writeToParcel's order, using the element types' own
     * creators for co-owners and items.
     */
    class Creator : Parcelable.Creator<MyList> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            MyList(
                id = readString(),
                ownerAccountId = readString(),
                wishlist = readInt() != 0,
                missingListItems = readInt() != 0,
                name = readString(),
                description = readString(),
                group = readString(),
                itemCount = readInt(),
                modifyDate = readString(),
                budget = readDouble(),
                coOwnerAccountId = readString(),
                coOwners = ArrayList<CoOwner>().apply { repeat(readInt()) { add(parcelableCreator<CoOwner>().createFromParcel(parcel)) } },
                notes = readString(),
                items = ArrayList<MyListItem>().apply { repeat(readInt()) { add(MyListItem.CREATOR.createFromParcel(parcel)) } }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<MyList>(size)
    }
}

/**
 * Gives the distinct non-null group names across the lists, sorted alphabetically; lists without a
 * group are skipped.
 */
val List<MyList>.groups: List<String>
    get() = mapNotNull { it.group }.distinct().sorted()
