/*
 * Holds the order-history pages in pageLiveData and fetches them with makePagedRequest, requesting
 * page 1 at construction when nothing is loaded yet.
 */
package com.bralalin.mobile.orders.fragment

import androidx.lifecycle.MutableLiveData
import com.melverix.PageableViewModel
import com.melverix.MelveRixViewModel
import core.bralalin.orders.AccountOrderService
import core.bralalin.orders.model.AccountOrder
import core.bralalin.orders.model.AccountOrderHistoryResponse

class AccountOrderHistoryViewModel : MelveRixViewModel(),
    PageableViewModel<AccountOrder, AccountOrderHistoryResponse> {

    override val pageLiveData = MutableLiveData<AccountOrderHistoryResponse>()

    init {
        if (pageLiveData.value == null) loadPage(1) {}
    }

    override fun loadNextPage(completion: () -> Unit) {
        // Uses nextPage from the last response, or page 1 if no page has been loaded.
        loadPage(pageLiveData.value?.nextPage ?: 1, completion)
    }

    /**
     * Reports true before any page arrives, so the first scroll can still request a page.
     */
    override val moreToLoad: Boolean
        get() = pageLiveData.value?.moreToLoad ?: true

    fun loadPage(page: Int, completion: () -> Unit) {
        makePagedRequest(AccountOrderService.GetAccountOrders(page)) { completion() }
    }
}
