/*
 * Acts on the result of the biometric prompt from the quick tender flow. Success refreshes barcode
 * security and opens the barcode for AccountManager's current quick tender, not the card passed
 * in. Codes 5 and 10 do nothing, 11 offers biometric setup and then verification with biometrics
 * on, and any other code goes to verification without biometrics.
 */
package com.bralalin.mobile

import com.bralalin.mobile.utils.biometrics.BiometricCallback
import com.bralalin.mobile.utils.biometrics.promptBiometricSetup
import core.bralalin.account.AccountManager
import core.bralalin.wallet.model.CreditCard

class QuickTenderBiometricCallback(private val fragment: HomeFragment, private val card: CreditCard) : BiometricCallback {
    override fun onResult(resultCode: Int, isAuthenticated: Boolean) {
        if (isAuthenticated) {
            AccountManager.refreshBarcodeSecurity()
            fragment.navigateToBarcodeActivity(AccountManager.quickTender)
        } else if (resultCode == 5 || resultCode == 10) {
            // do nothing
        } else if (resultCode == 11) {
            promptBiometricSetup(fragment) {
                fragment.navigateToBarcodeSecurity(card, true)
            }
        } else {
            fragment.navigateToBarcodeSecurity(card, false)
        }
    }
}
