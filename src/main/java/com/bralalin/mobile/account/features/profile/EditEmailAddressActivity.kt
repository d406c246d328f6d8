/*
 * Lets the user replace the account email by entering the new address twice. The update button
 * runs validateEmailForm. Only when that passes does it ask AccountManager to change the address,
 * with EditEmailUpdateCallback reporting the result and closing the screen.
 */
package com.bralalin.mobile.account.features.profile

import android.os.Bundle
import android.widget.TextView
import com.bralalin.mobile.databinding.ChangeEmailBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.utils.validationutils.validateConfirmationField
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.getLayoutText
import core.bralalin.account.AccountManager
import core.bralalin.utils.validation.ValidationFields

class EditEmailAddressActivity : ModalActivity() {

    private val binding by lazy { ChangeEmailBinding.inflate(layoutInflater) }
    private val emailField by lazy { binding.updateEmailField }
    private val confirmEmailField by lazy { binding.confirmNewEmailField }
    private val cancelLink: TextView by lazy { binding.cancelLink }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)

        // Shows the address AccountManager currently holds, above the form.
        binding.currentEmail.text = AccountManager.email
        cancelLink.setOnClickListener {
            finish()
        }
        binding.updateEmailButton.setOnClickListener {
            if (validateEmailForm()) {
                // Sends the confirmation field's text; the mirror check has already required it to
                // match the first field.
                AccountManager.changeEmailAddress(
                    newEmailAddress = confirmEmailField.getLayoutText(),
                    EditEmailUpdateCallback(this)
                )
            }
        }
    }

    private fun validateEmailForm(): Boolean {
        // Each check comes before && fieldsValid, so it runs even after an earlier failure and
        // every field shows its error at once. Example: an invalid first email still lets both
        // confirm checks run, and the result is false.
        var fieldsValid = true
        fieldsValid = emailField.validateLayout(ValidationFields.EMAIL) && fieldsValid
        fieldsValid = confirmEmailField.validateLayout(ValidationFields.EMAIL) && fieldsValid
        fieldsValid = confirmEmailField.validateConfirmationField(mirrorLayout = emailField) && fieldsValid
        return fieldsValid
    }
}
