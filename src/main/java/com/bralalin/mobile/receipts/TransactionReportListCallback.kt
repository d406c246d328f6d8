/*
 * Takes each reports result and either opens the request screen or shows the list.
 */
package com.bralalin.mobile.receipts

import com.bralalin.mobile.view.setEmptyView
import core.bralalin.account.settings
import core.bralalin.orders.model.PurchaseHistoryStatus

class TransactionReportListCallback(private val activity: TransactionReportListActivity) : Function1<List<PurchaseHistoryStatus>?, Unit> {
    override fun invoke(result: List<PurchaseHistoryStatus>?) {
        // An empty list while the REQUEST_REPORT setting is false leaves this screen for the
        // request screen; a null result has no size, so it skips this branch.
        if (result?.size == 0 && !settings.getBoolean("REQUEST_REPORT", false)) {
            activity.startPresenter(RequestTransactionReportActivity::class.java, null)
            activity.finish()
            return
        }
        activity.binding.reports.let {
            // The first result builds the adapter with its empty view, and later ones only submit
            // the new list.
            if (it.adapter == null) {
                val adapter = TransactionReportsAdapter(activity, result)
                adapter.setEmptyView(activity.binding.noReportsView)
                it.adapter = adapter
            } else {
                (it.adapter as TransactionReportsAdapter).submitList(result)
            }
        }
    }
}
