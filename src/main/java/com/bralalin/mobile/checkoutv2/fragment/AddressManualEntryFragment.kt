/*
 * Lets the user enter or edit an address by hand during checkout, reusing the account address
 * screen. newInstance stores an optional existing address and a first-address flag in the
 * arguments. getBinding pre-fills the form from that address and wires the save button to the
 * inherited addAddress. The overridden addAddressRequest does not save the address to the account;
 * it posts the address as a fragment result and goes back.
 */
package com.bralalin.mobile.checkoutv2.fragment

import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.bralalin.mobile.account.features.address.AddressAddFragment
import com.bralalin.mobile.databinding.ActivityAccountAddressBinding
import com.bralalin.mobile.forms.features.initializeSpinners
import com.bralalin.mobile.view.setLayoutText
import core.bralalin.account.model.AccountAddress

class AddressManualEntryFragment : AddressAddFragment() {
    /**
     * Null when newInstance was given no address, in which case every pre-filled field below
     * receives null.
     */
    private val accountAddress by
    lazy { BundleCompat.getParcelable(extras, "address", AccountAddress::class.java) }

    override fun addAddressRequest(addedAddress: AccountAddress, backStackFragmentManager: FragmentManager) {
        // Keeps the id of the address being edited, or null for a new entry.
        addedAddress.addressId = accountAddress?.addressId
        // MANUAL_ADDRESS_TAG and the bundle key are both "address", the same key used for the
        // address in this fragment's arguments.
        backStackFragmentManager.setFragmentResult(MANUAL_ADDRESS_TAG, bundleOf(Pair("address", addedAddress)))
        back()
    }

    override fun getBinding(view: View): ActivityAccountAddressBinding {
        val binding = ActivityAccountAddressBinding.bind(view)
        val switch = binding.defaultSwitch
        val layout = binding.addressForm
        layout.businessName.setLayoutText(accountAddress?.businessName)
        layout.firstName.setLayoutText(accountAddress?.firstName)
        layout.lastName.setLayoutText(accountAddress?.lastName)
        layout.addressLine1.setLayoutText(accountAddress?.addressLine1)
        layout.addressLine2.setLayoutText(accountAddress?.addressLine2)
        layout.zipCode.setLayoutText(accountAddress?.postalCode)
        layout.city.setLayoutText(accountAddress?.city)
        layout.phoneNumber.setLayoutText(accountAddress?.formattedPhoneNumber)
        layout.initializeSpinners(accountAddress?.stateCode, accountAddress?.countryCode, false)
        // The default switch is hidden when the flag says this is the first address.
        switch.isVisible = !extras.getBoolean(FIRST_ADDRESS_TAG)
        // Starts unchecked when no address was passed or when it is not preferred.
        switch.isChecked = accountAddress?.preferredAddress ?: false
        binding.saveButton.setOnClickListener { addAddress(binding) }
        return binding
    }

    override val title: CharSequence
        get() = "Enter Address Manually"

    companion object {
        const val MANUAL_ADDRESS_TAG = "address"
        const val FIRST_ADDRESS_TAG = "first"

        fun newInstance(address: AccountAddress?, firstAddress: Boolean): AddressManualEntryFragment {
            return AddressManualEntryFragment().also {
                it.arguments = bundleOf(Pair("address", address), Pair(FIRST_ADDRESS_TAG, firstAddress))
            }
        }
    }
}
