/*
 * Sign-in screen for checkout with an added guest mode: the guest button switches the layout to a
 * bare email entry, and submitting a valid email finishes the activity with that email instead of
 * signing in. Guest mode is held in guestMode, kept across recreation through the saved state, and
 * back first leaves guest mode before closing the screen. Every change to guestMode is followed by
 * updateGuestUi so the layout and the flag agree.
 */
package com.bralalin.mobile.checkout

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bralalin.mobile.R
import com.bralalin.mobile.account.features.SignInActivity
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.getTextValue
import com.bralalin.mobile.view.setTextValue
import com.melverix.finishWithResult
import core.bralalin.utils.DevicePreferences
import core.bralalin.utils.validation.ValidationFields

class LoginForCheckoutActivity : SignInActivity() {
    internal var guestMode = false
    override fun login(v: View): Boolean {
        // In guest mode only the email is checked; a valid one finishes with result code 17 and
        // the email as an extra and returns false, an invalid one returns true.
        return if (guestMode) {
            binding.guestDivider.visibility = View.INVISIBLE
            if (ValidationFields.STRICT_EMAIL.validateLayout(binding.signinEmailEditText)) {
                finishWithResult(17, Intent().putExtra(GUEST_NAME, binding.signinEmailEditText.getTextValue()))
                false
            } else true
        } else super.login(v)
    }

    override fun onBackPressed() {
        // Back from guest mode returns to the sign-in layout instead of leaving.
        if (guestMode) {
            guestMode = false
            updateGuestUi()
        } else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Prefills the email from device preferences, read under the same key the guest result
        // extra uses.
        binding.signinEmailEditText.setTextValue(DevicePreferences.prefs.getStringOrNull(GUEST_NAME))
        binding.guestButton.visibility = View.VISIBLE
        // Restores the guest mode saved by onSaveInstanceState; a fresh start stays in sign-in
        // mode.
        if (savedInstanceState != null && savedInstanceState.getBoolean(AS_GUEST, false)) {
            guestMode = true
            updateGuestUi()
        }
        binding.guestButton.setOnClickListener(::onGuest)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(AS_GUEST, guestMode)
    }

    private fun onGuest(view: View) {
        guestMode = true
        updateGuestUi()
    }

    internal fun updateGuestUi() {
        if (guestMode) {
            binding.guestDivider.visibility = View.INVISIBLE
            binding.signinSection.visibility = View.GONE
            binding.guestButton.visibility = View.GONE
            binding.signinButton.setText(R.string.sonbusiness)
            binding.createAccountSection.visibility = View.GONE
            binding.guestOptionContainer.visibility = View.INVISIBLE
            title = getText(R.string.login_txt_enter_details)
        } else {
            binding.guestDivider.visibility = View.VISIBLE
            binding.signinSection.visibility = View.VISIBLE
            binding.signinButton.setText(R.string.login_txt_sign_in)
            binding.guestButton.visibility = View.VISIBLE
            findViewById<View>(R.id.create_account_section).visibility = View.VISIBLE
            findViewById<View>(R.id.guest_option_container).visibility = View.VISIBLE
            title = getText(R.string.login_txt_sign_in)
        }
    }

    companion object {
        private const val AS_GUEST = "AS_GUEST"
        private const val GUEST_NAME = "guest_checkout_name"
    }
}
