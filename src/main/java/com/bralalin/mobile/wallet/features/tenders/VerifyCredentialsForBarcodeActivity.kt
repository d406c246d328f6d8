/*
 * Once credential verification succeeds, opens DisplayPaymentBarcodeActivity rather than returning
 * a result, forwarding the CreditCard from this activity's extras under the same
 * "CREDIT_TENDER_BARCODE_INTENT" key.
 */
package com.bralalin.mobile.wallet.features.tenders

import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf

import com.bralalin.mobile.utils.biometrics.VerifyCredentialsActivity

import core.bralalin.wallet.model.CreditCard

class VerifyCredentialsForBarcodeActivity : VerifyCredentialsActivity() {

  override fun finishWithResult() {
    startPresenter(
      DisplayPaymentBarcodeActivity::class.java,
      bundleOf(
        "CREDIT_TENDER_BARCODE_INTENT" to
          BundleCompat.getParcelable(extras, "CREDIT_TENDER_BARCODE_INTENT", CreditCard::class.java)
      )
    )
  }
}
