/*
 * Lists the tax exemption certificates a checkout can use and lets the user pick one. The list is
 * built once, when the binding is created, from the payment form in the parent CheckoutViewModel.
 * Each cell gets its certificate plus the form's currently selected id. A tap goes through
 * bindTaxIdCell. Picking a different certificate sends it to PaymentService, and only when the
 * answer arrives does it write the new selection and order summary into the form and go back.
 */
package com.bralalin.mobile.checkout.fragment

import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.checkout.CheckoutViewModel
import com.bralalin.mobile.databinding.CheckoutSelectTaxIdBinding
import com.bralalin.mobile.databinding.CheckoutTaxIdCellBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.setItemDecoration
import core.bralalin.checkout.PaymentService
import core.bralalin.checkout.model.PaymentForm
import core.bralalin.wallet.model.TaxExemptCertificate
import com.melverix.MelveRixViewModel

class SelectTaxIdFragment:BralalinBoundFragment<CheckoutSelectTaxIdBinding>(R.layout.checkout_select_tax_id) {

    /**
     * Each new binding runs the list setup once, before the base fragment uses it.
     */
    override fun getBinding(view: View) = CheckoutSelectTaxIdBinding.bind(view).also { it.onBindingCreated() }

    override val title get() = getString(R.string.tax_exemption)

    private fun CheckoutSelectTaxIdBinding.onBindingCreated() {
        taxIdList.apply {
            setItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
            // The "no certificate" entry always comes first
            val certs: ArrayList<TaxExemptCertificate> = arrayListOf(PaymentForm.nullCert).apply {
                // If the payment form has no value yet, the list holds only the "no certificate"
                // entry.
                addAll(parentViewModel(CheckoutViewModel::class.java).paymentForm.value?.activeCerts ?: listOf())
            }
            // The certificates are copied into this list once, so later changes to the form's
            // active certificates do not reach the adapter.
            adapter = object : BoundListAdapter<CheckoutTaxIdCellBinding, TaxExemptCertificate>(R.layout.checkout_tax_id_cell, BR.checkoutTaxCertificate, certs) {
                override fun onBind(binding: CheckoutTaxIdCellBinding, variable: TaxExemptCertificate) {
                    super.onBind(binding, variable)
                    // The selected id is read from the view model on every bind, so rebinding a
                    // cell picks up a changed selection.
                    binding.certificateId = parentViewModel(CheckoutViewModel::class.java).paymentForm.value?.selectedTTRTaxExemptionCertificate
                }
            }.apply { handler = { certificate, i, binding -> bindTaxIdCell(this@SelectTaxIdFragment, certificate, i, binding) } }
        }
    }

    companion object {
        internal fun goBack(fragment: SelectTaxIdFragment) {
            fragment.back()
        }

        /**
         * The position and binding passed by the adapter are not used here.
         */
        private fun bindTaxIdCell(fragment: SelectTaxIdFragment, checkoutTaxCertificate: TaxExemptCertificate, i: Int, binding: CheckoutTaxIdCellBinding) {
            val viewModel = fragment.parentViewModel(CheckoutViewModel::class.java)
            val id = checkoutTaxCertificate.certificateId
            val listener = { goBack(fragment) }
            // Selecting the already selected certificate only closes the screen
            if (id == viewModel.paymentForm.value?.selectedTTRTaxExemptionCertificate) {
                listener.invoke()
            } else {
                // If no answer arrives, the form keeps its old selection and the screen stays
                // open.
                viewModel.requestWithHandler(PaymentService.SelectTaxExemptCode(id)) { summary ->
                    MelveRixViewModel.updateValue(viewModel.paymentForm) {
                        selectedTTRTaxExemptionCertificate = id
                        orderSummary = summary
                    }
                    listener.invoke()
                }
            }
        }
    }
}
