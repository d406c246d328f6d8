/*
 * Checkout version of the address edit screen. The edited address is sent to the parent checkout
 * view model as a shipping address update. When the view model's callback runs, the back stack is
 * popped to the pickup and shipping form.
 */
package com.bralalin.mobile.checkout.fragment

import androidx.fragment.app.FragmentManager
import com.bralalin.mobile.account.features.address.AddressModifyFragment
import com.bralalin.mobile.checkout.CheckoutViewModel
import core.bralalin.account.model.AccountAddress

class ModifyCheckoutAddressFragment : AddressModifyFragment() {
    val viewModel by lazy { parentViewModel(CheckoutViewModel::class.java) }
    override fun modifyAddressRequest(updatingAddress: AccountAddress, backStackFragmentManager: FragmentManager) {
            viewModel.updateShippingAddress(updatingAddress) {
                backStackFragmentManager.popUntil(PickupAndShippingFormFragment::class.java)
            }
    }

    companion object
}
