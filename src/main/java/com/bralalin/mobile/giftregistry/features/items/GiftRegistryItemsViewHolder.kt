/*
 * Hosts one nested RecyclerView that lists a registry's items, backed by an inner adapter. Rows
 * come from the adapter's items list. When showHeader is true, a purchased header row is inserted
 * at the index of the first purchased item, and every item row after it moves down by one.
 * updateItems diffs a new list against the shown one, swaps it in, dispatches the changes and may
 * scroll to the top. bind, indexChanged and setLoading hand their argument to
 * GiftRegistryItemsUpdater.
 */
package com.bralalin.mobile.giftregistry.features.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.GiftRegistryItemCellBinding
import com.bralalin.mobile.databinding.ListPuchasedHeaderBinding
import com.bralalin.mobile.mylists.features.manage.ListItemDiffCallback
import com.bralalin.mobile.mylists.features.manage.findFirstPurchasedIndex
import com.bralalin.mobile.products.service.ProductNavigationBuilder
import com.bralalin.mobile.utils.diffutils.ContentDiffCallback
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.addDividerDecoration
import core.bralalin.list.model.Registry
import core.bralalin.list.model.RegistryItem
import core.bralalin.products.model.ImageSize
import core.utils.appContext
import core.utils.isNotNullOrEmpty
import unnamed.DeferredViewProvider
import unnamed.IndexProvider

class GiftRegistryItemsViewHolder(
        val fragment: GiftRegistryItemsFragment, parent: ViewGroup, pool: RecyclerView.RecycledViewPool
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.gift_registry_items, parent, false) as RecyclerView) {

    /**
     * itemView is the inflated root that the constructor casts to RecyclerView, so this cast
     * repeats that one on each read.
     */
    val recyclerView: RecyclerView
        get() = itemView as RecyclerView

    val viewModel: GiftRegistryItemsViewModel = fragment.viewModel

    /** The screen that answers a row's info request. */
    val itemListener: GiftRegistryItemsFragment get() = fragment

    /** The registry shown; throws before it has loaded. */
    val registry: Registry get() = requireNotNull(viewModel.registry.value)

    init {
        // Shares the pool passed in, so cell views can be reused across every holder given the
        // same pool.
        recyclerView.setRecycledViewPool(pool)
        recyclerView.addDividerDecoration(DividerItemDecoration(itemView.context, 1))
    }

    /** Shows [items]: the first list builds the adapter, later ones are compared with the shown one. */
    fun bind(items: List<RegistryItem>) = GiftRegistryItemsUpdater(0, this)(items)

    /** Redraws the row of [item]. */
    fun indexChanged(item: RegistryItem) = GiftRegistryItemsUpdater(1, this)(item)

    /** Shows or hides the purchased header. */
    fun setLoading(showHeader: Boolean) = GiftRegistryItemsUpdater(2, this)(showHeader)

    private companion object {
        const val VIEW_TYPE_DEFAULT = 0
    }

    inner class GiftRegistryItemsAdapter(
            var items: List<RegistryItem>
    ) : SimpleBoundAdapter<ViewBinding>() {
        /** The page that shows this adapter. */
        val holder: GiftRegistryItemsViewHolder
            get() = this@GiftRegistryItemsViewHolder

        /**
         * Starts true unless the registry belongs to the signed-in guest. It decides whether a
         * header row exists and which diff callback updateItems uses, and it is copied into each
         * cell's selected flag.
         */
        var showHeader: Boolean = !viewModel.isOwnedByGuest()
        override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
            return when (viewType) {
                0 -> ListPuchasedHeaderBinding.inflate(inflater, parent)
                else -> GiftRegistryItemCellBinding.inflate(inflater, parent, false)
            }
        }

        override fun bindItem(binding: ViewBinding, index: Int, adapterPosition: IndexProvider) {
            if (binding is GiftRegistryItemCellBinding) {
                // Read once per bind, because each read of headerPosition searches the items list
                // again.
                val headerPosition = headerPosition
                // Rows below the purchased header are shifted by one
                val itemIndex = if (headerPosition > -1 && index > headerPosition) index - 1 else index
                binding.item = items[itemIndex]
                binding.disabled = viewModel.isOwnedByGuest()
                binding.selected = showHeader
                binding.editButton.setOnClickListener(ItemMenuClickListener(this, binding, 0))
                binding.productImage.setOnClickListener(ItemMenuClickListener(this, binding, 1))
                binding.title.setOnClickListener(ItemMenuClickListener(this, binding, 2))
            }
        }

        /**
         * Example: five items with the first purchased one at 3 give six rows. A negative
         * headerPosition, which includes every case where showHeader is false, adds no row.
         */
        override fun getItemCount(): Int = items.size + if (headerPosition >= 0) 1 else 0

        override fun getItemViewType(index: Int): Int {
            // Type 0 marks the header row and 1 marks every item row; createBinding turns these
            // into the header and cell bindings.
            return if (index == headerPosition) VIEW_TYPE_DEFAULT else 1
        }

        override fun onBindingRecycled(binding: ViewBinding) {
            super.onBindingRecycled(binding)
            if (binding is GiftRegistryItemCellBinding) {
                // Clears the Glide request on the product image so a reused cell does not finish
                // loading or keep showing the previous product's picture.
                Glide.with(appContext).clear(binding.productImage)
            }
        }

        /**
         * Throws if the cell has no bound item or no registry is loaded. It does nothing when the
         * item cannot navigate to a product or its item is null; in that second case the method
         * returns before handleResponse runs.
         */
        fun openProduct(binding: GiftRegistryItemCellBinding) {
            val registryItem = requireNotNull(binding.item)
            if (registryItem.canNavigateToProduct) {
                val registry = requireNotNull(viewModel.registry.value)
                ProductNavigationBuilder(fragment, false)
                        .image(registryItem.getImage(ImageSize.MEDIUM), binding.productImage)
                        .customProperties(registryItem.customProperties)
                        .shoppingList(registry.fromList)
                        .putString("GIFT_CARD_TO", registry.giftCardAddressee)
                        .handleResponse(registryItem.item ?: return)
            }
        }

        /**
         * Recomputed from the current items on every read, so it follows each updateItems call
         * without any caching; it is -1 while showHeader is false.
         */
        val headerPosition: Int
            get() = if (showHeader) items.findFirstPurchasedIndex() else -1

        fun updateItems(newItems: List<RegistryItem>, view: RecyclerView?) {
            val adapter = this
            // With the header shown, ListItemDiffCallback compares the lists; otherwise
            // ContentDiffCallback does. In both cases the new list comes first and the shown list
            // second.
            val callback = if (adapter.showHeader) {
                ListItemDiffCallback(newItems, adapter.items)
            } else {
                ContentDiffCallback(newItems, adapter.items)
            }

            // Passing true lets DiffUtil report moved rows as moves rather than as a remove plus
            // an insert.
            val changes = DiffUtil.calculateDiff(callback, true)
            // The list is swapped before the updates are dispatched, so the counts and binds
            // triggered by the notifications read the new items.
            adapter.items = newItems

            changes.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))

            // Jumps to the top only for a nested-scrolling list that still has items and whose first
            // row is not the one it showed first before the diff.
            if (view != null && view.isNestedScrollingEnabled && adapter.items.isNotNullOrEmpty() && changes.convertNewPositionToOld(0) != 0) {
                view.scrollToPosition(0)
            }
        }

    }
}
