/*
 * Shows one store's pick-up orders as cells, each with a checkbox and a nested list of the order's
 * products. Each bind rebuilds the product list from the order's items and the view model's
 * product response. The checkbox state comes from viewModel.preselectedStores.
 * GroupedOrderListAdapter flips the selectable flag and calls notifyDataSetChanged, so the cells
 * rebind and enable or disable their checkboxes.
 */
package com.bralalin.mobile.orderpickup.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.PickUpOrderCellBinding
import com.bralalin.mobile.orderpickup.OrderPickUpListActivity
import com.bralalin.mobile.orderpickup.PickupListViewModel
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.setupRecyclerView
import com.melverix.Presenter
import core.bralalin.orders.model.PickUpOrder
import core.bralalin.products.model.associateProducts
import unnamed.ClickActionListener2
import unnamed.ClickRouter
import unnamed.IndexProvider
import unnamed.PlacementOrSelectionFunction

class OrderListAdapter(
    presenter: OrderPickUpListActivity,
    val orders: List<PickUpOrder>,
    val store: String,
    val viewModel: PickupListViewModel,
    val checkedHandler: PlacementOrSelectionFunction,
) : SimpleBoundAdapter<PickUpOrderCellBinding>() {

    val presenter: Presenter = presenter
    /**
     * When false, every checkbox in this list is disabled on its next bind, while the row click
     * listener is still set.
     */
    var selectable = true
    val expandedOrders = mutableListOf<String>()

    override fun createBinding(
        position: Int, inflater: LayoutInflater, parent: ViewGroup
    ): ViewBinding {
        return DataBindingUtil.inflate<PickUpOrderCellBinding>(
            inflater, R.layout.pick_up_order_cell, parent, false
        )
    }

    override fun bindItem(
        binding: PickUpOrderCellBinding, position: Int, adapterPosition: IndexProvider
    ) {
        val order = orders[position]

        binding as PickUpOrderCellBinding
        binding.order = order
        val selected = binding.selectCheckBox
        val productList = binding.orderProducts
        productList.setupRecyclerView()
        // The product adapter is created on the first bind. A recycled cell keeps its adapter and
        // only gets the new order's products and a refresh, so it does not show the previous
        // order's items.
        if (productList.adapter == null) {
            productList.adapter = OrderPickUpProductsAdapter().apply {
                products = associateProducts(order.items, viewModel.responseLazy.value.value)
            }
        } else {
            val productAdapter = productList.adapter as OrderPickUpProductsAdapter
            productAdapter.products = associateProducts(order.items, viewModel.responseLazy.value.value)
            productAdapter.notifyDataSetChanged()
        }
        // Row and checkbox clicks pass this adapter and the order to their listeners, each with
        // its own route number.
        binding.orderRow.setOnClickListener(
            ClickActionListener2(
                this, order, binding, 7
            )
        )
        selected.apply {
            isEnabled = selectable
            // The checked state comes from whether the order's fullPo is in preselectedStores, not
            // from state kept in the cell, so a recycled checkbox shows the value for its new
            // order.
            isChecked = viewModel.preselectedStores.contains(order.fullPo)
            setOnClickListener(ClickRouter(8, this@OrderListAdapter, order))
        }
    }

    override fun getItemCount(): Int {
        return orders.size
    }
}
