/*
 * Shows the account's saved addresses as the address book and handles editing and deleting them.
 * When the binding is created, it seeds the parent-scoped AddressBookViewModel from
 * AccountManager.addresses and rebuilds the list each time that LiveData changes. Tapping a cell
 * opens AddressModifyFragment with that address. A long press asks for confirmation, then sends a
 * delete request whose DeleteAddressCallback removes the item from the view model, which refreshes
 * the list.
 */
package com.bralalin.mobile.account.features.address

import android.os.Bundle
import android.view.View
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ActivityAddressBookBinding
import com.bralalin.mobile.databinding.AddressBookCellBinding
import com.bralalin.mobile.view.BoundListAdapter
import core.bralalin.account.AccountManager
import core.bralalin.account.AddressService
import core.bralalin.account.model.AccountAddress

/**
 * Address Book List Fragment
 */
class AddressListFragment : BaseAddressListFragment() {

    override val title: CharSequence
        get() = "Address Book"

    override fun initListeners(adapter: BoundListAdapter<AddressBookCellBinding, AccountAddress>) {
        adapter.itemClickHandler = { item, _, _ ->
            startFragment(AddressModifyFragment::class.java to Bundle().apply {
                // The "address" key matches ADDRESS_TAG, which AddressModifyFragment reads from
                // its extras.
                putParcelable("address", item)
            }, null)
        }
        // Returning true marks the long press as handled once the dialog is shown.
        adapter.itemLongClickHandler = { item, _, _ ->
            showDialog(item)
            true
        }
    }

    override fun getBinding(view: View): ActivityAddressBookBinding {
        return super.getBinding(view).apply {
            onBindingCreated(this)
        }
    }

    private fun onBindingCreated(binding: ActivityAddressBookBinding) {
        val model = parentViewModel(AddressBookViewModel::class.java)
        // Each new binding overwrites the model's list with AccountManager.addresses before
        // observing starts.
        model.addresses.value = AccountManager.addresses
        model.addresses.observe(viewbindingLifecycleOwner) {
            // A null list is shown as an empty address book.
            initAddressList(it ?: emptyList(), binding)
        }
    }

    private fun showDialog(item: AccountAddress) {
        makeDialog(R.string.remove_address_item_title, R.string.remove_address_item_message).apply {
            setPositiveWithCancel(R.string.label_remove)
            showWithPositive { confirmDeleteAddress(this@AddressListFragment, item) }
        }
    }

    companion object {
        @JvmStatic
        fun confirmDeleteAddress(fragment: AddressListFragment, item: AccountAddress) {
            val viewModel = fragment.parentViewModel(AddressBookViewModel::class.java)
            // requireNotNull throws IllegalArgumentException if the address has no id, so only
            // saved addresses can be deleted.
            viewModel.requestWithCallback(
                AddressService.DeleteAccountAddress(requireNotNull(item.addressId)),
                DeleteAddressCallback(viewModel, item)
            )
        }
    }
}
