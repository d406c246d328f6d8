/*
 * Asks the user to confirm their password, or biometrics when enabled, and reports success to the
 * host through a "verify" fragment result. Binding setup fills in the account email, wires the
 * keyboard action and button to validate, and starts biometrics when both the argument and the
 * stored setting allow it. validate checks the text against the stored encrypted value and may
 * first offer to enable biometrics.
 */
package com.bralalin.mobile.utils.biometrics

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ActivityBarcodeSecurityBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.setOnEditorAction
import com.bralalin.mobile.view.textOf
import core.bralalin.account.AccountManager
import core.bralalin.account.settings

public class VerifyCredentialsFragment : BralalinBoundFragment<ActivityBarcodeSecurityBinding>(
    R.layout.activity_barcode_security
) {

    public companion object {
        public const val BIOMETRICS_TAG = "BIOMETRICS"
        public fun newInstance(biometrics: Boolean): VerifyCredentialsFragment {
            val f = VerifyCredentialsFragment()
            // getBinding reads this key back with a default of true.
            f.arguments = bundleOf(BIOMETRICS_TAG to biometrics)
            return f
        }
    }

    override val title: CharSequence get() = getString(R.string.verify_credentials_title)

    override fun getBinding(view: View): ActivityBarcodeSecurityBinding {
        val b = ActivityBarcodeSecurityBinding.bind(view)
        b.email.text = AccountManager.email
        b.barcodeSecurity.setOnEditorAction { validate(b) }
        b.verifyButton.setOnClickListener { validate(b) }
        val biometrics = extras.getBoolean(BIOMETRICS_TAG, true)
        // biometricsEnabled is nullable; only an explicit true starts the prompt, while null leads
        // validate to offer setup.
        if (biometrics && AccountManager.biometricsEnabled == true) {
            // Posted to run after the view is attached; authenticate itself returns without
            // prompting unless the activity is resumed.
            b.barcodeSecurity.post { onBiometricsSetupRequested(b) }
        }
        return b
    }

    fun validate(binding: ActivityBarcodeSecurityBinding): Boolean {
        val entered = binding.barcodeSecurity.textOf()
        // Returns false on success and true on a wrong password; e.g. a wrong entry sets the field
        // error and returns true.
        return if (AccountManager.hasEncryptedValue(entered)) {
            AccountManager.refreshBarcodeSecurity()
            // Offers biometrics only while the setting is unset, on devices reporting a
            // fingerprint sensor whose build fingerprint does not contain "generic".
            if (AccountManager.biometricsEnabled == null && requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) && !Build.FINGERPRINT.contains("generic")) {
                makeDialog(
                    "Biometrics",
                    "Login with Biometrics instead of using your password"
                ).setPositiveButton(R.string.bralalin_generic_yes)
                    .setNegativeButton(R.string.bralalin_generic_no)
                    .show {
                        // Either answer stores the choice and sends the result, so the offer is
                        // not repeated; back() is not called here, leaving the host's result
                        // listener to finish.
                        settings.putBoolean("biometrics_enabled", it == DialogInterface.BUTTON_POSITIVE)
                        backStackFragmentManager.setFragmentResult("verify", Bundle())
                    }
            } else {
                backStackFragmentManager.setFragmentResult("verify", Bundle())
                back()
            }
            false
        } else {
            binding.barcodeSecurity.error = "Incorrect Password"
            true
        }
    }

    fun onBiometricsSetupRequested(binding: ActivityBarcodeSecurityBinding) {
        authenticate(this.requireActivity(), BiometricSetupCallback(this, binding))
    }
}
