/*
 * Wires the settings screen. A confirm dialog clears stored order lookups, a switch saves the
 * biometrics preference, and a button opens the bug-report presenter. The installed app version is
 * shown as text.
 */
package com.bralalin.mobile.account.features

import android.content.pm.PackageManager
import android.view.View
import androidx.core.view.isVisible
import com.bralalin.mobile.R
import com.bralalin.mobile.account.features.profile.SendBugReportActivity
import com.bralalin.mobile.databinding.ActivityAccountSettingsBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import core.bralalin.account.AccountManager
import core.bralalin.orders.OrderTrackerDatabase
import core.utils.appVersionName

class AccountSettingsFragment : BralalinBoundFragment<ActivityAccountSettingsBinding>(R.layout.activity_account_settings) {
    override val title: CharSequence get() = "Settings"

    private fun ActivityAccountSettingsBinding.onBindingCreated() {
        clearOrders.setOnClickListener {
            // OrderTrackerDatabase.clearAll runs only from the dialog's positive button; cancel
            // leaves the orders as they are.
            val ad = makeDialog(core.utils.R.string.clear_order_history_title, "Are you sure you want to clear your looked up orders?")
            ad.setPositiveWithCancel(core.utils.R.string.clear)
            ad.showWithPositive {
                OrderTrackerDatabase.clearAll()
            }
        }

        // Shown only when isGuestSignedIn() is true and the device reports the fingerprint system
        // feature.
        biometricsLayout.isVisible = if(!AccountManager.isGuestSignedIn() || !requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) false else true
        // Compared with true, so a null setting shows as unchecked.
        biometricsSwitch.isChecked = AccountManager.biometricsEnabled == true

        // Each toggle is written straight to the "biometrics_enabled" setting, with no
        // confirmation step.
        biometricsSwitch.setOnCheckedChangeListener { _, isChecked ->
            AccountManager.settings.putBoolean("biometrics_enabled", isChecked)
        }

        bugReport.setOnClickListener {
            startPresenter(SendBugReportActivity::class.java, null)
        }

        appVersion.text = "App Version: " + appVersionName
    }

    override fun getBinding(view: View): ActivityAccountSettingsBinding {
        val binding = ActivityAccountSettingsBinding.bind(view)
        binding.onBindingCreated()
        return binding
    }
}
