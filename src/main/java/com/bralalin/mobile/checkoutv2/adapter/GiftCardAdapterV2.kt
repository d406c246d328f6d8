/*
 * Fills cells with the order summary's gift cards, read once at construction from the view model's
 * current checkout form. The list is null when the form or summary is missing. Each cell's remove
 * button asks the view model to remove that card, passing the fragment as Navigator.
 */
package com.bralalin.mobile.checkoutv2.adapter

import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import com.bralalin.mobile.checkoutv2.fragment.CheckoutGiftCardDetailsFragment
import com.bralalin.mobile.databinding.CheckoutGiftCardCellV2Binding
import com.bralalin.mobile.view.BoundListAdapter
import com.melverix.Navigator
import core.bralalin.checkout.model.GiftCard

class GiftCardAdapterV2(
    presenter: CheckoutGiftCardDetailsFragment,
    viewModel: CheckoutViewModelV2
) : BoundListAdapter<CheckoutGiftCardCellV2Binding, GiftCard>(R.layout.checkout_gift_card_cell_v2, BR.giftCard, list = viewModel.checkoutForm.value?.orderSummary?.giftCards) {

    internal val presenter: Navigator = presenter
    internal val viewModel: CheckoutViewModelV2 = viewModel

    override fun bindItem(binding: CheckoutGiftCardCellV2Binding, variable: GiftCard) {
        super.bindItem(binding, variable)
        // The listener captures the card bound to this cell, so each button removes its own card.
        binding.removeButton.setOnClickListener { viewModel.removeGiftCard(presenter, variable) }
    }
}
