/*
 * Builds the account menu screen. When the binding is created, it inflates the menu and a warning
 * header and sets item visibility from AccountManager and MessageCenterDatabase. It sets
 * visibility again each time the sign-in flow emits. Item clicks go to onMenuItemClicked, which
 * either posts the sign-out or passes the id to NavigationMap. The header reference is held only
 * from binding creation until onDestroyView. Its visibility is recomputed on every resume and
 * cleared after sign-out.
 */
package com.bralalin.mobile.account.features

import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.NavigationMenuBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.utils.NavigationMap
import core.bralalin.account.AccountManager
import core.bralalin.messsagecenter.MessageCenterDatabase
import core.utils.getAppContext
import core.utils.livedata.observeFlow

class AccountLandingFragment : BralalinBoundFragment<NavigationMenuBinding>(R.layout.navigation_menu) {
    override val title: CharSequence get() = "My Account"
    /**
     * Greets by first name, or "Guest" if there is none, only when isGuestSignedIn() is true;
     * otherwise there is no subtitle.
     */
    override val subtitle: CharSequence? get() = if (AccountManager.isGuestSignedIn()) getString(R.string.account_greeting, AccountManager.firstName ?: "Guest") else null
    
    /**
     * Header inflated into the NavigationView. It is shown only for a business account that has no
     * business category.
     */
    private var errorMessageHeading: View? = null

    private fun NavigationMenuBinding.onBindingCreated() {
        navigationView.itemIconTintList = null

        navigationView.inflateMenu(R.menu.account_landing_menu)
        errorMessageHeading = navigationView.inflateHeaderView(R.layout.business_title_view)

        navigationView.setNavigationItemSelectedListener { i : MenuItem ->
            onMenuItemClicked(this, this@AccountLandingFragment, i)
        }

        val menu = navigationView.menu
        updateMenuVisibility(menu)

        // Collected with the view binding's lifecycle owner, so updates stop with the view. The
        // emitted value is ignored, and sign-in state is read again from AccountManager.
        observeFlow(AccountManager.signInFlow, viewbindingLifecycleOwner) {
            onSignedInStateChanged(this, this@AccountLandingFragment, AccountManager.isGuestSignedIn())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the field does not keep the destroyed view hierarchy reachable.
        errorMessageHeading = null
    }

    override fun onResume() {
        super.onResume()

        // Recomputed on each resume so the header matches the account's state whenever the screen
        // comes back.
        errorMessageHeading?.isVisible = AccountManager.isBusinessAccount() && !AccountManager.hasBusinessCategory()
    }

    override fun scrollToTop() {
        val b = getBinding() ?: return
        val recycler = b.navigationView.getChildAt(0) as RecyclerView
        recycler.smoothScrollToPosition(0)
    }

    override fun getBinding(view: View): NavigationMenuBinding {
        val binding = NavigationMenuBinding.bind(view)
        binding.onBindingCreated()
        return binding
    }

    companion object {
        /** The account menu's item clicks: sign out, or the item's screen by [NavigationMap]. */
        @JvmStatic
        fun onMenuItemClicked(binding: NavigationMenuBinding, fragment: AccountLandingFragment, i: MenuItem): Boolean {
            when (i.itemId) {
                R.id.signout -> {
                    // Posted to the view's queue, so sign-out and the activity recreate run after
                    // this click handler has returned.
                    binding.navigationView.post { onFragmentPosted(fragment) }
                }
                else -> {
                    NavigationMap.navigate(i.itemId, fragment)
                }
            }
            // Returns true for every item, marking the selection as handled.
            return true
        }

        @JvmStatic
        fun onFragmentPosted(fragment: AccountLandingFragment) {
            // Steps run in order: sign out, hide the header, confirm with a toast, then recreate
            // the activity so it rebuilds for the signed-out state. If the fragment has no
            // activity, no recreate happens.
            AccountManager.signOut()
            fragment.errorMessageHeading?.isVisible = false
            Toast.makeText(getAppContext(), "Sign out successful", Toast.LENGTH_SHORT).show()
            fragment.activity?.recreate()
        }

        /** Updates the menu to the account's state (its [signedIn] state is read from [AccountManager] again). */
        @JvmStatic
        fun onSignedInStateChanged(binding: NavigationMenuBinding, fragment: AccountLandingFragment, signedIn: Boolean) {
            val navigationView = binding.navigationView
            val rv = navigationView.getChildAt(0) as RecyclerView
            // Layout is suppressed and the list is hidden from accessibility while items are
            // toggled, so the changes apply as one update rather than one per item. Layout is
            // turned back on later in a posted callback.
            rv.suppressLayout(true)
            rv.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            updateMenuVisibility(navigationView.menu)
            rv.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
            rv.post { onRecyclerViewPosted(rv) }
            // Run again so the title area reflects the changed account state, including the
            // subtitle greeting.
            fragment.setupTitle()
        }

        @JvmStatic
        fun onRecyclerViewPosted(rv: RecyclerView) {
            rv.suppressLayout(false)
        }

        /**
         * Every findItem here expects its id to exist in the inflated menu. A missing id would
         * throw when its property is set.
         */
        fun updateMenuVisibility(menu: Menu) {
            menu.findItem(R.id.sign_in_or_create_account)
                .isVisible = !(AccountManager.isGuestSignedIn())
            menu.findItem(R.id.change_store).isVisible = !AccountManager.isGuestSignedIn()

            val inbox = menu.findItem(R.id.inbox)
            // The inbox shows whenever a current inbox exists. Message settings also show for
            // signed-in users who have no inbox.
            inbox.isVisible = MessageCenterDatabase.currentInbox() != null
            menu.findItem(R.id.message_settings).isVisible = MessageCenterDatabase.currentInbox() != null || AccountManager.isGuestSignedIn()
            menu.findItem(R.id.communication_preferences).isVisible = AccountManager.isGuestSignedIn()
            menu.findItem(R.id.contact_information).isVisible = AccountManager.isGuestSignedIn()
            menu.findItem(R.id.emailChange).isVisible = AccountManager.isGuestSignedIn()
            menu.findItem(R.id.phone_change).isVisible = AccountManager.isGuestSignedIn()
            menu.findItem(R.id.password_change).isVisible = AccountManager.isGuestSignedIn()


            // Appends a trailing "-" and covers that last character with a tinted error icon
            // through an ImageSpan. If the drawable cannot be loaded, the dash stays as plain
            // text.
            if (AccountManager.isBusinessAccount() && !AccountManager.hasBusinessCategory()) {
                val spannable = SpannableStringBuilder()
                spannable.append("Account Information\t\t-")
                getAppContext().getDrawable(R.drawable.ic_error_message_24dp)?.apply {
                    setTint(getAppContext().getColor(R.color.error_message_red))
                    // Bounds must be set, or the ImageSpan has no size to draw the drawable in.
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                }?.let {
                    spannable.setSpan(ImageSpan(it),spannable.length - 1, spannable.length, 0)
                }
                menu.findItem(R.id.contact_information).title = spannable
            } else {
                menu.findItem(R.id.contact_information).title = "Account Information"
            }

            menu.findItem(R.id.business_information).isVisible = AccountManager.isBusinessAccount()

            // Store credit is hidden for signed-in emails that contain a certain marker, unless
            // they end in a given suffix. A null email counts as no match, so for a signed-in user
            // the item shows.
            menu.findItem(R.id.store_credit).isVisible = AccountManager.isGuestSignedIn() && !(AccountManager.email?.let {
                it.contains("@menard") && !it.endsWith("-devmail.com")
            } ?: false)
            menu.findItem(R.id.mrpppaymentHistory).isVisible = AccountManager.isGuestSignedIn()
            menu.findItem(R.id.alternate_addresses).isVisible = AccountManager.isGuestSignedIn()

            menu.findItem(R.id.saved_payments).apply {
                isVisible = AccountManager.isGuestSignedIn()
                title = if (AccountManager.isBusinessAccount()) "Business Wallet" else "Wallet"
            }
            menu.findItem(R.id.signout).isVisible = AccountManager.isGuestSignedIn()
        }
    }
}
