/*
 * Hosts the address flow: it sends "add_address" and "select_address" results to
 * AddressSelectionListener and, on first creation only, opens the add screen when the account has
 * no addresses, otherwise the selection list.
 */
package com.bralalin.mobile.account.features.address

import android.os.Bundle
import com.bralalin.mobile.fragment.ModalFragmentActivity
import core.bralalin.account.AccountManager
import unnamed.AddressSelectionListener

class AddressPickerActivity : ModalFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on every onCreate, recreation included, because result listeners tied to this
        // lifecycle are dropped when it is destroyed.
        dialogFragmentManager.setFragmentResultListener(
            "add_address",
            this,
            AddressSelectionListener(this, 0)
        )
        dialogFragmentManager.setFragmentResultListener(
            "select_address",
            this,
            AddressSelectionListener(this, 1)
        )
        if (savedInstanceState == null) {
            startFragmentDefault(
                if (AccountManager.addresses
                        .isEmpty()
                ) AddressAddFragment::class.java else SelectAddressFragment::class.java
            )
        }
    }
}
