package com.bralalin.mobile.mylists.features

import android.os.Bundle
import com.bralalin.mobile.databinding.EmailYourListBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.view.setVerticalLayout
import com.melverix.sendRequestDefault
import core.bralalin.wallet.AuthPurchaserService

class EmailYourListActivity : ModalActivity() {

    private val binding by lazy { EmailYourListBinding.inflate(layoutInflater) }
    private val searchResultsBinding by lazy { EmailYourListBinding.inflate(layoutInflater) }
    private val footerBinding by lazy { EmailYourListBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)
        binding.authUsersRv.setVerticalLayout()
        // Done behaves exactly like Back.
        binding.doneButton.setOnClickListener { onBackPressed() }

        // Sent on every onCreate, including after recreation. The response handler does nothing
        // with the result.
        AuthPurchaserService.GetAuthPurchasers().sendRequestDefault { }
    }
}
