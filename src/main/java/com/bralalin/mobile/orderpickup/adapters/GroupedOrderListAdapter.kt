/*
 * Lists pick-up orders grouped by store, with the user's own groups first and other orders after
 * them, and each row holds a nested OrderListAdapter for that store's orders. Rows share one
 * selection rule through checkedAdapters. While it is empty every nested list is selectable. Once
 * it holds adapters, only those lists, or lists for the same store as its first entry, stay
 * selectable. Each bind re-checks the rule and refreshes a nested list only when its flag changes.
 */
package com.bralalin.mobile.orderpickup.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.GroupedPickUpOrdersBinding
import com.bralalin.mobile.orderpickup.OrderPickUpListActivity
import com.bralalin.mobile.orderpickup.PickupListViewModel
import com.bralalin.mobile.view.BottomlessDividerItemDecoration
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.setupRecyclerView
import core.bralalin.orders.model.PickUpOrder
import core.utils.getAppContext
import unnamed.IndexProvider
import unnamed.PlacementOrSelectionFunction

class GroupedOrderListAdapter(
    val activity: OrderPickUpListActivity,
    val delegateOrders: List<Pair<String, List<PickUpOrder>>>,
    val groupedOrders: List<Pair<String, List<PickUpOrder>>>,
    val viewModel: PickupListViewModel
) : SimpleBoundAdapter<GroupedPickUpOrdersBinding>() {
    /**
     * This class only reads the list, and the store of its first entry decides which other rows
     * stay selectable; a null first entry matches only nested lists whose store is null.
     */
    val checkedAdapters = mutableListOf<OrderListAdapter?>()

    override fun createBinding(
        position: Int,
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ViewBinding {
        return DataBindingUtil.inflate<GroupedPickUpOrdersBinding>(
            inflater, R.layout.grouped_pick_up_orders, parent, false
        )
    }

    override fun bindItem(
        binding: GroupedPickUpOrdersBinding, position: Int, adapterPosition: IndexProvider
    ) {
        val group = getGroupAt(position)
        val (storeName, orders) = group

        binding as GroupedPickUpOrdersBinding
        val recyclerView = binding.storeOrdersRv
        recyclerView.setupRecyclerView(BottomlessDividerItemDecoration(getAppContext()))

        // Positions below groupedOrders.size are the user's own groups, and later positions get
        // the other-orders header.
        binding.headerText.text = if (position < groupedOrders.size) {
            "My Pick Up Orders at $storeName"
        } else {
            "Other Orders at $storeName"
        }
        // The nested adapter is created once per row view, and later binds only refresh it. This
        // works because getItemViewType gives each position its own type, so a row view never
        // shows another group. The store number comes from the first order, so each group needs at
        // least one order.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = OrderListAdapter(
                activity, orders, orders.first().storeNumber, viewModel,
                checkedHandler = PlacementOrSelectionFunction(binding, this, group, position)
            )
        } else {
            (recyclerView.adapter as? OrderListAdapter)?.notifyDataSetChanged()
        }

        // With nothing checked, a list whose selection was turned off is turned back on and
        // redrawn.
        if (checkedAdapters.isEmpty()) {
            if (recyclerView.adapter as? OrderListAdapter != null && (recyclerView.adapter as? OrderListAdapter)?.selectable != true) {
                (recyclerView.adapter as? OrderListAdapter)?.selectable = true
                (recyclerView.adapter as? OrderListAdapter)?.notifyDataSetChanged()
            }
        } else {
            // Lists already checked, or for the same store as the first checked one, stay
            // selectable; any other list is disabled while some adapter is checked.
            if (checkedAdapters.contains(recyclerView.adapter as? OrderListAdapter) || (recyclerView.adapter as? OrderListAdapter)?.store == checkedAdapters.first()?.store) {
                if (recyclerView.adapter as? OrderListAdapter != null && (recyclerView.adapter as? OrderListAdapter)?.selectable != true) {
                    (recyclerView.adapter as? OrderListAdapter)?.selectable = true
                    (recyclerView.adapter as? OrderListAdapter)?.notifyDataSetChanged()
                }
            } else {
                if (recyclerView.adapter as? OrderListAdapter != null && (recyclerView.adapter as? OrderListAdapter)?.selectable == true) {
                    (recyclerView.adapter as? OrderListAdapter)?.selectable = false
                    (recyclerView.adapter as? OrderListAdapter)?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * A distinct view type per position keeps RecyclerView from reusing a row's view, and its
     * nested adapter, at another position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return groupedOrders.size + delegateOrders.size
    }

    /**
     * Positions past the grouped list index into delegateOrders. With 2 grouped and 3 delegate
     * groups, position 3 maps to delegateOrders[1], and a position of 5 or more throws
     * IndexOutOfBoundsException.
     */
    fun getGroupAt(position: Int): Pair<String, List<PickUpOrder>> =
        groupedOrders.getOrNull(position) ?: delegateOrders[position - groupedOrders.size]
}
