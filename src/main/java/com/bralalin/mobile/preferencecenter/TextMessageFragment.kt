/*
 * Lets the user see and change the phone number used for text messages and whether they are opted
 * in. When the binding is created, the input and switch are filled from AccountManager. The send
 * button then calls onTextMessageInputClick. That method validates the number and sends both
 * values in one update request. On completion, onUpdateSuccess shows a toast and leaves the
 * screen.
 */
package com.bralalin.mobile.preferencecenter

import android.view.View
import android.widget.Toast
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.TextMessageInputBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.utils.listener.PhoneFormatListener
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.getInputText
import com.bralalin.mobile.view.setInputText
import com.melverix.sendRequestDefault
import core.bralalin.account.AccountManager
import core.bralalin.account.AccountService
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.utils.validation.ValidationFields
import core.utils.formatPhone
import core.utils.getAppContext

class TextMessageFragment : BralalinBoundFragment<TextMessageInputBinding>(R.layout.text_message_input) {
    override val title: CharSequence
        get() = "Text Preferences"

    override fun getBinding(view: View): TextMessageInputBinding {
        return TextMessageInputBinding.bind(view).also {
            onBindingCreated(it)
        }
    }

    private fun onBindingCreated(binding: TextMessageInputBinding) {
        // Formats the number as the user types.
        binding.inputEditText.addTextChangedListener(PhoneFormatListener())
        // A stored number that formats to an empty string is passed as null, not as empty text.
        binding.phoneNumber.setInputText(AccountManager.getTextMessagePhone()?.formatPhone()?.takeIf { it.isNotEmpty() })
        binding.counterText.text = ManagedVerbiage.SMS_TERMS()
        binding.sendButton.setOnClickListener { onTextMessageInputClick(binding, this, it) }
        binding.enabledSwitch.apply {
            isChecked = AccountManager.isTextMessageOptedIn

            // Only business accounts change the switch. Without a business category it is disabled
            // and the title text is shown. Other accounts keep it enabled.
            if (AccountManager.isBusinessAccount){
                if (AccountManager.hasBusinessCategory){
                    setOnCheckedChangeListener{_, _ -> }
                } else {
                    isEnabled = false
                    binding.titleText.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun onTextMessageInputClick(binding: TextMessageInputBinding, fragment: TextMessageFragment, v: View) {
            // If the phone field fails validation, nothing is sent and the screen stays open.
            if (validateLayout(ValidationFields.PHONE, binding.phoneNumber)) {
                val phone = binding.phoneNumber.getInputText()
                // Sends the switch state at the moment of the click, not the value loaded from the
                // account.
                val optIn = binding.enabledSwitch.isChecked
                val request = AccountService.UpdateTextPhoneNumberAndOptInStatus(phone, optIn)
                // The lambda given to sendRequestDefault is the only path to onUpdateSuccess.
                request.sendRequestDefault { onUpdateSuccess(fragment, Unit) }
            }
        }

        @JvmStatic
        fun onUpdateSuccess(fragment: TextMessageFragment, status: Unit) {
            // The toast uses the application context, so it can still show after this fragment is
            // gone.
            Toast.makeText(getAppContext(), "Text Message Phone Number updated successfully", Toast.LENGTH_SHORT).show()
            fragment.back()
        }
    }
}
