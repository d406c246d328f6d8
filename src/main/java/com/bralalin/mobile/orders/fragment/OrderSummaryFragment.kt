/*
 * Shows the details of one tracked order. onCreate takes an OrderTrackerResult from the "order"
 * extra into OrderSummaryViewModel and starts a product-details request for its displayable
 * products. getBinding then binds that order to the layout and wires the contact, history, map,
 * shipping-group and close actions. Product rows appear only when the view model's
 * trackingLiveData emits, through onProductsLoaded. As a MenuProvider it adds a help item that is
 * shown only when the order has a status. getBinding reads the lateinit viewModel.order, so
 * onCreate must run first.
 */
package com.bralalin.mobile.orders.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.OrderStatusLayoutBinding
import com.bralalin.mobile.databinding.ShippingGroupSummaryCellBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.orders.OrderTrackerProductsAdapter
import com.bralalin.mobile.orders.orderLookup
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.addDivider
import com.melverix.livedata.RequestedLiveData
import core.bralalin.orders.model.OrderTrackerResult
import core.bralalin.orders.model.TrackingDetail
import core.bralalin.products.ProductDetailsService
import core.bralalin.orders.model.OrderProduct
import core.bralalin.products.model.ProductDetails
import core.bralalin.search.model.Categories
import core.utils.isNotEmpty
import core.utils.toArrayListOrEmpty

class OrderSummaryFragment : BralalinBoundFragment<OrderStatusLayoutBinding>(R.layout.order_status_layout),
    MenuProvider {

    companion object {
        const val ORDER_KEY = "order"
    }

    override val title: CharSequence
        get() = "Order Detail"

    /**
     * Read once from extras and may be null. The close action does its own lookup of the extra and
     * falls back to the guest email.
     */
    private val verification: String? by lazy { extras.getString("verification") }
    /**
     * Fetched from viewModelProvider on each access rather than held in a field.
     */
    val viewModel: OrderSummaryViewModel
        get() = viewModelProvider[OrderSummaryViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Overwrites order only when the extra contains one. Otherwise the view model keeps an
        // order set earlier. If neither exists, reading order on the next line throws
        // UninitializedPropertyAccessException.
        BundleCompat.getParcelable(extras, ORDER_KEY, OrderTrackerResult::class.java)?.let { viewModel.order = it }
        // The view model's lazy LiveData values are built on this request, so it must be assigned
        // before they are first read.
        viewModel.products = RequestedLiveData(
            ProductDetailsService.GetProductsBy(viewModel.order.displayableProducts, 0),
            viewModel
        )
    }

    override fun getBinding(view: View) = OrderStatusLayoutBinding.bind(view).apply {
        val order = viewModel.order
        trackerResult = order
        callButton.setOnClickListener {
            // Passes the order and the verification value to ContactVendorFragment in a bundle.
            startFragment(
                ContactVendorFragment::class.java to bundleOf(ORDER_KEY to order, "verification" to verification),
                null
            )
        }
        statusText.setOnClickListener {
            // The dialog receives only the order's history list, converted with
            // toArrayListOrEmpty, under the "history" key.
            OrderHistoryFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("history", order.orderHistoryDetails.toArrayListOrEmpty())
                }
            }.show()
        }
        // Reuses the status text click, so both views open the same history dialog.
        root.findViewById<View>(R.id.orderHistoryButton).setOnClickListener { statusText.performClick() }
        trackButton.setOnClickListener {
            // Does nothing when the plant details or the maps URL is null. Otherwise the system
            // chooses which app handles the ACTION_VIEW intent.
            order.plantDetails?.mapsUrl?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }

        orderProductsRv.addDivider(DividerItemDecoration(orderProductsRv.context, DividerItemDecoration.VERTICAL))
        shippingGroupsRv.addDivider(DividerItemDecoration(shippingGroupsRv.context, DividerItemDecoration.VERTICAL))
        // 106 is the data binding variable id of the cell
        val locationsAdapter = ShippingGroupAdapter(R.layout.shipping_group_summary_cell, 106, order.trackingDetails)
        // Only the clicked index into trackingDetails is passed, under "tracking", and no detail
        // object is sent.
        locationsAdapter.itemClick = { _, position, _ ->
            ShippingDetailsFragment().apply { arguments = Bundle().apply { putInt("tracking", position) } }.show()
        }
        shippingGroupsRv.adapter = locationsAdapter

        closeButton.setOnClickListener {
            // If SpecialOrderContractFragment is on the back stack, this just goes back to it.
            // Otherwise it repeats the lookup with the order number and the verification extra, or
            // the guest email if that is missing. requireNotNull throws IllegalArgumentException
            // when both are null.
            if (backStackFragmentManager.containsFragmentInBackStack(SpecialOrderContractFragment::class.java)) back()
            else orderLookup(
                this@OrderSummaryFragment,
                order.orderNumber,
                requireNotNull(extras.getString("verification") ?: order.guestEmail),
                true
            )
        }

        // Tied to the view binding lifecycle, so observation stops when the view is destroyed.
        viewModel.trackingLiveData.observe(viewbindingLifecycleOwner) { onProductsLoaded(it) }
    }

    internal fun onProductsLoaded(it: List<Pair<OrderProduct, ProductDetails?>>?) {
            // Each emission replaces the whole adapter instead of updating the existing one.
            binding?.orderProductsRv?.adapter = OrderTrackerProductsAdapter(this@OrderSummaryFragment, it!!)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.order_history_menu, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        menu.findItem(R.id.help).isVisible = viewModel.order.status.isNotEmpty()
    }

    override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
        R.id.help -> {
            // Returning true marks the help item as handled, and any other item id is left to
            // other handlers.
            SearchService.getCategoryDetail(Categories.ORDER_SUMMARY_HELP, this)
            true
        }

        else -> false
    }

    override fun onMenuClosed(menu: Menu) {}

    override fun onDestroyView() {
        // Detaches the products adapter, which holds a reference to this fragment, before the view
        // goes away.
        binding?.orderProductsRv?.adapter = null
        super.onDestroyView()
    }

    class ShippingGroupAdapter(layoutId: Int, variableId: Int, list: List<TrackingDetail>) :
        BoundListAdapter<ShippingGroupSummaryCellBinding, TrackingDetail>(layoutId, variableId, list) {

        override fun bindItem(binding: ShippingGroupSummaryCellBinding, position: Int, adapterPosition: () -> Int) {
            super.bindItem(binding, position, adapterPosition)
            // Set after the base binding so that each cell also knows its index in
            // trackingDetails.
            binding.groupPosition = position
        }
    }
}
