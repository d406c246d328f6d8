/*
 * Shows the orders that are ready for pickup, grouped by store, and sends the on-my-way request.
 * onCreate copies the "readyToPick" and "preselected" extras into the shared PickupListViewModel.
 * It then builds two store-keyed maps of orders, newest first, and hands them to
 * GroupedOrderListAdapter along with that view model. requestOnMyWay combines its arguments with
 * the onMyWay flag, the vehicle and the "storeNumber" extra into one OrderPickupService.OnMyWay
 * request.
 */
package com.bralalin.mobile.orderpickup

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.lifecycle.LiveData
import com.bralalin.mobile.databinding.PickUpOrderListBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.orderpickup.adapters.GroupedOrderListAdapter
import com.bralalin.mobile.view.configureVertical
import com.melverix.performRequest
import core.bralalin.orders.OrderPickupService
import core.bralalin.orders.model.PickUpOrder
import core.bralalin.orders.model.PickUpVehicle
import core.bralalin.orders.model.ReadyToPickUpResponse
import core.utils.DateFormatType
import core.utils.isNotEmpty
import core.utils.parseLocalDateTime
import unnamed.CheckedChangeDispatcher
import unnamed.ClickDispatcher
import unnamed.DispatchingFunction2

class OrderPickUpListActivity : ModalActivity() {
    companion object
    /**
     * This is looked up from viewModelProvider on every read rather than stored in a field.
     */
    val pickupViewModel: PickupListViewModel get() = viewModelProvider.get(PickupListViewModel::class.java)
    var onMyWay: Boolean = false
    var vehicle: PickUpVehicle? = null

    val binding: PickUpOrderListBinding by lazy { PickUpOrderListBinding.inflate(layoutInflater) }
    val readyToPickUpResponse = lazy { BundleCompat.getParcelable(extras, "readyToPick", ReadyToPickUpResponse::class.java) }
    private val response by readyToPickUpResponse
    val storeNumberLazy = lazy { extras.getString("storeNumber") }
    private val storeNumber by storeNumberLazy
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)
        with(pickupViewModel) {
            BundleCompat.getParcelable(extras, "readyToPick", ReadyToPickUpResponse::class.java)?.let {
                // Inside with, this assignment resolves to the view model's response, not the
                // activity's read-only delegate of the same name. It has to run before the later
                // reads of the lateinit pickupViewModel.response.
                response = it
            }
            extras.getString("preselected")?.run(preselectedStores::add)
        }
        binding.pickUpOrdersRv.configureVertical()
        (pickupViewModel.responseLazy.value as LiveData<Any?>).observe(this, DispatchingFunction2(this, 6)::invoke)
        // Orders grouped by store, newest order date first
        val orders = response?.orders?.groupBy { it.displayStoreName }?.mapValues {
            // An order with an empty date sorts on null, and compareByDescending puts nulls after
            // every parsed date, so undated orders end up last in each group. groupBy keeps the
            // stores in the order they first appear.
            it.value.sortedWith(compareByDescending<PickUpOrder> { order ->
                if (order.orderDate.isNotEmpty()) order.orderDate?.parseLocalDateTime(DateFormatType.YYYYMMDD) else null
            })
        }
        // Delegate orders get the same grouping and ordering but stay in a separate map, which the
        // adapter receives as its own list.
        val delegateOrders = response?.delegateOrders?.groupBy { it.displayStoreName }?.mapValues {
            it.value.sortedWith(compareByDescending<PickUpOrder> { order ->
                if (order.orderDate.isNotEmpty()) order.orderDate?.parseLocalDateTime(DateFormatType.YYYYMMDD) else null
            })
        }
        // The toggle is only offered when all orders belong to a single store
        binding.storeToggle.visibility = if ((pickupViewModel.response.orders + pickupViewModel.response.delegateOrders)
                .map { it.storeNumber }
                .distinct()
                .size != 1
        ) View.GONE else View.VISIBLE

        binding.storeToggle.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 6))
        // The adapter is attached only when orders is non-null. A missing delegate map becomes an
        // empty list of (store name, orders) pairs.
        binding.pickUpOrdersRv.adapter = orders?.let {
            GroupedOrderListAdapter(this, delegateOrders?.toList() ?: emptyList(), it.toList(), pickupViewModel)
        }
        binding.nextButton.setOnClickListener(ClickDispatcher(this, 1))
    }

    fun requestOnMyWay(store: String?, poNumbers: List<String>?) {
        // Null poNumbers become an empty list, and a null store becomes an empty string, before
        // they reach the request and PickUpSessionHandler.
        performRequest(OrderPickupService.OnMyWay(poNumbers.orEmpty(), onMyWay, vehicle, storeNumber), PickUpSessionHandler(this, store.orEmpty(), 0))
    }
}
