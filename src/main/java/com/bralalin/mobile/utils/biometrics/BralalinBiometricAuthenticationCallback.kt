/*
 * Adapts BiometricPrompt results to a BiometricCallback with a reduced set of error codes. Success
 * refreshes the account's barcode security before reporting code 0 and true; every error reports
 * false.
 */
package com.bralalin.mobile.utils.biometrics

import androidx.biometric.BiometricPrompt
import core.bralalin.account.AccountManager

class BralalinBiometricAuthenticationCallback(
    val callback: BiometricCallback
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // User cancel folds into cancel, and missing hardware into unavailable, so listeners only
        // see 5, 11, 1, 13 or 2; e.g. code 10 reaches the callback as 5.
        when (errorCode) {
            5 /* BiometricConstants.ERROR_CANCELED */ -> {
                callback.onResult(5 /* BiometricConstants.ERROR_CANCELED */, false)
            }
            10 /* BiometricConstants.ERROR_USER_CANCELED */ -> {
                callback.onResult(5 /* BiometricConstants.ERROR_CANCELED */, false)
            }

            11 /* BiometricConstants.ERROR_NO_BIOMETRICS */ -> {
                callback.onResult(11 /* BiometricConstants.ERROR_NO_BIOMETRICS */, false)
            }

            12 /* BiometricConstants.ERROR_HW_NOT_PRESENT */, 1 /* BiometricConstants.ERROR_HW_UNAVAILABLE */ -> {
                callback.onResult(1 /* BiometricConstants.ERROR_HW_UNAVAILABLE */, false)
            }

            13 /* BiometricConstants.ERROR_NEGATIVE_BUTTON */ -> {
                callback.onResult(13 /* BiometricConstants.ERROR_NEGATIVE_BUTTON */, false)
            }

            else -> {
                // Every code not listed above is reported as unable to process.
                callback.onResult(2 /* BiometricConstants.ERROR_UNABLE_TO_PROCESS */, false)
            }
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        // Runs before the callback, so a listener that closes the screen does so after the
        // refresh.
        AccountManager.refreshBarcodeSecurity()
        callback.onResult(0, true)
    }
}
