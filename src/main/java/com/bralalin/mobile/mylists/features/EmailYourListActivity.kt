package com.bralalin.mobile.mylists.features

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.databinding.EmailYourListBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.view.setUpRecyclerView
import com.melverix.sendRequestDefault
import core.bralalin.wallet.AuthPurchaserService
import unnamed.EmailYourListCallback
import unnamed.EmailYourListProvider
import unnamed.ViewClickRouter

class EmailYourListActivity : ModalActivity() {

    val binding = lazy(EmailYourListProvider(this, 0))
    val cellBinding = lazy(EmailYourListProvider(this, 1))
    val footerBinding = lazy(EmailYourListProvider(this, 2))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding.value as EmailYourListBinding)
        (cellBinding.value as RecyclerView).setUpRecyclerView()
        // Done e-mails the list to the checked and typed addresses (footerBinding holds the list id).
        (binding.value as EmailYourListBinding).doneButton.setOnClickListener(ViewClickRouter(this, 23))

        // Sent on every onCreate, including after recreation. The account's authorized users are
        // added to the address list.
        AuthPurchaserService.GetAuthPurchasers().sendRequestDefault(EmailYourListCallback(this, 0))
    }
}
