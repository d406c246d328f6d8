/*
 * Validates a new password and, if it passes, sends a password update request. A second action
 * opens the forgot-password web page. For action 0, the new password must pass the PASSWORD rule
 * and must not contain the signed-in user's first name, last name or email, all taken from
 * AccountManager. The typed current password is checked with AccountManager.hasEncryptedValue
 * before anything is sent.
 */
package com.bralalin.mobile.account.features.profile

import android.view.View
import androidx.core.os.bundleOf
import com.bralalin.mobile.R
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.getText
import com.bralalin.mobile.webactivity.WebFragment
import com.melverix.sendRequestDeferred
import core.bralalin.account.AccountManager
import core.bralalin.account.AccountService
import core.bralalin.networking.resolveEnvironmentUrl
import core.bralalin.utils.validation.ValidationFields
import unnamed.RequestErrorCallback

class EditPasswordClickListener(private val activity: EditPasswordActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val isValidPassword = validateLayout(ValidationFields.PASSWORD, activity.newPasswordLayout)
                var isNotInvalidPassword = true
                val password = activity.newPasswordLayout.getText()

                val firstName = AccountManager.firstName
                val lastName = AccountManager.lastName
                val email = AccountManager.email

                // When any of the three account values is null, the update is blocked and no name-
                // or email-related message is set.
                if (firstName != null && lastName != null && email != null) {
                    // The branches are tried in order, and only the first match sets an error. For
                    // example, a password holding both the last name and the email gets the
                    // combined message, not the name-only one. String.contains is case-sensitive
                    // here, so a name typed in different case does not match.
                    when {
                        (password.contains(firstName) || password.contains(lastName)) && password.contains(email) -> {
                            isNotInvalidPassword = false
                            activity.newPasswordLayout.error =
                                "Your password cannot contain email, first name, or last name"
                        }

                        password.contains(firstName) || password.contains(lastName) -> {
                            isNotInvalidPassword = false
                            activity.newPasswordLayout.error =
                                "Your password cannot contain your first or last name"
                        }

                        password.contains(email) -> {
                            isNotInvalidPassword = false
                            activity.newPasswordLayout.error =
                                "Your password cannot contain your email address"
                        }
                    }
                } else {
                    isNotInvalidPassword = false
                }

                // The update goes ahead only when both the PASSWORD rule and the name/email check
                // pass.
                val isValidUpdate = isValidPassword and isNotInvalidPassword
                if (isValidUpdate) {
                    // If hasEncryptedValue rejects the typed current password, a wrong-password
                    // dialog is shown and no request is sent.
                    if (!AccountManager.hasEncryptedValue(activity.bindingLazy.credentialsCurrentPasswordEt.getText())) {
                        activity.makeDialog(
                            R.string.forgot_password_wrong_password_problem,
                            R.string.forgot_password_wrong_password
                        )
                            .show(null)
                    } else {
                        // The current and new passwords are read from the views again at send
                        // time. Errors go to RequestErrorCallback and success goes to
                        // PasswordUpdateCallback.
                        val request = AccountService.UpdatePassword(
                            activity.bindingLazy.credentialsCurrentPasswordEt.getText(),
                            activity.newPasswordLayout.getText()
                        )
                        sendRequestDeferred(
                            request,
                            RequestErrorCallback(5),
                            PasswordUpdateCallback(activity)
                        )
                    }
                }
            }

            else -> activity.startPresenter(
                WebFragment::class.java,
                bundleOf("URL" to resolveEnvironmentUrl("/forgotpassword.html"))
            )
        }
    }
}
