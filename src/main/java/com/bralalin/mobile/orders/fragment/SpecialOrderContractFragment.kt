/*
 * Shows the detail rows of an order list handed to this screen in its extras, as a vertical list
 * with dividers. onCreate reads the OrderList stored under SOC_KEY and puts it on the shared
 * SpecialOrderViewModel. getBinding then binds the layout and calls onBindingCreated, which gives
 * the layout the view model and builds the adapter from socList.socDetails. That order matters:
 * the adapter reads socList, which must already be set by onCreate.
 */
package com.bralalin.mobile.orders.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.SpecialOrderContractLayoutBinding
import com.bralalin.mobile.databinding.SpecialOrderDetailCellBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.orders.SpecialOrderViewModel
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.setupRecyclerView
import core.bralalin.orders.model.OrderList
import core.bralalin.orders.model.OrderStatus

class SpecialOrderContractFragment : BralalinBoundFragment<SpecialOrderContractLayoutBinding>(R.layout.special_order_contract_layout) {
    companion object {
        /**
         * Key under which the caller must store the OrderList, as a parcelable, in this fragment's
         * extras.
         */
        const val SOC_KEY = "specialordercontract"
    }

    /**
     * Read through viewModelProvider on every access instead of being kept in a field.
     */
    val viewModel: SpecialOrderViewModel
        get() = viewModelProvider[SpecialOrderViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireNotNull throws if no OrderList is stored under SOC_KEY, so this screen cannot
        // open without one.
        viewModel.socList = requireNotNull(BundleCompat.getParcelable(extras, SOC_KEY, OrderList::class.java))
    }

    override val title: CharSequence
        get() = "Order List"

    private fun onBindingCreated(binding: SpecialOrderContractLayoutBinding) {
        binding.viewModel = viewModel
        val socRv = binding.socRv.apply { setupRecyclerView() }
        // The adapter receives socDetails as they are when the binding is created. onCreate has
        // already set socList by then. 91 is the data binding variable id of the cell (orderStatus).
        socRv.adapter = object : BoundListAdapter<SpecialOrderDetailCellBinding, OrderStatus>(R.layout.special_order_detail_cell, 91, viewModel.socList.socDetails) {
            override fun bindItem(binding: SpecialOrderDetailCellBinding, variable: OrderStatus) {
                super.bindItem(binding, variable)
                // The listener is set again on every bind, so a recycled row always reports the
                // item it is showing now.
                binding.root.setOnClickListener { routeItemClick(variable) }
            }
        }
        // Draws a line between the rows of the vertical list.
        socRv.addItemDecoration(DividerItemDecoration(socRv.context, DividerItemDecoration.VERTICAL))
    }

    override fun getBinding(view: View) = SpecialOrderContractLayoutBinding.bind(view).also { onBindingCreated(it) }

    private fun routeItemClick(item: OrderStatus) {

    }
}
