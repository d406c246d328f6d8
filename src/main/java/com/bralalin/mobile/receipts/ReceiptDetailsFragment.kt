/*
 * Shows one receipt, which arrives as a parcelable in the fragment's extras and is stored in the
 * view model. The list stacks a header row and one row per fee. When the product details load, it
 * also shows one row per purchased product. The product rows are added as a third adapter on the
 * first emission of the view model's data and refreshed in place after that. The action button
 * downloads the receipt file with a token that is also read from the extras.
 */
package com.bralalin.mobile.receipts

import android.os.Bundle
import android.view.View

import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.ConcatAdapter

import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ReceiptDetailsBinding
import com.bralalin.mobile.databinding.ReceiptDetailsHeaderBinding
import com.bralalin.mobile.databinding.ReceiptFeeCellBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.utils.downloadFile
import com.bralalin.mobile.view.BoundItemAdapter
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.notifyAllChanged
import com.bralalin.mobile.view.setupList

import core.bralalin.orders.ReceiptService
import core.bralalin.orders.model.Receipt
import core.bralalin.orders.model.ReceiptFee
import core.bralalin.orders.model.ReceiptLineItem
import core.bralalin.products.model.ProductDetails

class ReceiptDetailsFragment :
    BralalinBoundFragment<ReceiptDetailsBinding>(R.layout.receipt_details) {
    /**
     * This is read on demand, so the receipt must already be set in onCreate.
     */
    override val title: CharSequence get() =
        "${viewModel.receipt.displayTransactionDate} @ ${viewModel.receipt.displayTransactionTime}"

    /**
     * ViewModelProvider.get keeps one instance per class, so the receipt set in onCreate is the
     * one that the title, list and download read later.
     */
    val viewModel: ReceiptDetailsViewModel
        get() = viewModelProvider[ReceiptDetailsViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = this.viewModel
        // The receipt is overwritten only when the extras carry one; otherwise the value already
        // in the view model is kept.
        BundleCompat.getParcelable(extras, RECEIPT_KEY, Receipt::class.java)?.let { viewModel.receipt = it }
    }

    override fun onDestroyView() {
        // Clears the list's adapter while the binding still exists, so the view hierarchy stops
        // referencing the adapters, including the product adapter that holds this fragment.
        binding?.receiptLines?.also { it.adapter = null }
        super.onDestroyView()
    }

    override fun getBinding(view: View): ReceiptDetailsBinding =
        ReceiptDetailsBinding.bind(view).also { onBindingCreated(it) }

    private fun onBindingCreated(binding: ReceiptDetailsBinding) {
        binding.receiptLines.setupList()
        val adapter = ConcatAdapter(
            BoundItemAdapter<ReceiptDetailsHeaderBinding, Receipt>(viewModel.receipt, R.layout.receipt_details_header, BR.receipt),
            BoundListAdapter<ReceiptFeeCellBinding, ReceiptFee>(R.layout.receipt_fee_cell, BR.fee, viewModel.receipt.receiptFees),
        )
        binding.receiptLines.adapter = adapter
        // Each emission pairs every product line with its details. Observing through the view
        // binding's lifecycle stops updates once the view is gone.
        viewModel.receiptChanges.observe(viewbindingLifecycleOwner) {
            adapter.bindReceiptLines(this, binding, it)
        }
    }

    fun ConcatAdapter.bindReceiptLines(
        presenter: ReceiptDetailsFragment,
        binding: ReceiptDetailsBinding,
        products: List<Pair<ReceiptLineItem, ProductDetails?>>?
    ) {
        // The concat adapter starts with the header and fee adapters, so a size of 2 means the
        // product adapter has not been added yet. Later emissions update it at index 2.
        if (adapters.size == 2) {
            addAdapter(ReceiptProductAdapter(presenter, products!!))
        } else {
            (adapters[2] as ReceiptProductAdapter).also {
                it.products = products!!
                it.notifyAllChanged()
            }
        }
        // The listener is set again on every emission, and it reads the token and receipt at click
        // time.
        binding.actionButton.setOnClickListener { onDownloadClick(presenter, it) }
    }

    companion object {
        const val RECEIPT_KEY = "receipt"
        const val TOKEN_KEY = "token"

        fun onDownloadClick(fragment: ReceiptDetailsFragment, v: View) {
            // Throws if the fragment was opened without a token in its extras.
            val token = requireNotNull(fragment.extras.getString(TOKEN_KEY))
            val receipt = fragment.viewModel.receipt
            // The request yields a URL and headers, which are destructured and passed on with the
            // receipt's download file name.
            ReceiptService.receiptDownloadRequest(token, receipt).also { (url, headers) ->
                fragment.downloadFile(url, fragment.viewModel.receipt.downloadFileName, headers)
            }
        }
    }
}
