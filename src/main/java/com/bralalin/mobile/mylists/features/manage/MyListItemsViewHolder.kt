/*
 * Hosts one page of a list screen as a RecyclerView whose rows are the list's items. A purchased
 * header is placed in front of the first purchased item. bind picks the LiveData for the tab and
 * observes it for as long as the fragment's view lives. MyListItemAdapter2 maps adapter positions
 * to item indexes around that header. refillItems swaps in new items through DiffUtil, so only
 * changed rows are redrawn.
 */
package com.bralalin.mobile.mylists.features.manage

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ListPuchasedHeaderBinding
import com.bralalin.mobile.databinding.MyListItemCellBinding
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.addDivider
import core.bralalin.list.model.MyListItem
import core.utils.appContext
import unnamed.DeferredViewProvider
import unnamed.IndexProvider
import unnamed.MyListItemClickListener

class MyListItemsViewHolder(
    val fragment: MyListFragment,
    parent: ViewGroup,
    viewPool: RecyclerView.RecycledViewPool,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_items, parent, false)) {
    /**
     * The inflated list_items layout is itself the RecyclerView, so the cast holds only as long as
     * that layout's root stays a RecyclerView.
     */
    val recyclerView: RecyclerView
        get() = itemView as RecyclerView
    val viewModel = fragment.viewModel
    /**
     * Remembered so that binding again removes the previous observer first and one holder never
     * drives two observers at once.
     */
    private var boundItems: LiveData<List<MyListItem>>? = null
    private var boundObserver: Observer<List<MyListItem>>? = null

    init {
        recyclerView.addDivider(DividerItemDecoration(fragment.requireContext(), RecyclerView.VERTICAL))
        // Pages share the pool passed in, so row views can be reused across pages.
        recyclerView.setRecycledViewPool(viewPool)
    }

    /**
     * Shows the page [tab]: "store" the preferred store's items, any other tab all items, each
     * sorted; [MyListItemsUpdater] keeps the rows current while the fragment's view lives.
     */
    fun bind(tab: String) {
        // The store summary is a Lazy whose value is read and cast here; any other tab name falls
        // back to all items.
        @Suppress("UNCHECKED_CAST")
        val items = if (tab == "store") viewModel.listSummaryLazy.value as LiveData<List<MyListItem>> else viewModel.itemSummaryLazy
        boundObserver?.let { boundItems?.removeObserver(it) }
        val observer = Observer<List<MyListItem>>(MyListItemsUpdater(this, 0)::invoke)
        // Tied to the view-binding lifecycle, so updates stop when the fragment's view is
        // destroyed, even if the holder is still alive.
        items.observe(fragment.viewbindingLifecycleOwner, observer)
        boundItems = items
        boundObserver = observer
    }

    inner class MyListItemAdapter2(
        var items: List<MyListItem>,
    ) : SimpleBoundAdapter<ViewBinding>() {
        override fun bindItem(binding: ViewBinding, position: Int, adapterPosition: IndexProvider) {
            // Header bindings fall through the when untouched. Example: first purchased at index 3
            // gives positions 0–2 → items 0–2, position 3 → header, position 4 → item 3.
            when (binding) {
                is MyListItemCellBinding -> {
                    // Rows after the purchased header are shifted by one
                    val index =
                        if (position > items.findFirstPurchasedIndex() && items.findFirstPurchasedIndex() > -1) {
                            position - 1
                        } else {
                            position
                        }
                    val item = items[index]
                    val contentContainer = binding.contentLayout
                    // Through the setter, which marks the row to be bound again (a reused row kept its old item)
                    binding.setItem(item)
                    // The row, the menu button and the add button each get a
                    // MyListItemClickListener for this item, differing only in the last argument.
                    binding.root.setOnClickListener(MyListItemClickListener(this@MyListItemsViewHolder, item, binding, 0))
                    // A reused row still holds the previous item's messages, so they are cleared
                    // before this item's are added.
                    contentContainer.removeAllViews()
                    // One gray TextView with a tinted attention icon is added per availability
                    // message; no messages leaves the container empty.
                    item.item?.availabilityMessages?.forEach { message ->
                        val textView = TextView(appContext).apply {
                            text = message
                            setTextColor(appContext.getColor(R.color.gray))
                            setPadding(0, 0, 0, 8)
                            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_attention, 0, 0, 0)
                            compoundDrawablePadding = 8
                            compoundDrawableTintList =
                                ColorStateList.valueOf(appContext.getColor(R.color.color_gibraltar))
                        }
                        contentContainer.addView(textView)
                    }
                    binding.menuButton.setOnClickListener(MyListItemClickListener(this@MyListItemsViewHolder, item, binding, 1))
                    binding.addButton.setOnClickListener(MyListItemClickListener(this@MyListItemsViewHolder, item, binding, 2))
                }
            }
        }

        override fun createBinding(
            viewType: Int,
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): ViewBinding {
            // View type 0 is the purchased header; getItemViewType returns 1 for every other row.
            return if (viewType == HEADER_VIEW_TYPE) {
                ListPuchasedHeaderBinding.inflate(inflater, parent)
            } else {
                MyListItemCellBinding.inflate(inflater, parent, false)
            }
        }

        override fun onBindingRecycled(binding: ViewBinding) {
            super.onBindingRecycled(binding)
            when (binding) {
                is MyListItemCellBinding -> {
                    // Clears any image load into the icon, so a recycled row does not show or
                    // receive the old item's picture.
                    Glide.with(appContext)
                        .clear(binding.iconView)
                }
            }

        }

        override fun getItemCount(): Int {
            // One extra row for the header when anything is purchased. Example: 5 items with the
            // first purchased at 3 gives 6 rows; none purchased gives 5.
            return items.size + (if (items.findFirstPurchasedIndex() >= 0) 1 else 0)
        }

        /**
         * Shows [newItems] in place of the items shown on the page [view], redrawing only the rows that changed.
         */
        fun refillItems(view: RecyclerView, newItems: List<MyListItem>) {
            // Items are replaced before dispatch, so the rows rebound by the notifications read
            // the new list.
            val changes = DiffUtil.calculateDiff(ListItemDiffCallback(newItems, items), true)
            items = newItems
            changes.dispatchUpdatesTo(this)
        }

        override fun getItemViewType(position: Int): Int {
            // Rows before the header are not shifted, so the header's position equals the first
            // purchased index; -1 matches no position.
            val headerIndex = items.findFirstPurchasedIndex()
            if (position == headerIndex) return HEADER_VIEW_TYPE
            return 1
        }
    }

    companion object {
        private const val HEADER_VIEW_TYPE = 0
    }
}
