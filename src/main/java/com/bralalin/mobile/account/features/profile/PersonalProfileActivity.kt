/*
 * Shows the account's first and last name for editing and saves them through AccountManager with
 * PersonalProfileSaveCallback. Save button clicks go to PersonalProfileClickListener, and
 * callChangeName is the public method that sends the current field values.
 */
package com.bralalin.mobile.account.features.profile

import android.os.Bundle
import com.bralalin.mobile.databinding.ActivityPersonalInfoBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.view.getLayoutText
import com.bralalin.mobile.view.setLayoutText
import core.bralalin.account.AccountManager

class PersonalProfileActivity : ModalActivity() {

    val binding by lazy { ActivityPersonalInfoBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)
        binding.personalFnameEt.setLayoutText(AccountManager.firstName)
        binding.personalLnameEt.setLayoutText(AccountManager.lastName)
        binding.profileSaveBtn.setOnClickListener(PersonalProfileClickListener(this, 0))
    }

    /**
     * Trims surrounding spaces before saving, so " Ann " is sent as "Ann"; no validation happens
     * here.
     */
    fun callChangeName() {
        AccountManager.saveContactInfo(
            firstName = binding.personalFnameEt.getLayoutText().trim(),
            lastName = binding.personalLnameEt.getLayoutText().trim(),
            callback = PersonalProfileSaveCallback(this)
        )
    }
}
