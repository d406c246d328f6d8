/*
 * Reuses the account add-address screen inside checkout, sending a newly entered address to the
 * parent checkout view model. If the caller passed a shipping group id in the extras, the address
 * is added to that shipping group. Otherwise it is added as the billing address. When the view
 * model's callback runs, the back stack is popped to the matching checkout screen.
 */
package com.bralalin.mobile.checkout.fragment

import androidx.fragment.app.FragmentManager
import com.bralalin.mobile.account.features.address.AddressAddFragment
import com.bralalin.mobile.checkout.CheckoutViewModel
import core.bralalin.account.model.AccountAddress

class AddCheckoutAddressFragment : AddressAddFragment() {
    val viewModel by lazy { parentViewModel(CheckoutViewModel::class.java) }
    /**
     * Read once from the extras under GROUP_ID_KEY; it is null when the caller left the key out,
     * which selects the billing path.
     */
    private val shippingGroupId: String? by lazy { extras.getString(GROUP_ID_KEY) }

    override fun addAddressRequest(addedAddress: AccountAddress, backStackFragmentManager: FragmentManager) {
        // A shipping group id means the address belongs to that group; otherwise it is a billing address
        if (shippingGroupId != null) {
            // A lazy delegated property cannot be smart-cast, so the null check above is restated
            // with !!.
            viewModel.addShippingAddress(shippingGroupId!!, addedAddress) {
                popToShippingForm(backStackFragmentManager)
            }
        } else {
            viewModel.addBillingAddress(addedAddress) {
                popToPayment(backStackFragmentManager)
            }
        }
    }

    private fun popToShippingForm(backStackFragmentManager: FragmentManager) = backStackFragmentManager.popUntil(PickupAndShippingFormFragment::class.java)

    private fun popToPayment(backStackFragmentManager: FragmentManager) = backStackFragmentManager.popUntil(PaymentFragment::class.java)

    companion object {
        // Extras key the caller sets to the selected shipping group id; leaving it out makes the
        // added address a billing address.
        const val GROUP_ID_KEY = "selectedShippingGroupId"
    }
}
