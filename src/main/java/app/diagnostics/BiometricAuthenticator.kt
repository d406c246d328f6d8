/*
 * Runs a biometric prompt as a suspending call: invoking the instance passes the stored activity,
 * prompt settings and callback to the controller.
 */
package app.diagnostics

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.belnevio.MMEController

class BiometricAuthenticator(
    private val controller: MMEController,
    private val activity: FragmentActivity,
    private val promptInfo: BiometricPrompt.PromptInfo,
    private val callback: BiometricPrompt.AuthenticationCallback
) {
    suspend operator fun invoke() {
        // The outcome arrives through the stored callback, not as a return value.
        controller.inMobile.authenticate(activity, promptInfo, callback)
    }
}
