package com.bralalin.mobile.account.features

import android.os.Bundle
import androidx.core.os.bundleOf
import com.bralalin.mobile.fragment.ModalFragmentActivity
import com.bralalin.mobile.webactivity.WebFragment
import core.bralalin.networking.resolveEnvironmentUrl

/**
 * The forgot-password screen: the site's forgot-password page of the current environment in a
 * [WebFragment], the page the sign-in screen's other forms open for it.
 */
class ForgotPasswordActivity : ModalFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the page.
        if (savedInstanceState == null) {
            showFragment(
                WebFragment().apply { arguments = bundleOf(WebFragment.KEY to resolveEnvironmentUrl("/forgotpassword.html")) },
                null
            )
        }
    }
}
