/*
 * Shows a contact form for name, email, address, city, state and ZIP, and fills it from the
 * logged-in account on first creation. Whenever the ZIP field holds a valid US postal code, a
 * lookup fills in the city and state. On submit every field is validated, then
 * SubmitProjectGalleryFormActivity starts for a result with the entered values as extras, and
 * SubmitResultCallback receives that result.
 */
package com.bralalin.mobile.forms.features.projectgallery

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.activity.result.contract.ActivityResultContracts

import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ProjectGalleryContactFormBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.utils.validationutils.validateField
import com.bralalin.mobile.view.BasicStringSpinnerAdapter
import com.bralalin.mobile.view.SpinnerKeyListener
import com.bralalin.mobile.view.getFieldText
import com.bralalin.mobile.view.isSpinnerSelected
import com.bralalin.mobile.view.setFieldText

import core.bralalin.account.AccountManager
import core.bralalin.account.AccountService
import core.bralalin.utils.validation.ValidationFields
import core.utils.otherStates
import core.utils.statesWithPlaceholder
import core.utils.usStates

import unnamed.SubmitResultCallback

class SubmitProjectGalleryContactFormActivity : ModalActivity() {
    companion object {
        const val INITIAL_VALUE = 0
    }

    private val bindingLazy = lazy { ProjectGalleryContactFormBinding.inflate(layoutInflater) }
    /**
     * Delegating to bindingLazy inflates the layout on first access, which is setupViews in
     * onCreate, after super.onCreate.
     */
    private val binding: ProjectGalleryContactFormBinding by bindingLazy

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started; the launcher is paired with its target class for launchForResult.
     */
    private val launcherAndTarget = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SubmitResultCallback(this, 6)
    ) to SubmitProjectGalleryFormActivity::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViews(binding)

        // Configure "State" spinner.
        binding.spinnerStateProvince.adapter =
            BasicStringSpinnerAdapter(this, statesWithPlaceholder.value + listOf(getString(R.string.placeholder_state_spaces)))

        binding.spinnerStateProvince.setOnKeyListener(SpinnerKeyListener(1))

        val accountAddress = AccountManager.getAddress()
        // Prefilling only when there is no saved state keeps restored input after recreation from
        // being overwritten by account data.
        if (savedInstanceState == null && AccountManager.isLoggedIn()) {
            val states = usStates.value + listOf(getString(R.string.placeholder_state_spaces))
            binding.fullName.setFieldText(AccountManager.getFirstName() + " " + AccountManager.getLastName())
            binding.email.setFieldText(AccountManager.getEmail())
            // indexOf gives -1 for a missing or null state code, so the +1 selects spinner
            // position 0; a code at index 4 of usStates selects position 5.
            val position = states.indexOf(accountAddress?.stateCode?.uppercase()).plus(1)
            binding.spinnerStateProvince.setSelection(position)
            binding.address.setFieldText(accountAddress?.addressLine1)
            binding.zipCode.setFieldText(accountAddress?.postalCode)
            binding.city.setFieldText(accountAddress?.city)
        }
        binding.zipCode.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // The lookup runs only for a valid US ZIP; when it returns data it overwrites the
                // city and reselects the state.
                if (ValidationFields.US_POSTAL.validate(binding.zipCode.getFieldText())) {
                    AccountService.GetCityAndState(s.toString()).execute { data, _ ->
                        if (data != null) {
                            binding.city.setFieldText(data.formattedCity)
                            if (data.isUsAddress) {
                                // US states are looked up in usStates and the rest in otherStates,
                                // both shifted by one; an unknown state lands on position 0.
                                val position = usStates.value.indexOf(data.state).plus(1)
                                binding.spinnerStateProvince.setSelection(position)
                            } else {
                                val position = otherStates.value.indexOf(data.state).plus(1)
                                binding.spinnerStateProvince.setSelection(position)
                            }
                        }
                    }
                }
            }
        })
        binding.submitButton.setOnClickListener { next() }
    }

    private fun next() {
        val inputs = listOf(
            ValidationFields.STRICT_EMAIL to binding.email,
            ValidationFields.ADDRESS_1 to binding.address,
            ValidationFields.FULL_NAME to binding.fullName,
            ValidationFields.CITY to binding.city,
        )
        // validateField comes before && isValid, and the non-short-circuit and evaluates every
        // check, so all fields are validated even after one fails. The ZIP check here uses POSTAL,
        // not US_POSTAL.
        if (inputs.fold(true) { isValid, (validator, field) ->
                validateField(validator, field) && isValid
            } and binding.spinnerStateProvince.isSpinnerSelected()
            and validateField(ValidationFields.POSTAL, binding.zipCode))
            launchForResult(launcherAndTarget) {
                // The full name is sent under the "firstName" key.
                putExtra("firstName", binding.fullName.getFieldText())
                putExtra("address", binding.address.getFieldText())
                putExtra("zipCode", binding.zipCode.getFieldText())
                putExtra("email", binding.email.getFieldText())
                // The state extra is the selected item's display text.
                putExtra("state", binding.spinnerStateProvince.selectedItem.toString())
                putExtra("personCity", binding.city.getFieldText())
            }
    }
}
