/*
 * Shows the user's transaction reports: it sets the managed texts, wires the action button and
 * observes the reports request of TransactionReportListViewModel. Each result goes to
 * TransactionReportListCallback, which either fills the list or moves on to the request screen.
 */
package com.bralalin.mobile.receipts

import android.os.Bundle
import com.bralalin.mobile.databinding.TransactionReportListBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.view.setUpRecyclerView
import com.melverix.livedata.RequestedLiveData
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.orders.model.PurchaseHistoryStatus
import unnamed.SwitchedFunction02

class TransactionReportListActivity : ModalActivity() {
    private val bindingLazy = lazy(SwitchedFunction02(this, 1))
    val binding: TransactionReportListBinding
        get() = bindingLazy.value as TransactionReportListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is created on its first read here, and every later step uses that same
        // instance.
        setContentLayout(binding)
        binding.reports.setUpRecyclerView()
        binding.transactionReportText.text = ManagedVerbiage.MAL_TRANSACTION_REPORT.text()
        binding.transactionReportLimitsText.text = ManagedVerbiage.MAL_TRANSACTION_REPORT_LIMITS.text()
        binding.actionButton.setOnClickListener(TransactionReportClickListener(this, 1))
        // Observing with this activity as owner ties delivery of results to its lifecycle.
        val reportsRequest = viewModelProvider.get(TransactionReportListViewModel::class.java).reportsRequest as RequestedLiveData<List<PurchaseHistoryStatus>>
        reportsRequest.observe(this, TransactionReportListCallback(this))
    }
}
