/*
 * Lists gift cards on the payment screen and wires each card's remove button to a
 * DispatchingClickListener built with 26, this adapter and that card.
 */
package com.bralalin.mobile.checkout.adapter

import com.bralalin.mobile.R
import com.bralalin.mobile.checkout.CheckoutViewModel
import com.bralalin.mobile.checkout.fragment.PaymentFragment
import com.bralalin.mobile.databinding.CheckoutGiftcardCellBinding
import com.bralalin.mobile.view.BoundListAdapter
import core.bralalin.checkout.model.GiftCard
import unnamed.DispatchingClickListener

class GiftCardsAdapter(val payment: PaymentFragment, giftCards: List<GiftCard>) :
    BoundListAdapter<CheckoutGiftcardCellBinding, GiftCard>(R.layout.checkout_giftcard_cell, 27, giftCards) {
    /**
     * Read once at construction, so the fragment's viewModel must already be available when the
     * adapter is created.
     */
    val viewModel: CheckoutViewModel = payment.viewModel
    override fun bindItem(binding: CheckoutGiftcardCellBinding, item: GiftCard) {
        super.bindItem(binding, item)
        binding.apply {
            // Each bind replaces the listener, so a recycled row always dispatches for its current
            // card.
            removeButton.setOnClickListener(DispatchingClickListener(26, this@GiftCardsAdapter, item))
        }
    }
}
