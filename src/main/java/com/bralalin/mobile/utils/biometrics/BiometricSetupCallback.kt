/*
 * After a successful biometric check, posts a "verify" fragment result and a back step through the
 * password field, so they run on the main thread; failures are ignored and password entry stays
 * open.
 */
package com.bralalin.mobile.utils.biometrics

import android.os.Bundle
import com.bralalin.mobile.databinding.ActivityBarcodeSecurityBinding

class BiometricSetupCallback(
    private val fragment: VerifyCredentialsFragment, private val binding: ActivityBarcodeSecurityBinding
) : BiometricCallback {
    override fun onResult(errorCode: Int, success: Boolean) {
        if (success) {
            binding.barcodeSecurity.post {
                fragment.backStackFragmentManager.setFragmentResult("verify", Bundle())
                fragment.back()
            }
        }
    }
}
