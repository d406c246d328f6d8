/*
 * Binds each report to a transaction_report_cell and gives each row's export button a click
 * handler.
 */
package com.bralalin.mobile.receipts

import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.TransactionReportCellBinding
import com.bralalin.mobile.view.BoundListAdapter
import com.melverix.Presenter
import core.bralalin.orders.model.PurchaseHistoryStatus
import unnamed.ViewClickDispatcher

// 73 is the data binding variable id for the cell's item
class TransactionReportsAdapter(val presenter: Presenter, list: List<PurchaseHistoryStatus>?) :
    BoundListAdapter<TransactionReportCellBinding, PurchaseHistoryStatus>(R.layout.transaction_report_cell, 73, list) {
    /** The reports shown. */
    val items: List<PurchaseHistoryStatus>? get() = list

    /** The report shown at [position]. */
    fun getItem(position: Int): PurchaseHistoryStatus = requireNotNull(list)[position]

    /**
     * The position is passed as a function, so a click reads the row's place at click time, not at
     * bind time.
     */
    override fun bindItem(binding: TransactionReportCellBinding, i: Int, adapterPosition: () -> Int) {
        super.bindItem(binding, i, adapterPosition)
        binding.exportButton.setOnClickListener(ViewClickDispatcher(8, adapterPosition, this))
    }
}
