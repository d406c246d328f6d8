/*
 * Handles the response to an address delete request by removing that address from the shared
 * AddressBookViewModel list. Reassigning the LiveData value makes AddressListFragment rebuild its
 * list.
 */
package com.bralalin.mobile.account.features.address

import com.bralalin.mobile.account.service.GimliCallbackJvm
import core.bralalin.account.model.AccountAddress
import core.bralalin.account.model.GimliBooleanResponseDTO

class DeleteAddressCallback(
    val viewModel: AddressBookViewModel,
    val address: AccountAddress
) : GimliCallbackJvm<Unit> {
    override fun handleResponse(response: Unit) {
        // A copy is edited, because the stored list is read-only. If the value is null, it stays
        // null.
        val addresses = viewModel.addresses.value?.toMutableList()
        // Removes the first entry equal to the deleted address.
        addresses?.remove(address)
        viewModel.addresses.value = addresses
    }

    override fun onCancel(): Boolean {
        return false
    }

    override fun handleGimliError(dto: GimliBooleanResponseDTO): Boolean {
        super.handleGimliError(dto)
        return true
    }
}
