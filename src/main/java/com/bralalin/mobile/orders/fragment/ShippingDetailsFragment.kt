/*
 * Shows one tracking entry of the order held by the presenter's OrderSummaryViewModel as a bottom
 * sheet, with the entry picked by an index in the extras. getBinding binds the entry's details and
 * makes the tracking text clickable when there is a URL. It fills the product list first from the
 * entry's own products, then again from the view model's trackingProducts each time that emits.
 */
package com.bralalin.mobile.orders.fragment

import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.OrderTrackerProductCellBinding
import com.bralalin.mobile.databinding.ShippingDetailsLayoutBinding
import com.bralalin.mobile.fragment.BralalinBoundBottomSheet
import com.bralalin.mobile.orders.OrderTrackerProductsAdapter
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.setupRecyclerView
import core.utils.isNotEmpty
import core.bralalin.orders.model.OrderProduct
import core.bralalin.orders.model.OrderProductDetail
import core.bralalin.products.model.ProductDetails

class ShippingDetailsFragment : BralalinBoundBottomSheet<ShippingDetailsLayoutBinding>(R.layout.shipping_details_layout) {
    /**
     * Taken from the presenter's view model provider, so it is shared with the presenter rather
     * than scoped to this sheet.
     */
    val viewModel: OrderSummaryViewModel
        get() = presenter.viewModelProvider.get(OrderSummaryViewModel::class.java)


    override fun onDestroyView() {
        // Drops the adapter while the binding is still reachable, before the superclass tears the
        // view down.
        binding?.productRv?.adapter = null
        super.onDestroyView()

    }

    override fun getBinding(view: View): ShippingDetailsLayoutBinding {
        val binding = ShippingDetailsLayoutBinding.bind(view)
        with(binding) {
            // The index defaults to 0 and must lie within trackingDetails, otherwise the lookup
            // throws.
            val i = extras.getInt(TRACKING_INDEX_KEY, 0)
            val trackingDetail = viewModel.order.trackingDetails[i]
            this.trackingDetail = trackingDetail
            this.pulled = viewModel.order.pulledOrder
            // Without a tracking URL, the text gets no click listener.
            if (trackingDetail.trackingUrl.isNotEmpty()) {
                trailerText.setOnClickListener {
                    viewActionIntent(trackingDetail.trackingUrl, true)

                }
            }
            productRv.setupRecyclerView()
            // Each emission replaces the adapter with one built from the products of entry i,
            // superseding the initial adapter set below.
            viewModel.trackingProducts.observe(viewbindingLifecycleOwner) {
                productRv.adapter = OrderTrackerProductsAdapter(presenter, it[i])
            }
            productRv.adapter = BoundListAdapter<OrderTrackerProductCellBinding, OrderProductDetail>(R.layout.order_tracker_product_cell, BR.orderProduct, this.trackingDetail?.trackingProducts)
            productRv.addItemDecoration(DividerItemDecoration(productRv.context, RecyclerView.VERTICAL))

        }
        return binding
    }

    companion object {
        const val TRACKING_INDEX_KEY = "tracking"

        /** Shows the products of tracking entry [index] of [trackingProducts] (one list an entry) in [recyclerView]. */
        @Suppress("UNCHECKED_CAST")
        fun showShippingDetails(recyclerView: RecyclerView, fragment: ShippingDetailsFragment, index: Int, trackingProducts: List<*>) {
            // Because of type erasure, the cast checks only that the element is a List; wrong
            // element types surface later as a ClassCastException when items are read.
            recyclerView.adapter = OrderTrackerProductsAdapter(fragment.presenter, trackingProducts[index] as List<Pair<OrderProduct, ProductDetails?>>)
        }
    }
}
