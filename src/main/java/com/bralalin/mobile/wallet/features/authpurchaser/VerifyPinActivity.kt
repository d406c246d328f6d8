/*
 * Collects a PIN and sends it in an AuthPurchaserService.VerifyPurchaserPin request, together with
 * the CreditCard parcel passed in as PASSED_CARD. VerifyPinCallback handles the outcome. pinLayout
 * is left non-private because the callback writes server errors to it.
 */
package com.bralalin.mobile.wallet.features.authpurchaser

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.bralalin.mobile.databinding.VerifyPinBinding
import com.bralalin.mobile.fragment.ModalActivity
import androidx.core.os.BundleCompat
import com.melverix.sendRequest
import core.bralalin.wallet.AuthPurchaserService
import core.bralalin.wallet.model.CreditCard

internal class VerifyPinActivity : ModalActivity() {

    private val binding: VerifyPinBinding by lazy { VerifyPinBinding.inflate(layoutInflater) }
    val pinLayout: TextInputLayout by lazy { binding.verifyPinTil }
    private val submitButton: Button by lazy { binding.verifyBtn }
    private val statusView: TextView by lazy { binding.status }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)

        submitButton.setOnClickListener {
            // An empty field shows Pin Required on the layout and sends nothing.
            val pin = pinLayout.editText?.text?.toString() ?: ""
            var error: String? = null
            if (pin.isEmpty()) {
                error = "Pin Required"
            }

            if (error != null) {
                pinLayout.error = error
            } else {
                // requireNotNull throws IllegalArgumentException if the activity was started
                // without the PASSED_CARD extra.
                AuthPurchaserService.VerifyPurchaserPin(
                    requireNotNull(BundleCompat.getParcelable(extras, "PASSED_CARD", CreditCard::class.java)),
                    pin
                ).sendRequest(this, VerifyPinCallback(this))
            }
        }
    }
}
