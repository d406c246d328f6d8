/*
 * Shows a popup list of tax-exempt certificates read from the "certs" parcelable list in the
 * popup's extras. Tapping a row posts that certificate under the "cert" fragment result key on the
 * parent fragment manager and dismisses the popup, so the parent must listen for "cert" to receive
 * the choice.
 */
package com.bralalin.mobile.wallet.features.tenders

import android.view.View

import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf

import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.SelectTaxCertficateBinding
import com.bralalin.mobile.databinding.SimpleTaxCertificateCellBinding
import com.bralalin.mobile.view.BottomlessDividerItemDecoration
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.addDecoration
import com.melverix.PopupFragment

import core.bralalin.wallet.model.TaxExemptCertificate

class SelectTaxCertificateFragment : PopupFragment<SelectTaxCertficateBinding>(R.layout.select_tax_certficate) {
  override fun getBinding(view: View): SelectTaxCertficateBinding {
    return SelectTaxCertficateBinding.bind(view).apply {

      recyclerView.addDecoration(BottomlessDividerItemDecoration(requireContext(), 6))

      // Each row is inflated from the simple certificate cell layout and bound to one
      // TaxExemptCertificate from the extras.
      recyclerView.adapter =
        BoundListAdapter<SimpleTaxCertificateCellBinding, TaxExemptCertificate>(
          R.layout.simple_tax_certificate_cell,
          10,
          BundleCompat.getParcelableArrayList(extras, "certs", TaxExemptCertificate::class.java)
        ).apply { itemClickHandler = { certificate, _, _ ->
          // Hand the chosen certificate back to the parent and close the popup
          parentFragmentManager.setFragmentResult("cert", bundleOf("cert" to certificate))
          dismiss()
        } }
    }
  }

  companion object
}
