/*
 * Shows a screen of push-notification switches backed by one PushPreferences object loaded lazily
 * from MessageCenterDatabase. getBinding sets each switch from that object and wires its row so a
 * tap flips both the switch and the matching flag. save sends the whole object through
 * updateRegistration. It runs on onStop and, through the hosting activity, on back press, so there
 * is no separate save step.
 */
package com.bralalin.mobile.messagecenter

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.PushPreferencesLayoutAcousticBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import core.bralalin.account.AccountManager
import core.bralalin.messsagecenter.MessageCenterDatabase
import core.bralalin.messsagecenter.model.PushPreferences

class PushPreferenceFragment : BralalinBoundFragment<PushPreferencesLayoutAcousticBinding>(R.layout.push_preferences_layout_acoustic) {
    /**
     * Loaded on first access, which is in getBinding or save. If getPreferences returns null,
     * requireNotNull throws IllegalArgumentException at that point.
     */
    private val preferences: PushPreferences by lazy { requireNotNull(MessageCenterDatabase.getPreferences()) }
    override val title: CharSequence
        get() = "Push Preferences"

    override fun onStop() {
        super.onStop()
        // Stores the switch states each time the screen stops, including when the app moves to the
        // background.
        save()
    }

    fun save() {
        MessageCenterDatabase.updateRegistration(preferences, true, false) {}
    }

    override fun getBinding(view: View): PushPreferencesLayoutAcousticBinding {
        return PushPreferencesLayoutAcousticBinding.bind(view).also { binding ->
            // Each row toggles its checkbox and stores the new value in the preferences
            binding.newWeeklyAdsToggle.apply {
                // The flag is set to !isChecked before the switch flips, so both end on the same
                // new value. Swapping the two statements would store the old value.
                binding.newWeeklyAdsToggleLl.setOnClickListener { preferences.weeklyAdFlag = !isChecked; isChecked = !isChecked }
                isChecked = preferences.weeklyAdFlag
            }

            binding.orderStatusToggle.apply {
                binding.orderStatusToggleLl.setOnClickListener { preferences.orderStatusFlag = !isChecked; isChecked = !isChecked }
                isChecked = preferences.orderStatusFlag
            }
            binding.flashSalesToggle.apply {
                binding.flashSalesToggleLl.setOnClickListener { preferences.flashSalesFlag = !isChecked; isChecked = !isChecked }
                isChecked = preferences.flashSalesFlag
            }

            binding.myStoreToggle.apply {
                binding.myStoreToggleLl.setOnClickListener { preferences.myStoreFlag = !isChecked; isChecked = !isChecked }
                isChecked = preferences.myStoreFlag
            }

            binding.businessAccountUserToggle.apply {
                // Only the row's visibility depends on the business category. The switch is still
                // set from businessAccountFlag either way.
                binding.businessAccountUserToggleLl.visibility = if (AccountManager.hasBusinessCategory) View.VISIBLE else View.GONE
                binding.businessAccountUserToggleLl.setOnClickListener { preferences.businessAccountFlag = !isChecked; isChecked = !isChecked }
                isChecked = preferences.businessAccountFlag
            }

            // Opens the system settings page of this app
            binding.appSettingsLl.setOnClickListener { openAppSettings(this, it) }
        }
    }

    companion object {
        @JvmStatic
        fun openAppSettings(fragment: PushPreferenceFragment, view: View) {
            Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                addCategory(Intent.CATEGORY_DEFAULT)
                // With no attached activity the intent is never started. Otherwise its data is the
                // package URI of this app.
                fragment.activity?.run {
                    data = Uri.parse("package:$packageName")
                    fragment.startActivity(this@apply)
                }
            }
        }
    }
}
