/*
 * Shows the account's order history as a paged list built with data binding. When the binding is
 * created, it sets up the list's layout manager, attaches a scroll listener that asks the view
 * model for more pages, and starts observing the view model's page LiveData. Each page that
 * arrives is bound to the list adapter again, and tapping an item requests that order's details
 * before opening the details screen.
 */
package com.bralalin.mobile.orders.fragment

import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.AccountOrderHistoryBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.bindListAdapter
import com.bralalin.mobile.view.setEmptyView
import com.bralalin.mobile.view.setupLayoutManager
import core.bralalin.orders.AccountOrderService
import core.bralalin.orders.model.AccountOrderHistoryResponse

/**
 * Lists the account's orders page by page. Tapping an order fetches its details and opens
 * MyOrderDetailsFragment with them.
 */
class AccountOrderHistoryFragment : BralalinBoundFragment<AccountOrderHistoryBinding>(
    R.layout.account_order_history,
) {
    override val title: CharSequence
        get() = "My Orders"

    override fun getBinding(view: View): AccountOrderHistoryBinding {
        return AccountOrderHistoryBinding.bind(view).apply {
            onBindingCreated(this)
        }
    }

    private fun onBindingCreated(binding: AccountOrderHistoryBinding) {
        val recyclerViewLayout = binding.recyclerLayout
        val orderList = recyclerViewLayout.secondRecyclerView
        // The scroll listener is only created when setupLayoutManager returns a layout manager,
        // and it calls loadNextPage on the view model as the user scrolls down.
        orderList.setupLayoutManager(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))?.run {
            val scrollListener = LoadingScrollListener(this, viewModel)
            binding.recyclerLayout.firstRecyclerView.addOnScrollListener(scrollListener)
        }

        // The observation is tied to the lifecycle of viewbindingLifecycleOwner, and every new
        // page value is passed to onOrderHistoryLoaded.
        viewModel.pageLiveData.observe(viewbindingLifecycleOwner, ::onOrderHistoryLoaded)
    }

    internal fun onOrderHistoryLoaded(response: AccountOrderHistoryResponse?) {
        // The list is bound again for every page response, so the click handler is set again on
        // the adapter that comes back each time.
        binding?.recyclerLayout?.firstRecyclerView?.bindListAdapter(
            response?.orderSummaries,
            R.layout.account_order_history_item_cell,
            BR.orderSummary,
            BR.pos
        )?.apply {
            // Tapping an order loads its details
            setItemClickHandler { orderSummary, _, _ ->
                viewModel.sendRequest(AccountOrderService.GetAccountOrderDetails(orderSummary.orderIdentifier)) { order ->
                    startFragment(MyOrderDetailsFragment.buildArguments(order), null)
                }
            }
            // The empty view is attached only when the response reports page 1.
            if (response!!.currentPage == 1) binding?.let { setEmptyView(it.emptyView) }
        }
    }

    /**
     * Looked up from viewModelProvider on every access rather than kept in a field.
     */
    val viewModel: AccountOrderHistoryViewModel
        get() = viewModelProvider[AccountOrderHistoryViewModel::class.java]
}
