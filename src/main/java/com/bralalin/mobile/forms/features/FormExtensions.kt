package com.bralalin.mobile.forms.features

import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputLayout
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.AddressFormBinding
import com.bralalin.mobile.databinding.PersonFormBinding
import com.bralalin.mobile.utils.listener.PhoneFormatListener
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.BasicStringSpinnerAdapter
import com.bralalin.mobile.view.SpinnerKeyListener
import com.bralalin.mobile.view.getTextLength
import com.bralalin.mobile.view.getTextValue
import com.bralalin.mobile.view.isSpinnerValid
import com.bralalin.mobile.view.setTextValue
import core.bralalin.account.AccountManager
import core.bralalin.account.AccountService
import core.bralalin.account.model.CityAndStateDTO
import core.bralalin.utils.validation.ValidationFields
import core.utils.appContext
import core.utils.currencies
import core.utils.districtPairs
import core.utils.dialingCodePairs
import core.utils.findCountryCode
import core.utils.findProvinceCode
import core.utils.findStateCode
import core.utils.languages
import core.utils.regionPairs
import core.utils.territoryPairs
import core.utils.wrapText

/**
 * Finds the country code for the currently selected item in the country spinner.
 * @param binding The AddressFormBinding instance.
 * @return The country code for the selected country.
 */
fun AddressFormBinding.selectedCountryCode(): String? {
    val binding = this
    val countryCode = findCountryCode(binding.countrySpinner.selectedItem.toString())
    return countryCode
}

/**
 * Returns the first name: the first word of the full-name field when the full-name
 * variant is shown, otherwise the text of the first-name field.
 *
 * @param binding The AddressFormBinding instance.
 * @return The first name, or an empty string if absent.
 */
fun AddressFormBinding.getFirstName(): String {
    val binding = this
    // The binding's visible flag selects the full-name variant over the separate first and last
    // fields. An empty full name yields an empty string here.
    return if (binding.visible) {
        binding.fullName.getTextValue().wrapText().firstOrNull().orEmpty()
    } else {
        binding.firstName.getTextValue()
    }
}

/**
 * Returns the last name: the last word of the full-name field when the full-name
 * variant is shown, otherwise the text of the last-name field.
 *
 * @param binding The AddressFormBinding instance.
 * @return The last name, or an empty string if absent.
 */
fun AddressFormBinding.getLastName(): String {
    val binding = this
    return if (binding.visible) {
        binding.fullName.getTextValue().wrapText().lastOrNull().orEmpty()
    } else {
        binding.lastName.getTextValue()
    }
}

/**
 * Returns the second address line, or null when the field is left blank.
 */
fun AddressFormBinding.getAddressLine2(): String? = addressLine2.getTextValue().ifBlank { null }

/**
 * Determines the state or province code based on the currently selected
 * country and region spinners.
 * @param binding The AddressFormBinding instance.
 * @return The state/province code, or null for any other country selection.
 */
fun AddressFormBinding.getSelectedStateCode(): String? {
    val binding = this
    val countrySpinner = binding.countrySpinner
    val stateSpinner = binding.regionSpinner

    // Position 0 uses state codes and position 1 uses province codes. Any other position has no
    // region and yields null.
    return when (countrySpinner.selectedItemPosition) {
        0 -> findStateCode(stateSpinner.selectedItem.toString())
        1 -> findProvinceCode(stateSpinner.selectedItem.toString())
        else -> null
    }
}

/**
 * Initializes and sets up the region and country spinners.
 * It populates them with data from predefined lists, sets their adapters,
 * and configures listeners to handle selections and update dependent views.
 * @param binding The AddressFormBinding instance.
 * @param stateCode An optional state code to preselect in the region spinner.
 * @param countryCode An optional country code; anything other than "US" selects the second country.
 * @param useLanguages If true, the country spinner shows [languages]; otherwise it shows [currencies].
 */
fun AddressFormBinding.initializeSpinners(
  stateCode: String?,
  countryCode: String?,
  useLanguages: Boolean) {
    val binding = this
    val context = binding.root.context
    val firstList = dialingCodePairs.toMutableList()
    // The placeholder is added only when there is no stored state to preselect.
    if (stateCode == null) {
        firstList.add(0, context.getString(R.string.select_state_region))
    }

    val stateSpinner = binding.regionSpinner
    val countrySpinner = binding.countrySpinner

    val firstAdapter = BasicStringSpinnerAdapter(context, firstList)
    // With no stored state code a placeholder sits at position 0, so the first real region is
    // position 1. With a stored code there is no placeholder and the first real region is position
    // 0.
    val initialStateSelection = if (stateCode != null) 0 else 1
    stateSpinner.setOnKeyListener(SpinnerKeyListener(initialStateSelection))

    val secondList = regionPairs.toMutableList()
    if (stateCode == null) {
        secondList.add(0, context.getString(R.string.select_region))
    }
    val secondAdapter: BasicStringSpinnerAdapter
    val countryAdapter = BasicStringSpinnerAdapter(context, if (useLanguages) languages else currencies)
    secondAdapter = BasicStringSpinnerAdapter(context, secondList)

    // Set listener for the COUNTRY spinner
    countrySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Third country entry: hide the region spinner and ZIP field, show the alternate field
            if (position == 2) {
                binding.regionSpinner.isVisible = false
                binding.zipCode.isVisible = false
                binding.address2Layout.isVisible = true
                return
            }

            binding.regionSpinner.isVisible = true
            binding.zipCode.isVisible = true
            binding.address2Layout.isVisible = false

            if (position == 1) {
                stateSpinner.adapter = secondAdapter
                if (stateCode == null) {
                    stateSpinner.setSelection(0)
                }
                else {
                    // With a stored code the adapter has no placeholder, so the list index is used
                    // directly. A code absent from the list selects the first entry.
                    stateSpinner.setSelection(districtPairs.indexOf(stateCode).coerceAtLeast(0))
                }
            }
            else {
                stateSpinner.adapter = firstAdapter
                if (stateCode == null) {
                    stateSpinner.setSelection(0)
                }
                else {
                    stateSpinner.setSelection(territoryPairs.indexOf(stateCode).coerceAtLeast(0))
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            // Do nothing
        }
    }

    // The listener is attached before the adapter and initial selection. That first selection
    // callback is what installs the region adapter and sets field visibility.
    countrySpinner.adapter = countryAdapter
    countrySpinner.setOnKeyListener(SpinnerKeyListener(0))
    // Any non-null code other than "US" selects position 1. Position 2 is only reached by user
    // choice.
    if (countryCode != null && countryCode != "US") {
        countrySpinner.setSelection(1)
    }
    else {
        countrySpinner.setSelection(0)
    }

    // Format the phone value while typing
    binding.phoneNumber.editText?.addTextChangedListener(PhoneFormatListener())

    // Listen for postal code changes to prefill city and state.
    binding.zipCode.editText?.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            // Check if ZIP is valid
            if (ValidationFields.POSTAL.isValid(binding.zipCode.getTextValue())) {
                // Only typing into the focused field starts a lookup. A postal code set by prefill
                // while the field is unfocused does not call the service.
                if (binding.zipCode.editText?.isFocused == true) {
                    // Region positions are offset by one when the placeholder was inserted. For
                    // example, a state at index 4 of territoryPairs lands on spinner position 5
                    // with the placeholder and position 4 without it.
                    val startIndex = if (stateCode != null) 0 else 1

                    // Look up the city and state for the entered ZIP code
                    AccountService.GetCityAndState(editable.toString()).uponResponse { result, _ ->
                        (result as CityAndStateDTO?)?.let { cityState ->
                            binding.city.setTextValue(cityState.formattedCity)
                            if (cityState.isUsAddress) {
                                val index = startIndex + territoryPairs.indexOf(cityState.state)
                                binding.countrySpinner.setSelection(0)
                                // Selecting the country makes its listener swap the region
                                // adapter, and AdapterView delivers that callback later. Posting
                                // the region selection lets it apply to the swapped adapter rather
                                // than the old one.
                                binding.regionSpinner.postDelayed({
                                    binding.regionSpinner.setSelection(index)
                                }, 50L)
                            }
                            else {
                                val index = startIndex + districtPairs.indexOf(cityState.state)
                                binding.countrySpinner.setSelection(1)
                                binding.regionSpinner.postDelayed({
                                    binding.regionSpinner.setSelection(index)
                                }, 50L)
                            }
                        }
                    }
                }
            }
        }
    })
}

/**
 * Prefills the form fields with the user's account information if a guest is signed in.
 * This includes the contact email, the name fields and the preferred address.
 *
 * @param binding The PersonFormBinding instance containing the contact email and AddressFormBinding.
 * @param useLanguages If true, the country spinner shows [languages]; otherwise it shows [currencies].
 * @param isBusiness Whether to show business name fields
 */
fun PersonFormBinding.prefillFromAccount(
  useLanguages: Boolean,
  isBusiness: Boolean) {
    val binding = this
    // The contact email is filled only for a signed-in guest, otherwise it is left as is.
    if (AccountManager.isGuestSignedIn) {
        binding.contactEmail.setTextValue(AccountManager.email)
    }

    val addressForm = binding.addressForm
    addressForm.businessName.isVisible = isBusiness
    // Without a signed-in guest the spinners still get initialized, just with nothing preselected.
    if (AccountManager.isGuestSignedIn) {
        addressForm.prefillNameFields(isBusiness)
        val data = AccountManager.preferredAddress
        addressForm.city.setTextValue(data?.city)
        addressForm.addressLine1.setTextValue(data?.addressLine1)
        addressForm.addressLine2.setTextValue(data?.addressLine2)
        addressForm.zipCode.setTextValue(data?.postalCode)
        addressForm.initializeSpinners(
          data?.stateCode,
          data?.countryCode,
          useLanguages)
    }
    else {
        addressForm.initializeSpinners(null, null, useLanguages)
    }
}

/**
 * Prefills the personal name fields from the account information if a guest is signed in.
 *
 * @param binding The AddressFormBinding containing the name input fields.
 * @param isBusiness Whether to show business name fields
 */
fun AddressFormBinding.prefillNameFields(isBusiness: Boolean) {
    val binding = this
    if (AccountManager.isGuestSignedIn) {
        binding.firstName.setTextValue(AccountManager.firstName)
        binding.lastName.setTextValue(AccountManager.lastName)
        binding.fullName.setTextValue(AccountManager.getFullName())
        if (isBusiness) {
            binding.businessName.setTextValue(AccountManager.businessName)
        }
    }
}

/**
 * Validates the entire forms by checking the contact email and the nested address form,
 * as well as names and phone number.
 *
 * @param binding The PersonFormBinding instance.
 * @return `true` if all form fields are valid, `false` otherwise.
 */
fun PersonFormBinding.isFormValid(): Boolean {
    val binding = this
    // `and` keeps the address form validated, with its errors shown, even when the email is
    // invalid.
    return ValidationFields.STRICT_EMAIL.validateLayout(binding.contactEmail) and
      binding.addressForm.isAddressValid()
}

/**
 * Validates all fields within the `AddressFormBinding`, including personal information,
 * address details, and the region spinner selection.
 * It sets and clears error messages on the corresponding TextInputLayouts.
 *
 * @param binding The AddressFormBinding instance to validate.
 * @return `true` if all fields in the form are valid, `false` otherwise.
 */
fun AddressFormBinding.isAddressValid(): Boolean {
    val binding = this
    // Name errors are set below only when no name was entered. Clearing them first keeps an
    // earlier failure from lingering after the user adds a name.
    binding.firstName.error = null
    binding.lastName.error = null
    binding.fullName.error = null
    binding.businessName.error = null
    var valid = true
    var nameValid = false

    // businessName
    if (binding.businessName.getTextLength() != 0) {
        // This is the first check, so it assigns valid directly. Later checks combine with it.
        valid = ValidationFields.BUSINESS_NAME.validateLayout(binding.businessName)
        nameValid = true
    }

    // Alternate name fields
    if (binding.visible) { // Full name
        if (binding.fullName.getTextLength() != 0) {
            // `and` evaluates both sides, unlike `&&`. Every later field is still validated and
            // shows its error even after an earlier failure.
            valid = valid and ValidationFields.FULL_NAME.validateLayout(binding.fullName)
            nameValid = true
        }
    }
    else {
        // Filling either name field validates both, so a half-entered name flags the empty one.
        if (binding.firstName.getTextLength() != 0 ||
          binding.lastName.getTextLength() != 0) {
            valid = valid and ValidationFields.FIRST_NAME.validateLayout(binding.firstName)
            valid = valid and ValidationFields.LAST_NAME.validateLayout(binding.lastName)
            nameValid = true
        }
    }

    // Check if we have a name
    if (!nameValid) {
        binding.firstName.error = appContext.getString(R.string.first_name_error)
        binding.lastName.error = appContext.getString(R.string.last_name_error)
        binding.businessName.error = appContext.getString(R.string.entity_name_error)
        valid = false
    }

    valid = valid and ValidationFields.PHONE.validateLayout(binding.phoneNumber)
    valid = valid and ValidationFields.ADDRESS_1.validateLayout(binding.addressLine1)
    valid = valid and ValidationFields.ADDRESS_2.validateLayout(binding.addressLine2)
    if (binding.zipCode.isVisible) {
        valid = valid and ValidationFields.POSTAL.validateLayout(binding.zipCode)
    }
    valid = valid and ValidationFields.CITY.validateLayout(binding.city)

    // Check the region spinner
    val hasUSRegions = binding.countrySpinner.selectedItemPosition == 0
    // Without the placeholder entry no check is needed; otherwise a region must be selected
    val index = if (hasUSRegions) {
        dialingCodePairs.size
    }
    else {
        regionPairs.size
    }
    // If the adapter holds exactly the list size, no placeholder was added and any entry is
    // acceptable. If it holds one more, the placeholder is present and the spinner must be moved
    // off it.
    valid = valid and (!binding.regionSpinner.isVisible ||
      binding.regionSpinner.adapter.count == index || binding.regionSpinner.isSpinnerValid())

    return valid
}

/**
 * The error to show for the first of these fields that is left empty, named by its hint; null when
 * every field holds text.
 */
fun List<TextInputLayout>.firstErrorMessage(resources: Resources): String? =
    firstOrNull { it.getTextLength() == 0 }?.let { resources.getString(R.string.field_is_required, it.hint ?: "") }
