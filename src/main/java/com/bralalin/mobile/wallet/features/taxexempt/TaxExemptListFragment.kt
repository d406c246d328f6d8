/*
 * Lists the signed-in guest's tax-exempt certificates from TaxExemptListViewModel and lets each
 * row open TaxExemptBarcodeActivity for that certificate. The manage button either fetches a token
 * and opens TaxExemptWebFragment with it or, with the management flag off, opens a full-site page.
 * Setup happens when getBinding builds the binding: the list gets the shared adapter, and the
 * adapter is fed from certificatesData. Returning to the screen reloads the certificates and
 * leaves it if the guest is no longer signed in.
 */
package com.bralalin.mobile.wallet.features.taxexempt

import android.view.View

import androidx.core.os.bundleOf

import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.TaxExemptListBinding
import com.bralalin.mobile.databinding.TaxExemptionCellBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.setupList
import com.melverix.performRequest

import core.bralalin.account.AccountManager
import core.bralalin.utils.updateutils.FeatureFlagName
import core.bralalin.wallet.TaxExemptService
import core.bralalin.wallet.model.TaxExemptCertificate

class TaxExemptListFragment : BralalinBoundFragment<TaxExemptListBinding>(R.layout.tax_exempt_list) {

    /**
     * Looked up through viewModelProvider on every access instead of being held in a field.
     */
    private val viewModel: TaxExemptListViewModel
        get() = viewModelProvider[TaxExemptListViewModel::class.java]

    val adapter: BoundListAdapter<TaxExemptionCellBinding, TaxExemptCertificate> by lazy {
        // 10 is the data binding variable id of the cell layout
        object : BoundListAdapter<TaxExemptionCellBinding, TaxExemptCertificate>(R.layout.tax_exemption_cell, 10, emptyList()) {
            override fun bind(binding: TaxExemptionCellBinding, variable: TaxExemptCertificate) {
                super.bind(binding, variable)
                binding.button.setOnClickListener {
                    // The "cert" key must match the one TaxExemptBarcodeActivity reads, or that
                    // screen shows nothing.
                    startActivity(TaxExemptBarcodeActivity::class.java, bundleOf("cert" to variable), null)
                }
            }
        }
    }

    override val title: CharSequence get() = "Certificates"

    fun manage() {
        if (FeatureFlagName.enableTaxExemptManagement.loadFlag()) {
            performRequest(TaxExemptService.GetTaxExemptToken()) {
                // The token goes under TAX_TOKEN because TaxExemptWebFragment reads it with
                // requireNotNull.
                startPresenter(TaxExemptWebFragment::class.java, bundleOf(TaxExemptWebFragment.TAX_TOKEN to it.token))
            }
        } else {
            SearchService.showFullSiteUrl(this, "c-1642874322584510.htm")
        }
    }

    override fun onReturn() {
        super.onReturn()
        viewModel.certificatesData.load()
        if (!AccountManager.isGuestSignedIn())
            back()
    }

    override fun getBinding(view: View): TaxExemptListBinding =
        TaxExemptListBinding.bind(view).also { onBindingCreated(it) }

    private fun onBindingCreated(binding: TaxExemptListBinding) {
        binding.manage.setOnClickListener { manage() }
        binding.list.run {
            setupList()
            adapter = this@TaxExemptListFragment.adapter
        }
        viewModel.certificatesData.observe(viewbindingLifecycleOwner) { dto ->
            adapter.submitList(dto?.taxExemptCertificates)
        }
    }
}
