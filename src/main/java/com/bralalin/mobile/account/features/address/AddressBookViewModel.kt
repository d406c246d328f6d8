/*
 * Shares the address list between AddressListFragment, which observes it, and
 * DeleteAddressCallback, which updates it.
 */
package com.bralalin.mobile.account.features.address

import androidx.lifecycle.MutableLiveData
import com.melverix.MelveRixViewModel
import core.bralalin.account.model.AccountAddress

class AddressBookViewModel : MelveRixViewModel() {
    val addresses : MutableLiveData<List<AccountAddress>?> = MutableLiveData()
}
