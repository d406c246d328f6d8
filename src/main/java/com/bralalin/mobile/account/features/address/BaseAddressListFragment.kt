/*
 * Shared base for address-list screens. Binding the layout sets a vertical divider, a scroll
 * listener tied to the floating add button, and that button's click to addAddress. Subclasses fill
 * the list by calling initAddressList with their own data. They attach row behaviour through
 * initListeners, which runs before the adapter is set.
 */
package com.bralalin.mobile.account.features.address

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ActivityAddressBookBinding
import com.bralalin.mobile.databinding.AddressBookCellBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.FloatingActionButtonScrollListener
import com.bralalin.mobile.view.setupLayoutManager
import core.bralalin.account.model.AccountAddress

abstract class BaseAddressListFragment :
    BralalinBoundFragment<ActivityAddressBookBinding>(R.layout.activity_address_book) {

    abstract fun initListeners(adapter: BoundListAdapter<AddressBookCellBinding, AccountAddress>)

    /**
     * The default add action pushes the add-address screen, and subclasses may override it.
     */
    open fun addAddress() {
        startFragmentDefault(AddressAddFragment::class.java)
    }

    fun initAddressList(
        addresses: List<AccountAddress>, binding: ActivityAddressBookBinding
    ) {
        // An empty list shows only the placeholder and sets no adapter, so initListeners is not
        // called.
        if (addresses.isEmpty()) {
            binding.noAddresses.isVisible = true
            binding.addressesLv.isVisible = false
        } else {
            binding.noAddresses.isVisible = false
            binding.addressesLv.isVisible = true
            // Rows appear in the sorted order of AccountAddress, not in the order passed in.
            val adapter = BoundListAdapter<AddressBookCellBinding, AccountAddress>(
                R.layout.address_book_cell, 4, addresses.sorted()
            )
            // Handlers go on before the adapter is attached, so rows never appear without them.
            initListeners(adapter)
            binding.addressesLv.adapter = adapter
        }
    }

    override fun getBinding(view: View): ActivityAddressBookBinding {
        val binding = ActivityAddressBookBinding.bind(view)
        onBindingCreated(binding)
        return binding
    }

    private fun onBindingCreated(b: ActivityAddressBookBinding) {
        val linearLayoutManager = b.addressesLv.setupLayoutManager(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )
        // The scroll listener is added only when setupLayoutManager returns a layout manager.
        if (linearLayoutManager != null)
            b.addressesLv.addOnScrollListener(
                FloatingActionButtonScrollListener(
                    linearLayoutManager, b.addressFab
                )
            )
        b.addressFab.setOnClickListener { addAddress() }
    }

    companion object {
        const val SELECTED_ADDRESS = "SELECTED_ADDRESS"
    }
}
