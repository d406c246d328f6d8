/*
 * Routes the outcome of a biometric check for one card. When biometrics can be used, it opens the
 * barcode screen for that card. Otherwise the message id chooses between doing nothing (5 or 10),
 * prompting biometric setup (11) or opening the credential check screen (any other id).
 */
package com.bralalin.mobile.wallet.features.tenders

import android.content.Intent

import com.bralalin.mobile.utils.biometrics.BiometricCallback
import com.bralalin.mobile.utils.biometrics.promptBiometricSetup

import core.bralalin.wallet.model.CreditCard

import unnamed.DispatchingLambda3

class PaymentMethodAdapterCallback(
    val adapter: PaymentMethodAdapter,
    val card: CreditCard
) : BiometricCallback {

    override fun onResult(MSG_ID: Int, canUseBio: Boolean) {
        val fragment = adapter.fragment
        val card = card
        val result = canUseBio
        if (result) {
            val intent = Intent(fragment.activityContext, DisplayPaymentBarcodeActivity::class.java)
            // Both screens receive the card under the same extra key.
            intent.putExtra("CREDIT_TENDER_BARCODE_INTENT", card)
            fragment.startActivity(intent)
            return
        }
        // Ids 5 and 10 end the flow without opening any screen.
        if (MSG_ID == 5 || MSG_ID == 10) {
            return
        }
        if (MSG_ID != 11) {
            val intent = Intent(fragment.activityContext, VerifyCredentialsForBarcodeActivity::class.java)
            intent.putExtra("CREDIT_TENDER_BARCODE_INTENT", card)
            fragment.startActivity(intent)
            return
        }
        // Only id 11 gets here. After the setup prompt, its result goes to DispatchingLambda3 with
        // code 8, the adapter and the card.
        promptBiometricSetup(fragment) { DispatchingLambda3(8, adapter, card)(it) }
    }
}
