package com.bralalin.mobile.account.service

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bralalin.mobile.account.features.address.SanitizedAddressFragment
import com.melverix.Navigator
import com.melverix.sendRequestDeferred
import core.bralalin.account.AddressService
import core.bralalin.account.model.AccountAddress
import core.bralalin.account.model.ValidatedAddress
import core.utils.http.StatusCodeException

/**
 * Checks [target] with the address service before [save] runs. When the service has no correction
 * (it answers 204) the address is saved as entered; when it suggests another address the user
 * chooses between the two ([SanitizedAddressFragment], which writes a chosen suggestion into
 * [target]), and the chosen address is saved.
 */
fun Fragment.runGimliCallback(target: AccountAddress, save: () -> Unit) {
    val fragment = this
    AddressService.ValidateAddress(target).sendRequestDeferred({ fragment as? Navigator }, object : GimliCallbackJvm<ValidatedAddress> {
        override fun handleResponse(response: ValidatedAddress) {
            if (!fragment.isAdded) return
            fragment.childFragmentManager.setFragmentResultListener(SanitizedAddressFragment.CHOSEN_ADDRESS_KEY, fragment) { _, _ -> save() }
            SanitizedAddressFragment().apply {
                arguments = bundleOf(
                    SanitizedAddressFragment.ORIGINAL_ADDRESS_KEY to target,
                    SanitizedAddressFragment.SUGGESTED_ADDRESS_KEY to response,
                )
            }.show(fragment.childFragmentManager, SanitizedAddressFragment.CHOSEN_ADDRESS_KEY)
        }

        override fun onFail(e: Throwable): Boolean {
            if ((e as? StatusCodeException)?.statusCode == 204) {
                save()
                return true
            }
            return super.onFail(e)
        }

        override fun onCancel(): Boolean = false
    })
}
