/*
 * Shows the addresses passed in the extras as a list, with a check icon on the row whose id equals
 * the selected id, and reports a choice back to the screen below it before closing. Tapping a row
 * posts the new id under SELECTED_KEY only when it differs from the current selection. The add
 * button opens an add-address screen, and its result bundle is forwarded unchanged under the same
 * key.
 */
package com.bralalin.mobile.checkoutv2.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.CheckoutSelectAddressBinding
import com.bralalin.mobile.databinding.CheckoutSmallAddressCellBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.BottomlessDividerItemDecoration
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.applyItemDecoration
import core.bralalin.account.model.AccountAddress

class CheckoutSelectBillingAddressFragment : BralalinBoundFragment<CheckoutSelectAddressBinding>(R.layout.checkout_select_address) {
    val addresses: ArrayList<AccountAddress> by lazy {
        // Read lazily when getBinding first builds the adapter; it throws if the extras hold no
        // parcelable list under ADDRESS_KEY, so callers must supply one.
        BundleCompat.getParcelableArrayList(extras, ADDRESS_KEY, AccountAddress::class.java) ?: throw IllegalArgumentException("Required value was null.")
    }
    val selected: String? by lazy { extras.getString(SELECTED_KEY) }

    override val title: CharSequence
        get() = "Select Billing Address"

    override fun getBinding(view: View): CheckoutSelectAddressBinding =
        CheckoutSelectAddressBinding.bind(view).apply {
            // 4 is the cell layout's binding variable id
            val adapter = object : BoundListAdapter<CheckoutSmallAddressCellBinding, AccountAddress>(R.layout.checkout_small_address_cell, 4, this@CheckoutSelectBillingAddressFragment.addresses) {
                override fun bindItem(binding: CheckoutSmallAddressCellBinding, variable: AccountAddress) {
                    super.bindItem(binding, variable)
                    binding.addressText.text = variable.fullAddress(true)
                    // Both sides are nullable, so when no selected id was passed, rows whose
                    // addressId is also null show the icon.
                    binding.iconView.isVisible = selected == variable.addressId
                }
            }
            adapter.setItemClickHandler { address, _, _ ->
                if (address.addressId != selected) {
                    backStackFragmentManager.setFragmentResult(SELECTED_KEY, bundleOf(SELECTED_KEY to address.addressId))
                }
                back()
            }
            addresses.adapter = adapter
            button.setOnClickListener(::onAddAddressClicked)
            addresses.applyItemDecoration(BottomlessDividerItemDecoration(root.context))
        }

    internal fun onAddAddressClicked(view: View) {
                AddCheckoutAddressFragmentV2.newInstance(false).showFor("ADDRESS", ::onBillingAddressResult)
    }

    internal fun onBillingAddressResult(it: Bundle?) {
                    // A null result is forwarded as an empty bundle, so the listener under
                    // SELECTED_KEY always receives a bundle and this screen always closes.
                    backStackFragmentManager.setFragmentResult(SELECTED_KEY, it ?: Bundle.EMPTY)
                    back()
    }

    companion object {
        const val ADDRESS_KEY: String = "addresses"
        const val SELECTED_KEY: String = "selected"
    }
}
