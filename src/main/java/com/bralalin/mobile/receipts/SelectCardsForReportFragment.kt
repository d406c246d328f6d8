/*
 * Shows every tender from the shared RequestTransactionReportViewModel as a checkable list in a
 * bottom sheet and writes the checked ones back to its selectedTenders when the sheet closes.
 * getBinding builds the list from the tenders and the current selection, and onDismiss later reads
 * that same adapter back, so the two must agree on the adapter type.
 */
package com.bralalin.mobile.receipts

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.BottomSheetRecyclerviewLayoutBinding
import com.bralalin.mobile.fragment.BralalinBoundBottomSheet
import com.bralalin.mobile.view.CheckableListAdapter
import com.bralalin.mobile.view.setUpRecyclerView
import core.bralalin.orders.model.PurchaseHistoryTender

class SelectCardsForReportFragment : BralalinBoundBottomSheet<BottomSheetRecyclerviewLayoutBinding>(R.layout.bottom_sheet_recyclerview_layout) {
    override fun getBinding(view: View): BottomSheetRecyclerviewLayoutBinding {
        val binding = BottomSheetRecyclerviewLayoutBinding.bind(view)
        binding.recyclerView.apply {
            setUpRecyclerView()
            // The values are taken once, when the view is bound, and are not observed; if the
            // tenders have not loaded yet, the list starts empty.
            adapter = CheckableListAdapter(
                viewModel.tenders.value.orEmpty(),
                viewModel.selectedTenders.value
            ) { check: TextView, tender: PurchaseHistoryTender -> bindTenderText(check, tender) }
        }
        return binding
    }

    val viewModel: RequestTransactionReportViewModel
        get() = presenter.viewModelProvider.get(RequestTransactionReportViewModel::class.java)

    override fun onDismiss(dialog: DialogInterface) {
        // Keeps each item whose checked state at the same index is true, so items [A, B, C] with
        // states [true, false, true] give [A, C]; it throws if the binding is null.
        viewModel.selectedTenders.value = (requireNotNull(binding).recyclerView.adapter as CheckableListAdapter<PurchaseHistoryTender>).let { adapter ->
            adapter.items.filterIndexed { index, _ -> adapter.checkedStates[index] }
        }
        super.onDismiss(dialog)
    }

    companion object {
        @JvmStatic
        fun bindTenderText(check: TextView, tender: PurchaseHistoryTender) {
                check.text = tender.displayText
                // The card image goes on the end side; 0, used when there is no card type or
                // image, means no drawable.
                check.setCompoundDrawablesWithIntrinsicBounds(0, 0, tender.cardType?.imageResource?.drawableResId ?: 0, 0)
        }
    }
}
