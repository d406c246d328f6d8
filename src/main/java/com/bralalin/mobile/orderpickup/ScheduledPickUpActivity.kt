package com.bralalin.mobile.orderpickup

import android.app.Activity
import android.os.Bundle
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ScheduledPickUpBinding
import com.bralalin.mobile.fragment.ModalActivity

/**
 * The last step of a scheduled pick up (started by the barcode screen's flow): the session's orders and
 * store, and Done, which ends this step with RESULT_OK so that the flow closes.
 */
class ScheduledPickUpActivity : ModalActivity() {
    private val binding by lazy { ScheduledPickUpBinding.inflate(layoutInflater) }
    private val viewModel: OrderPickUpViewModel
        get() = viewModelProvider.get(OrderPickUpViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadFromBundle(extras)
        setContentLayout(binding)
        setTitle(R.string.scheduled_pick_up)
        val session = viewModel.pickUpSession
        binding.scheduledPickUpOrders.text =
            (session.orders.map { it.poNumber } + session.orders.map { it.displayStoreName }.distinct()).joinToString("\n")
        binding.scheduledPickUpDone.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
