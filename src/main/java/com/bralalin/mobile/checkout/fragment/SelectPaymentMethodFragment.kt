/*
 * Lists the cards from the checkout view model's payment form, sorted, and puts the initial card
 * first when it has no card id. Tapping a card hands it to the view model, and the screen
 * navigates back only in that call's callback. The floating button opens the screen for adding a
 * new card.
 */
package com.bralalin.mobile.checkout.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.bralalin.mobile.R
import com.bralalin.mobile.checkout.CheckoutViewModel
import com.bralalin.mobile.databinding.CheckoutSelectPaymentMethodBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.bindListAdapter
import core.bralalin.checkout.model.CheckoutCard

class SelectPaymentMethodFragment : BralalinBoundFragment<CheckoutSelectPaymentMethodBinding>(R.layout.checkout_select_payment_method) {
  override val title: CharSequence get() = getString(R.string.checkout_select_payment_title)
  val viewModel: CheckoutViewModel by lazy { parentViewModel(CheckoutViewModel::class.java) }
  override fun getBinding(view: View): CheckoutSelectPaymentMethodBinding {
    val binding = CheckoutSelectPaymentMethodBinding.bind(view)
    // A missing form or card list gives an empty list; the sort uses CheckoutCard's natural
    // ordering.
    val cardsFromForm = viewModel.paymentForm.value?.creditCards?.sorted()?.toMutableList() ?: mutableListOf()
    // Only an initial card without a card id is inserted, at index 0; one with an id is not added
    // here.
    viewModel.initialCard.value?.takeIf { it.cardId == null }?.let { cardsFromForm.add(0, it) }
    binding.fab.setOnClickListener(this::onAddCardClick)
    val adapter = binding.paymentMethodList.bindListAdapter(cardsFromForm, R.layout.checkout_payment_method_cell, 7, 1)
    adapter.itemClickHandler = this::onCardSelected
    return binding
  }

  internal fun onAddCardClick(@Suppress("UNUSED_PARAMETER") view: View) {
    startFragmentDefault(AddCreditCardForCheckoutFragment::class.java)
  }

  private fun onCardSelected(cardInfo: CheckoutCard, @Suppress("UNUSED_PARAMETER") position: Int, @Suppress("UNUSED_PARAMETER") viewBinding: ViewDataBinding) {
    viewModel.selectPaymentMethod(cardInfo) { back() }
  }
}
