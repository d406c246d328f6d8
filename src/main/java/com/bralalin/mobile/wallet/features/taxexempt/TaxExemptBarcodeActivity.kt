/*
 * Shows one tax-exempt certificate, read from the "cert" extra that TaxExemptListFragment sets,
 * with a CODE_128 barcode of its certificate id, and leaves when restarted after the guest has
 * signed out.
 */
package com.bralalin.mobile.wallet.features.taxexempt

import android.os.Bundle

import androidx.core.os.BundleCompat

import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.bralalin.mobile.databinding.TaxExemptBarcodeBinding
import com.bralalin.mobile.fragment.ModalActivity

import core.bralalin.account.AccountManager
import core.bralalin.wallet.model.TaxExemptCertificate

class TaxExemptBarcodeActivity : ModalActivity() {
    val binding by lazy { TaxExemptBarcodeBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)
        // Without a "cert" extra it stops here, so the screen shows neither certificate nor
        // barcode.
        val cert = BundleCompat.getParcelable(extras, "cert", TaxExemptCertificate::class.java) ?: return
        binding.setCertificate(cert)
        // Encoding is queued via post, so it runs on the UI thread later.
        binding.barcodeImage.post {
            val barcode = BarcodeEncoder().encodeBitmap(cert.certificateId, BarcodeFormat.CODE_128, 100, 2525)
            binding.barcodeImage.setImageBitmap(barcode)
        }
    }

    override fun onRestart() {
        super.onRestart()
        if (!AccountManager.isGuestSignedIn())
            onBackPressed()
    }
}
