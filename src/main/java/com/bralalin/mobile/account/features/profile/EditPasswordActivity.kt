/*
 * Lets the user set a new password. Tapping update validates only the new-password field, and when
 * it passes, sends the password through AccountManager with PasswordUpdateCallback. Cancel closes
 * the screen without saving.
 */
package com.bralalin.mobile.account.features.profile

import android.os.Bundle
import com.google.android.material.textfield.TextInputLayout
import com.bralalin.mobile.databinding.ChangePasswordBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.getLayoutText
import core.bralalin.account.AccountManager
import core.bralalin.utils.validation.ValidationFields

class EditPasswordActivity : ModalActivity() {

    companion object

    private val binding by lazy { ChangePasswordBinding.inflate(layoutInflater) }
    val newPasswordLayout: TextInputLayout get() = binding.credentialsNewPasswordEt

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)
        binding.updatePasswordTv.setOnClickListener {
            // Nothing is sent when the text fails the PASSWORD rules.
            if (newPasswordLayout.validateLayout(ValidationFields.PASSWORD)) {
                AccountManager.changePassword(newPasswordLayout.getLayoutText(), PasswordUpdateCallback(this))
            }
        }
        binding.cancelButton.setOnClickListener { finish() }
    }
}
