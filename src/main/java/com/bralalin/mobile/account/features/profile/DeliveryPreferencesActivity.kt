/*
 * Shows and changes one delivery setting: whether the selected store is used for deliveries. The
 * switch starts from the signed-in guest account, and row taps are passed on to ViewClickRouter
 * after the switch flips.
 */
package com.bralalin.mobile.account.features.profile

import android.os.Bundle
import com.bralalin.mobile.databinding.ActivityDeliveryPreferencesBinding
import com.bralalin.mobile.fragment.ModalActivity
import core.bralalin.account.AccountManager
import core.bralalin.managedverbiage.ManagedVerbiage
import unnamed.ViewClickRouter

class DeliveryPreferencesActivity : ModalActivity() {

    val binding by lazy { ActivityDeliveryPreferencesBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)
        // Unchecked when there is no guest account or when its flag is false or null.
        binding.useSelectedStoreSwitch.isChecked = AccountManager.guestAccount?.useSelectedStoreForDeliveries == true
        // Tapping anywhere on the row flips the switch, and the new choice is saved.
        binding.useSelectedStoreRow.setOnClickListener { binding.useSelectedStoreSwitch.toggle(); ViewClickRouter(this, 22).onClick(it) }
        binding.useSelectedStoreLabel.text = ManagedVerbiage.USE_SELECTED_STORE_FOR_DELIVERIES.text()
    }
}
