/*
 * Shows a bottom sheet listing the gift cards applied to the order in CheckoutViewModelV2, and
 * lets the user add another. Each orderSummary emission either calls back() when there are no gift
 * cards or installs a new GiftCardAdapterV2, and it switches between the add button and the
 * fully-covered text. Adding opens CheckoutAddGiftCardFragment, and when it reports back, the
 * current checkout form decides whether to collect a billing address or just call back().
 */
package com.bralalin.mobile.checkoutv2.fragment

import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import com.bralalin.mobile.R
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import com.bralalin.mobile.checkoutv2.adapter.GiftCardAdapterV2
import com.bralalin.mobile.databinding.CheckoutGiftCardDetailsBottomSheetBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.setupList
import core.bralalin.account.model.AccountAddress
import core.bralalin.checkout.modelv2.CheckoutOrderSummaryV2

class CheckoutGiftCardDetailsFragment() :
    BralalinBoundFragment<CheckoutGiftCardDetailsBottomSheetBinding>(R.layout.checkout_gift_card_details_bottom_sheet) {
    private val viewModel by lazy { parentViewModel(CheckoutViewModelV2::class.java) }
    override val title: CharSequence
        get() = "Gift Cards"

    override fun getBinding(view: View): CheckoutGiftCardDetailsBottomSheetBinding {
        return CheckoutGiftCardDetailsBottomSheetBinding.bind(view).apply {
            viewModel.orderSummary.observe(viewbindingLifecycleOwner) { onGiftCardsUpdated(it) }
            addGiftCardButton.setOnClickListener(::onAddGiftCardClick)
            giftCards.setupList()
        }
    }

    internal fun CheckoutGiftCardDetailsBottomSheetBinding.onGiftCardsUpdated(it: CheckoutOrderSummaryV2?) {
                // A null summary counts as having no gift cards, so it also triggers back().
                if (it?.giftCards.isNullOrEmpty()) {
                    back()
                } else {
                    // A new adapter is built on every non-empty emission, and it takes the
                    // fragment and view model rather than the card list.
                    giftCards.adapter = GiftCardAdapterV2(this@CheckoutGiftCardDetailsFragment, viewModel)
                }
                // Exactly one of these two views is visible, and a null summary shows the add
                // button.
                addGiftCardButton.isVisible = it?.isFullyCoveredByGiftCards() != true
                fullyCoveredText.isVisible = it?.isFullyCoveredByGiftCards() == true
    }

    internal fun onAddGiftCardClick(view: View) {
                // The handler reads checkoutForm when the callback runs and does nothing if it is
                // null.
                CheckoutAddGiftCardFragment.showFor(this@CheckoutGiftCardDetailsFragment, handler = {
                    val session = viewModel.checkoutForm.value ?: return@showFor
                    if (session.orderSummary.isFullyCoveredByGiftCards()) {
                        // A billing address is still required when gift cards cover the whole order
                        if (session.payment.selectedBillingAddressId == null) {
                            // The address form waits for a result under the ADDRESS key, and a
                            // missing address parcelable ends the callback without action.
                            AddCheckoutAddressFragmentV2.newInstance(false).showFor("ADDRESS") {
                                val address = BundleCompat.getParcelable(it, "ADDRESS", AccountAddress::class.java)
                                    ?: return@showFor
                                // The returned address is added as the billing address with null
                                // as the second argument, then back() runs.
                                viewModel.addBillingAddress(address, null) {
                                    back()
                                }
                            }
                        }
                    } else {
                        back()
                    }
                })
    }

    companion object
}
