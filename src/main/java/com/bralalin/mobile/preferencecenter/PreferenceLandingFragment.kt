/*
 * Shows a navigation menu of message preference screens and opens the one the user picks.
 * onBindingCreated inflates the menu into the navigation view and shows the text message entry
 * only while a guest is signed in. It also sends selections to onMenuItemSelected, which maps each
 * item id to a fragment class and starts it.
 */
package com.bralalin.mobile.preferencecenter

import android.view.MenuItem
import android.view.View
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.NavigationMenuBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.messagecenter.PushPreferenceFragment
import core.bralalin.account.AccountManager
import core.bralalin.messsagecenter.MessageCenterDatabase

class PreferenceLandingFragment : BralalinBoundFragment<NavigationMenuBinding>(R.layout.navigation_menu) {
    override val title: CharSequence
        get() = "Message Preferences"

    override fun getBinding(view: View) = NavigationMenuBinding.bind(view).also { onBindingCreated(it) }

    private fun onBindingCreated(binding: NavigationMenuBinding) {
        this.activityContext?.menuInflater?.inflate(R.menu.message_preferences_menu, binding.navigationView.menu)
        val textMessageItem = binding.navigationView.menu.findItem(R.id.text_message)
        textMessageItem.isVisible = AccountManager.isGuestSignedIn
        binding.navigationView.setNavigationItemSelectedListener(this::onMenuItemSelected)
    }

    fun onMenuItemSelected(item: MenuItem): Boolean {
        val destinationClass = when (item.itemId) {
            // Push settings open only when the message center database exists; otherwise the tap
            // opens nothing.
            R.id.push_notifications -> if (MessageCenterDatabase.getDatabase() != null) PushPreferenceFragment::class.java else null
            // Signed-in guests go to the preference center; anyone else goes to the e-mail sign-up
            // screen.
            R.id.email_signup -> if (AccountManager.isGuestSignedIn) PreferenceCenterFragment::class.java else SignUpForEmailsFragment::class.java
            R.id.text_message -> TextMessageFragment::class.java
            else -> null
        }
        destinationClass?.let { startFragmentDefault(it) }
        // Returns true even when no screen was opened, so every item counts as handled.
        return true
    }
}
