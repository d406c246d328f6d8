/*
 * Collects a name, email, password and account type for a new account, prefilled from intent
 * extras, and sends a create-account request. onCreate wires up the type switch, the prefill, the
 * password focus handler and the submit button, and both submit paths run submitRegistration. That
 * method validates every field and rejects passwords that contain the name or email. It then
 * disables the submit button and hands the request to CreateAccountRegisterCallback, which reaches
 * the button again through the public binding.
 */
package com.bralalin.mobile.account.features.profile

import android.os.Bundle
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.RegisterBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.utils.MyUpdateUtils
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.applyFocusHandler
import com.bralalin.mobile.view.getLayoutText
import com.bralalin.mobile.view.setLayoutText
import com.melverix.sendRequestDeferred
import core.bralalin.account.AuthenticationService
import core.bralalin.utils.qubit.QubitScreenConfig
import core.bralalin.utils.validation.ValidationFields
import core.utils.isNotEmpty

class CreateAccountActivity : ModalActivity() {

    companion object {}

    override val qubitConfig: QubitScreenConfig get() = QubitScreenConfig.SIGN_IN

    /**
     * Public so CreateAccountRegisterCallback can reach the submit button through the activity.
     */
    val binding: RegisterBinding by lazy { RegisterBinding.inflate(layoutInflater) }
    private val firstNameLayout: TextInputLayout get() = binding.registerFnameEt
    private val lastNameLayout: TextInputLayout get() = binding.registerLnameEt
    private val passwordLayout: TextInputLayout get() = binding.registerPasswordEt
    /**
     * Only the switch listener writes this flag. It stays true (a personal account) until the
     * switch is turned to business.
     */
    private var personalAccount = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)
        val accountTypeSwitch: SwitchMaterial = binding.businessSwitch
        // When the "lockEmailField" extra is true the email field cannot be edited; without the
        // extra it stays editable.
        binding.registerEmailEt.isEnabled = !extras.getBoolean("lockEmailField", false)
        accountTypeSwitch.setOnCheckedChangeListener { _, isChecked ->
            personalAccount = !isChecked
            binding.businessSwitch.text = if (isChecked) "Business" else "Personal"
        }
        // Prefills only on first creation, so a recreated screen keeps what the user typed instead
        // of the extras.
        if (savedInstanceState == null) {
            // Set after the listener is attached, so a true "CREATEBUSINESS" extra also makes
            // personalAccount false and the label "Business".
            accountTypeSwitch.isChecked = extras.getBoolean("CREATEBUSINESS", false)
            binding.registerEmailEt.setLayoutText(extras.getString("email"))
            firstNameLayout.setLayoutText(extras.getString("first_name"))
            lastNameLayout.setLayoutText(extras.getString("last_name"))
        }
        // Gaining focus on the password field starts a submit attempt; email focus is cleared only
        // when submitRegistration returns true.
        passwordLayout.applyFocusHandler {
            if (it && submitRegistration()) {
                binding.registerEmailEt.clearFocus()
            }
        }
        binding.submitButton.setOnClickListener { submitRegistration() }
        MyUpdateUtils.showUpdateDialog(this)
    }

    /**
     * Returns false when the update dialog blocks the submit or after the request is sent, and
     * true when a field fails validation or the password holds a name or the email.
     */
    fun submitRegistration(): Boolean {
        if (MyUpdateUtils.showUpdateDialog(this)) return false
        currentFocus?.clearFocus()
        // Boolean.and does not short-circuit, so all four layouts are validated and each shows its
        // own error even after an earlier one fails.
        val isValid = firstNameLayout.validateLayout(ValidationFields.FIRST_NAME)
                .and(lastNameLayout.validateLayout(ValidationFields.LAST_NAME))
                .and(binding.registerEmailEt.validateLayout(ValidationFields.STRICT_EMAIL))
                .and(passwordLayout.validateLayout(ValidationFields.PASSWORD))
        if (isValid) {
            // The values are lowercased only for the containment checks below; the request sends
            // the text as typed. Example: password "Smithkey7!" with last name "Smith" becomes
            // "smithkey7!", which contains "smith", so the name error is set and nothing is sent.
            val passwordText = passwordLayout.getLayoutText().lowercase()
            val firstNameText = firstNameLayout.getLayoutText().lowercase()
            val lastNameText = lastNameLayout.getLayoutText().lowercase()
            val emailText = binding.registerEmailEt.getLayoutText().lowercase()
            if (emailText.isNotEmpty()) {
                // send error to the password layout for anything we disallow in the password
                if ((passwordText.contains(firstNameText) || passwordText.contains(lastNameText))
                    && passwordText.contains(emailText)
                ) {
                    passwordLayout.error = getString(R.string.passwords_disallowed_email_and_name)
                    return true
                } else if (passwordText.contains(firstNameText) || passwordText.contains(lastNameText)) {
                    passwordLayout.error = getString(R.string.passwords_disallowed_name)
                    return true
                } else if (passwordText.contains(emailText)) {
                    passwordLayout.error = getString(R.string.passwords_disallowed_email)
                    return true
                }
            }
            // Disabled so a second tap cannot send a duplicate request; the callback turns it back
            // on after success or failure.
            binding.submitButton.isEnabled = false
            // The first argument is true for a business account, because personalAccount is the
            // inverse of the switch.
            AuthenticationService.CreateAccountService(
                !personalAccount,
                firstNameLayout.getLayoutText(),
                lastNameLayout.getLayoutText(),
                binding.registerEmailEt.getLayoutText(),
                passwordLayout.getLayoutText()
            ).sendRequestDeferred({ this }, CreateAccountRegisterCallback(this))
            return false
        } else {
            return true
        }
    }
}
