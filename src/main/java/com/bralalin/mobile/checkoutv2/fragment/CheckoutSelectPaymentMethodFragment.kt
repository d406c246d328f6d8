/*
 * Shows a bottom sheet listing payment cards and returns the tapped card to the previous screen.
 * The list is built once, when the view is bound. It holds the card currently chosen in the parent
 * checkout view model, if there is one, followed by the saved cards from the PaymentDetailsForm in
 * the arguments. Tapping a row posts that card as a fragment result under SELECT_CARD and then
 * navigates back.
 */
package com.bralalin.mobile.checkoutv2.fragment

import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import com.bralalin.mobile.databinding.CheckoutPaymentMethodCellBinding
import com.bralalin.mobile.databinding.CheckoutSelectPaymentBottomSheetBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.BottomlessDividerItemDecoration
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.setItemDecoration
import core.bralalin.checkout.model.CheckoutCard
import core.bralalin.checkout.modelv2.PaymentDetailsForm

class CheckoutSelectPaymentMethodFragment : BralalinBoundFragment<CheckoutSelectPaymentBottomSheetBinding>(R.layout.checkout_select_payment_bottom_sheet) {

    /**
     * Read lazily from the arguments and throws if nothing was stored under PAYMENT_KEY, so
     * callers must supply the form.
     */
    private val paymentInfo: PaymentDetailsForm by lazy {
        requireNotNull(BundleCompat.getParcelable(extras, PAYMENT_KEY, PaymentDetailsForm::class.java))
    }

    override val title: CharSequence
        get() = "Payment Information"

    override fun getBinding(view: View): CheckoutSelectPaymentBottomSheetBinding {
        return CheckoutSelectPaymentBottomSheetBinding.bind(view).apply {
            recyclerView.setItemDecoration(BottomlessDividerItemDecoration(root.context))
            // A card already chosen in this checkout is listed first, followed by the saved cards
            val selectedCard = parentViewModel(CheckoutViewModelV2::class.java).selectedCard.value
            val list = listOfNotNull(selectedCard) + paymentInfo.creditCards
            val adapter = object : BoundListAdapter<CheckoutPaymentMethodCellBinding, CheckoutCard>(R.layout.checkout_payment_method_cell, BR.card, list) {
                override fun bind(binding: CheckoutPaymentMethodCellBinding, variable: CheckoutCard) {
                    super.bind(binding, variable)
                    // When a checkout-chosen card is present, the icon shows only on rows whose
                    // cardId is null. Without one, it shows on the row whose id equals the form's
                    // selectedCardId; for example, selectedCardId "A" marks the card with id "A".
                    binding.cardIconView.visibility = if (variable.cardId == if (selectedCard != null) null else paymentInfo.selectedCardId) View.VISIBLE else View.GONE
                }
            }
            adapter.setItemClickHandler { checkoutCard, _, _ ->
                backStackFragmentManager.setFragmentResult(SELECT_CARD, bundleOf(SELECT_CARD to checkoutCard))
                back()
            }
            recyclerView.adapter = adapter
        }
    }

    companion object {
        const val SELECT_CARD = "select_card"
        internal const val PAYMENT_KEY = "payment"
    }
}
