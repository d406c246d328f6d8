/*
 * List screen for choosing an address: clicking a row sends that address back under result key
 * "select_address" with bundle key "address", then leaves this screen.
 */
package com.bralalin.mobile.account.features.address

import android.view.View
import androidx.core.os.bundleOf
import com.bralalin.mobile.databinding.ActivityAddressBookBinding
import com.bralalin.mobile.databinding.AddressBookCellBinding
import com.bralalin.mobile.view.BoundListAdapter
import core.bralalin.account.AccountManager
import core.bralalin.account.model.AccountAddress

open class SelectAddressFragment : BaseAddressListFragment() {

    /**
     * Open so subclasses can supply another list; the value read on first access is kept for this
     * fragment's lifetime.
     */
    open val addresses: List<AccountAddress> by lazy {
        AccountManager.addresses
    }

    override val title: CharSequence get() = "Select an Address"

    override fun initListeners(adapter: BoundListAdapter<AddressBookCellBinding, AccountAddress>) {
        adapter.setItemClickHandler { accountAddress, _, _ ->
            backStackFragmentManager.setFragmentResult(
                "select_address", bundleOf("address" to accountAddress)
            )
            back()
        }
    }

    override fun getBinding(view: View): ActivityAddressBookBinding {
        // The base binding sets up the list and the add button first, and only then are the rows
        // filled.
        val binding = super.getBinding(view)
        onBindingCreated(binding)
        return binding
    }

    private fun onBindingCreated(b: ActivityAddressBookBinding) {
        initAddressList(addresses, b)
    }

    companion object {
        const val ADDRESS_LIST = "ADDRESS_LIST"
    }
}
