package com.bralalin.mobile.account.features

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.bralalin.mobile.fragment.ModalFragmentActivity
import com.bralalin.mobile.webactivity.WebFragment
import core.bralalin.networking.resolveEnvironmentUrl

/**
 * The resend-activation-link screen: the site's activation page of the current environment in a
 * [WebFragment], opened from the sign-in screen's "Resend Activation Link".
 */
class SendActivationLinkActivity : ModalFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the page.
        if (savedInstanceState == null) {
            showFragment(
                WebFragment().apply { arguments = bundleOf(WebFragment.KEY to resolveEnvironmentUrl("/sendactivationlink.html")) },
                null
            )
        }
    }

    companion object {
        fun intent(context: Context) = Intent(context, SendActivationLinkActivity::class.java)
    }
}
