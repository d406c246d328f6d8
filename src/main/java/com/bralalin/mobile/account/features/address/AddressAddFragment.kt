/*
 * Collects a new account address from the shared address form, validates it and sends it to
 * AddressService as an add request. getBinding wires the save button and sets up the default
 * switch and the spinners. addAddress builds the AccountAddress and passes the request to
 * runGimliCallback. On success the companion posts the saved address as the "add_address" fragment
 * result on the back-stack manager and then navigates back.
 */
package com.bralalin.mobile.account.features.address

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.bralalin.mobile.R
import com.bralalin.mobile.account.service.runGimliCallback
import com.bralalin.mobile.databinding.ActivityAccountAddressBinding
import com.bralalin.mobile.forms.features.getSelectedStateCode
import com.bralalin.mobile.forms.features.initializeSpinners
import com.bralalin.mobile.forms.features.isAddressValid
import com.bralalin.mobile.forms.features.prefillNameFields
import com.bralalin.mobile.forms.features.selectedCountryCode
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.text
import com.bralalin.mobile.view.trimmedText
import com.melverix.sendRequestDefault
import core.bralalin.account.AccountManager
import core.bralalin.account.AddressService
import core.bralalin.account.model.AccountAddress
import core.bralalin.utils.validation.ValidationFields

/**
 * Account Address Add Fragment
 */
open class AddressAddFragment : BralalinBoundFragment<ActivityAccountAddressBinding>(R.layout.activity_account_address) {

    override val title: CharSequence
        get() = "Add Address"

    override fun getBinding(view: View): ActivityAccountAddressBinding =
        ActivityAccountAddressBinding.bind(view).apply {
            val formBinding = addressForm
            val default = defaultSwitch
            // The click hands over this same binding, so addAddress reads the form values that are
            // on screen at save time.
            saveButton.setOnClickListener { addAddress(this) }

            // With no saved addresses the switch is hidden but forced on, so the first address is
            // always sent as preferred, and the name fields are prefilled.
            if(AccountManager.addresses.isNotEmpty()) {
                default.visibility = View.VISIBLE
            } else {
                default.visibility = View.GONE
                default.isChecked = true
                formBinding.prefillNameFields(false)
            }
            // Both null arguments leave the state and country spinners with no preselected value,
            // unlike the edit screen.
            formBinding.initializeSpinners(null, null, false)
        }

    fun addAddress(binding: ActivityAccountAddressBinding) {
        if(binding.addressForm.isAddressValid()) {
            // addressId is null because the record does not exist yet. Names are trimmed, postal
            // code and phone are normalized through ValidationFields, and the two trailing
            // positional arguments fill the constructor slots after preferredAddress.
            val addedAddress = AccountAddress(
                addressId = null,
                businessName = binding.addressForm.businessName.trimmedText(),
                firstName = binding.addressForm.firstName.trimmedText(),
                lastName = binding.addressForm.lastName.trimmedText(),
                addressLine1 = binding.addressForm.addressLine1.text(),
                addressLine2 = binding.addressForm.addressLine2.text(),
                city = binding.addressForm.city.text(),
                stateCode = binding.addressForm.getSelectedStateCode(),
                postalCode = ValidationFields.POSTAL.format(binding.addressForm.zipCode.text()),
                countryCode = binding.addressForm.selectedCountryCode(),
                phoneNumber = ValidationFields.PHONE.format(binding.addressForm.phoneNumber.text()),
                preferredAddress = binding.defaultSwitch.isChecked,
                null,
                false
            )
            // Read here rather than inside the lambda, so the request uses the manager that was
            // current when save was pressed.
            val fragmentManager = backStackFragmentManager
            runGimliCallback(target = addedAddress) {
                addAddressRequest(addedAddress, fragmentManager)
            }
        }
    }

    /**
     * Open so that a subclass can replace how the add request is sent.
     */
    open fun addAddressRequest(addedAddress: AccountAddress, backStackFragmentManager: FragmentManager) {
        AddressService.AddAccountAddress(addedAddress).sendRequestDefault {
            onAddAddressSuccess(backStackFragmentManager, this, it)
        }
    }

    companion object {
        @JvmStatic
        fun onAddAddressSuccess(backStackFragmentManager: FragmentManager, fragment: AddressAddFragment, address: AccountAddress) {
            // The result is set before back(), so any listener registered for "add_address" on
            // this manager receives the new address under the "address" key.
            backStackFragmentManager.setFragmentResult("add_address", bundleOf("address" to address))
            fragment.back()
        }
    }
}
