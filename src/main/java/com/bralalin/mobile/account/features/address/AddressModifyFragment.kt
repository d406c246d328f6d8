/*
 * Edits an existing account address passed in the fragment extras. getBinding reads the address,
 * fills the shared form and spinners from it, and sets the default switch. On save,
 * saveModifiedAddress validates the form, builds an AccountAddress that keeps the original
 * addressId, and passes an update request to runGimliCallback. On success the fragment only
 * navigates back and posts no fragment result.
 */
package com.bralalin.mobile.account.features.address

import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import com.bralalin.mobile.R
import com.bralalin.mobile.account.service.runGimliCallback
import com.bralalin.mobile.databinding.ActivityAccountAddressBinding
import com.bralalin.mobile.forms.features.getSelectedStateCode
import com.bralalin.mobile.forms.features.initializeSpinners
import com.bralalin.mobile.forms.features.isAddressValid
import com.bralalin.mobile.forms.features.selectedCountryCode
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.setLayoutText
import com.bralalin.mobile.view.text
import com.bralalin.mobile.view.trimmedText
import com.melverix.sendRequestDefault
import core.bralalin.account.AccountManager
import core.bralalin.account.AddressService
import core.bralalin.account.model.AccountAddress
import core.bralalin.utils.validation.ValidationFields

/**
 * Account Address Edit Fragment
 */
open class AddressModifyFragment : BralalinBoundFragment<ActivityAccountAddressBinding>(R.layout.activity_account_address) {

    companion object {
        const val ADDRESS_TAG = "address"
    }

    override val title: CharSequence
        get() = "Edit Address"

    /**
     * Set in getBinding and read again in saveModifiedAddress. It stays null if the extras carry
     * no address, which leaves the form empty and sends a null addressId.
     */
    private var accountAddress: AccountAddress? = null

    override fun getBinding(view: View): ActivityAccountAddressBinding {
        val binding = ActivityAccountAddressBinding.bind(view)
        val default = binding.defaultSwitch
        val formBinder = binding.addressForm
        // Must run before the form is filled and before any save, since both read accountAddress.
        accountAddress = BundleCompat.getParcelable(extras, ADDRESS_TAG, AccountAddress::class.java)

        binding.saveButton.setOnClickListener {
            saveModifiedAddress(binding)
        }

        // Preselects the spinners from the stored state and country codes, or none if they are
        // null.
        formBinder.initializeSpinners(accountAddress?.stateCode, accountAddress?.countryCode, false)
        formBinder.businessName.setLayoutText(accountAddress?.businessName)
        formBinder.firstName.setLayoutText(accountAddress?.firstName)
        formBinder.lastName.setLayoutText(accountAddress?.lastName)
        formBinder.addressLine1.setLayoutText(accountAddress?.addressLine1)
        formBinder.addressLine2.setLayoutText(accountAddress?.addressLine2)
        formBinder.zipCode.setLayoutText(accountAddress?.postalCode)
        formBinder.city.setLayoutText(accountAddress?.city)
        formBinder.phoneNumber.setLayoutText(accountAddress?.phoneNumber)

        // The switch stays visible only when isGuestSignedIn is true and more than one address
        // exists.
        if (!AccountManager.isGuestSignedIn || AccountManager.addresses.size == 1) {
            default.visibility = View.GONE
        }
        // Set even when the switch is hidden, because saving reads isChecked. An existing
        // preferred flag is therefore sent back unchanged, and a null address gives false.
        default.isChecked = accountAddress?.preferredAddress == true

        return binding
    }

    fun saveModifiedAddress(binding: ActivityAccountAddressBinding) {
        val formBinding = binding.addressForm
        if (formBinding.isAddressValid()) {
            // Keeping the original addressId targets the existing record. Any constructor
            // parameters not passed here take their declared defaults.
            val updatingAddress = AccountAddress(
                addressId = accountAddress?.addressId,
                businessName = formBinding.businessName.trimmedText(),
                firstName = formBinding.firstName.trimmedText(),
                lastName = formBinding.lastName.trimmedText(),
                addressLine1 = formBinding.addressLine1.text(),
                addressLine2 = formBinding.addressLine2.text(),
                city = formBinding.city.text(),
                postalCode = ValidationFields.POSTAL.format(formBinding.zipCode.text()),
                phoneNumber = ValidationFields.PHONE.format(formBinding.phoneNumber.text()),
                stateCode = formBinding.getSelectedStateCode(),
                countryCode = formBinding.selectedCountryCode(),
                preferredAddress = binding.defaultSwitch.isChecked
            )

            // Captured at click time, as in the add screen, before the request runs.
            val fragmentManager = backStackFragmentManager
            runGimliCallback(target = updatingAddress) { modifyAddressRequest(updatingAddress, fragmentManager) }
        }
    }

    open fun modifyAddressRequest(updatingAddress: AccountAddress, backStackFragmentManager: FragmentManager) {
        // Only navigates back on success, leaving it to other code to refresh the address list.
        AddressService.UpdateAccountAddress(updatingAddress).sendRequestDefault {
            back()
        }
    }
}
