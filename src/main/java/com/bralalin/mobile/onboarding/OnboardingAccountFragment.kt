/*
 * Shows the onboarding step that offers account choices: one button starts the account-creation
 * activity and the other starts the sign-in activity, each built from the fragment's own context.
 * The layout is handed to the PresenterFragment constructor and bound in onViewCreated, and device
 * preferences are flushed whenever the fragment pauses.
 */
package com.bralalin.mobile.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bralalin.mobile.R
import com.bralalin.mobile.account.features.SignInActivity
import com.bralalin.mobile.account.features.profile.CreateAccountActivity
import com.bralalin.mobile.databinding.FragmentAccountOnboardingBinding
import com.bralalin.mobile.utils.analytics.registerLifecycleObservers
import com.melverix.PresenterFragment
import core.bralalin.utils.DevicePreferences

class OnboardingAccountFragment : PresenterFragment(R.layout.fragment_account_onboarding) {

    override fun onPause() {
        super.onPause()
        // Runs on every pause, including when either button opens another activity on top of this
        // one.
        DevicePreferences.flush()
    }

    override val title: CharSequence? get() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerLifecycleObservers(this)
        with(FragmentAccountOnboardingBinding.bind(view)) {
            createAccountButton.setOnClickListener {
                startActivity(Intent(requireContext(), CreateAccountActivity::class.java))
            }
            signInButton.setOnClickListener {
                startActivity(Intent(requireContext(), SignInActivity::class.java))
            }
        }
    }

}
