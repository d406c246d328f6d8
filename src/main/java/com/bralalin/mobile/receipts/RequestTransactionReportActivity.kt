/*
 * A modal screen for requesting a transaction report. It shows a managed-verbiage title, binds the
 * layout to a view model, and wires each button to a click listener that receives this activity
 * and a distinct number. Two nested date listeners write the picked start or end date into the
 * view model's live data, which the bound layout can read.
 */
package com.bralalin.mobile.receipts

import android.os.Bundle
import android.widget.DatePicker

import com.bralalin.mobile.databinding.RequestTransactionReportBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.utils.listener.BralalinDateSetListener

import core.bralalin.managedverbiage.ManagedVerbiage

import kotlinx.datetime.LocalDate

import unnamed.ResultSupplier
import unnamed.RequestReportClickListener

class RequestTransactionReportActivity : ModalActivity() {
    /**
     * Built lazily on first access, which happens in onCreate when the content layout is set.
     */
    val binding: RequestTransactionReportBinding by lazy { ResultSupplier(this, 25)() as RequestTransactionReportBinding }
    val viewModel: RequestTransactionReportViewModel
        get() = viewModelProvider[RequestTransactionReportViewModel::class.java]
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)
        binding.reportTitle.text = ManagedVerbiage.MAL_TRANSACTION_REPORT()
        // Gives the layout's binding expressions the view model, including the start and end dates
        // that the date listeners update.
        binding.viewModel = viewModel
        binding.clearButton.setOnClickListener(RequestReportClickListener(this, 2))
        binding.reportButton.setOnClickListener(RequestReportClickListener(this, 1))
        binding.emailButton.setOnClickListener(RequestReportClickListener(this, 0))
        // Only the submit button uses TransactionReportClickListener; the other five buttons share
        // RequestReportClickListener.
        binding.submitButton.setOnClickListener(TransactionReportClickListener(this, 0))
        binding.closeButton.setOnClickListener(RequestReportClickListener(this, 3))
        binding.cancelButton.setOnClickListener(RequestReportClickListener(this, 4))
    }

    class StartDateListener(val activity: RequestTransactionReportActivity) :
        BralalinDateSetListener {
        override fun onDateSelected(view: DatePicker, date: LocalDate) {
            // LiveData.setValue must run on the main thread, which is where DatePicker callbacks
            // arrive.
            activity.viewModel.startDate.setValue(date)
        }
    }

    class EndDateListener(val activity: RequestTransactionReportActivity) :
        BralalinDateSetListener {
        override fun onDateSelected(view: DatePicker, date: LocalDate) {
            // Mirrors StartDateListener, writing the end date instead.
            activity.viewModel.endDate.setValue(date)
        }
    }
}
