/*
 * Lists the tax exemptions passed in the arguments and returns the tapped one's certificate id to
 * the previous screen. Every cell receives the same previously selected id, and the cell layout
 * decides which row to mark. A tap posts the id as a fragment result keyed SELECTED_TAX_ID, then
 * navigates back.
 */
package com.bralalin.mobile.checkoutv2.fragment

import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.CheckoutTaxExemptionCellBinding
import com.bralalin.mobile.databinding.SelectTaxIdBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.setItemDecoration
import core.bralalin.checkout.modelv2.CheckoutTaxExemption

class CheckoutSelectTaxIdFragment : BralalinBoundFragment<SelectTaxIdBinding>(R.layout.select_tax_id) {

    private val taxIds: List<CheckoutTaxExemption> by lazy {
        // A missing list in the arguments yields an empty list, so the screen shows no rows
        // instead of failing.
        BundleCompat.getParcelableArrayList(extras, TAX_EXEMPT_KEY, CheckoutTaxExemption::class.java).orEmpty()
    }
    val selected: String? by lazy { extras.getString(SELECTED_TAX_ID) }

    override val title: CharSequence
        get() = "Acme® Tax ID"

    override fun getBinding(view: View): SelectTaxIdBinding {
        val binding = SelectTaxIdBinding.bind(view)
        binding.list.setItemDecoration(DividerItemDecoration(binding.list.context, DividerItemDecoration.VERTICAL))
        val taxIdAdapter =
            object : BoundListAdapter<CheckoutTaxExemptionCellBinding, CheckoutTaxExemption>(R.layout.checkout_tax_exemption_cell, BR.taxId, taxIds) {
                override fun bind(binding: CheckoutTaxExemptionCellBinding, variable: CheckoutTaxExemption) {
                    super.bind(binding, variable)
                    // Set after super.bind, so every row carries the selection from the arguments
                    // alongside its own exemption.
                    binding.exemptionId = selected
                }
            }
        taxIdAdapter.setItemClickHandler { checkoutTaxCertificate, _, _ ->
            backStackFragmentManager.setFragmentResult(SELECTED_TAX_ID, bundleOf(SELECTED_TAX_ID to checkoutTaxCertificate.certificateId))
            back()
        }
        binding.list.adapter = taxIdAdapter
        return binding
    }

    companion object {
        /**
         * Used as the argument key for the current selection and as both the result key and the
         * bundle key for the new one.
         */
        const val SELECTED_TAX_ID = "selected tax id"
        const val TAX_EXEMPT_KEY = "tax ids"
    }
}
