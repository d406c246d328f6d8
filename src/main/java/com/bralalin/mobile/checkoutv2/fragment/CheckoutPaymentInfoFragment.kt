/*
 * Shows a checkout payment-information sheet. It reads a PaymentDetailsForm from the fragment's
 * extras, binds it together with the parent CheckoutViewModelV2, and puts card images on two
 * radios: one for the first saved card and one for the selected or active card. Clicks open child
 * screens through showFor with a result key. Each result handler passes the form to a view-model
 * call whose completion callback re-assigns paymentForm and flushes the binding. The selectedCard
 * LiveData keeps the second radio's image current, and onStart and updateRadioSelection pick the
 * checked radio from selectedCardId.
 */
package com.bralalin.mobile.checkoutv2.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.google.android.material.drawable.ScaledDrawableWrapper
import com.bralalin.mobile.R
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import com.bralalin.mobile.databinding.CheckoutPaymentInfoBottomSheetBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import core.bralalin.account.model.AccountAddress
import core.bralalin.checkout.model.CheckoutCard
import core.bralalin.checkout.modelv2.PaymentDetailsForm
import core.bralalin.utils.qubit.QubitScreenConfig
import core.utils.appContext
import core.utils.resources2
import core.utils.toArrayListOrEmpty

class CheckoutPaymentInfoFragment : BralalinBoundFragment<CheckoutPaymentInfoBottomSheetBinding>(R.layout.checkout_payment_info_bottom_sheet) {
    private val viewModel: CheckoutViewModelV2 by lazy { parentViewModel(CheckoutViewModelV2::class.java) }

    /**
     * Resolved lazily on first use, which is inside getBinding. requireNotNull throws if the
     * extras hold no PaymentDetailsForm under PAYMENT_KEY, so the fragment must be created with
     * that argument.
     */
    private val paymentInfo: PaymentDetailsForm by lazy {
        requireNotNull(
            BundleCompat.getParcelable(extras, PAYMENT_KEY, PaymentDetailsForm::class.java)
        )
    }

    override fun getBinding(view: View): CheckoutPaymentInfoBottomSheetBinding {
        val binding = CheckoutPaymentInfoBottomSheetBinding.bind(view)
        binding.paymentForm = paymentInfo
        binding.viewModel = viewModel

        // With an empty card list this is null, and passing null leaves the first radio with no
        // start image.
        val firstDrawable = paymentInfo.creditCards.firstOrNull()?.getCardDrawable()
        binding.firstRadio.setCompoundDrawablesWithIntrinsicBounds(firstDrawable, null, null, null)

        // A card already chosen in the view model wins over the form's active card. If both are
        // null, the second radio shows no image.
        val selectedDrawable =
            (viewModel.selectedCard.value ?: paymentInfo.getActiveCard())?.getCardDrawable()
        binding.secondRadio.setCompoundDrawablesWithIntrinsicBounds(selectedDrawable, null, null, null)
        // The observer is tied to the view-binding lifecycle, so it stops once the view is gone.
        viewModel.selectedCard.observe(viewbindingLifecycleOwner) { onCardChanged(binding, it) }
        binding.firstRadio.setOnClickListener { onFirstCardClicked(binding) }
        binding.secondRadio.setOnClickListener { onSetDefaultCardClicked(binding) }
        binding.rootLayout.setOnClickListener { onAddNewCardClicked(binding) }
        binding.confirmButton.setOnClickListener { onSelectPaymentMethodClicked() }
        binding.cardView.setOnClickListener { onSelectBillingAddressClicked() }
        binding.contentLayout.setOnClickListener { back() }
        return binding
    }

    private fun onAddNewCardClicked(binding: CheckoutPaymentInfoBottomSheetBinding) {
        val fragment = AddNewCardCheckoutFragment().apply {
            arguments = bundleOf("required flow" to false)
        }
        // The handler ignores the returned bundle and only reacts to a card having been added.
        fragment.showFor("card_added") { onCardAddedResult(binding, it) }
    }

    private fun onCardAddedResult(binding: CheckoutPaymentInfoBottomSheetBinding, it: Bundle) {
        // After a new card, a missing billing address chains straight into the address flow.
        // Clicking cardView runs onSelectBillingAddressClicked.
        if (paymentInfo.getSelectedBillingAddress() == null) {
            binding.cardView.performClick()
        }
    }

    private fun onFirstCardClicked(binding: CheckoutPaymentInfoBottomSheetBinding) {
        // Nothing happens when the form has no cards.
        val card = paymentInfo.creditCards.firstOrNull() ?: return
        // Re-assigning the same form and flushing pending bindings makes the layout re-read it
        // once the view model has finished.
        viewModel.selectCard(card, paymentInfo) {
            binding.paymentForm = paymentInfo
            binding.executePendingBindings()
        }
    }

    private fun onSelectBillingAddressClicked() {
        // With no addresses to choose from, the picker is skipped. The add-address screen returns
        // its result under "ADDRESS".
        if (paymentInfo.getUnauthorizedAddresses().isEmpty()) {
            // No addresses returned, open add address screen as normal
            AddCheckoutAddressFragmentV2.newInstance(false).showFor("ADDRESS") { onAddressResult(it) }
            return
        }

        val fragment = CheckoutSelectBillingAddressFragment().apply {
            // The current billing id is passed so the picker can mark it. It may be null.
            arguments = bundleOf(
                "addresses" to paymentInfo.getUnauthorizedAddresses().toArrayListOrEmpty(),
                "selected" to paymentInfo.selectedBillingAddressId
            )
        }
        fragment.showFor("selected") { onSelectAddressResult(it) }
    }

    private fun onAddressResult(it: Bundle) {
        val address = BundleCompat.getParcelable(it, "ADDRESS", AccountAddress::class.java) ?: return
        viewModel.addBillingAddress(address, paymentInfo) { onAddressUpdateComplete() }
    }

    private fun onAddressUpdateComplete() {
        refreshPaymentBinding()
    }

    private fun refreshPaymentBinding() {
        binding?.paymentForm = paymentInfo
        binding?.executePendingBindings()
    }

    /**
     * The picker returns either an existing id under "selected" or a new address under "ADDRESS".
     * The id is checked first. If neither is present, nothing is updated.
     */
    private fun onSelectAddressResult(it: Bundle) {
        val addressId = it.getString("selected")
        if (addressId != null) {
            viewModel.selectBillingAddressFromPaymentInfo(addressId, paymentInfo) {
                onAddressUpdateComplete()
            }
            return
        }
        val address = BundleCompat.getParcelable(it, "ADDRESS", AccountAddress::class.java)
        if (address != null) {
            viewModel.addBillingAddress(address, paymentInfo) { onAddressUpdateComplete() }
        }
    }

    private fun onSelectPaymentMethodClicked() {
        val fragment = CheckoutSelectPaymentMethodFragment().apply {
            arguments = bundleOf(PAYMENT_KEY to paymentInfo)
        }
        fragment.showFor("select_card") { onSelectCardResult(it) }
    }

    private fun onSelectCardResult(it: Bundle) {
        val card = BundleCompat.getParcelable(it, "select_card", CheckoutCard::class.java) ?: return
        viewModel.selectCard(card, paymentInfo) { onCardUpdateComplete() }
    }

    /**
     * Unlike the other card paths, this one also re-checks the radios, since the card may have
     * been picked on another screen.
     */
    private fun onCardUpdateComplete() {
        binding?.paymentForm = paymentInfo
        updateRadioSelection()
    }

    private fun onSetDefaultCardClicked(binding: CheckoutPaymentInfoBottomSheetBinding) {
        val card = paymentInfo.getActiveCard() ?: return
        viewModel.selectCard(card, paymentInfo) {
            binding.paymentForm = paymentInfo
            binding.executePendingBindings()
        }
    }

    private fun onCardChanged(
        binding: CheckoutPaymentInfoBottomSheetBinding,
        card: CheckoutCard?
    ) {
        val card = card ?: paymentInfo.getActiveCard()
        val drawable = card?.getCardDrawable()
        binding.secondRadio.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    // Checks the first card's radio when it is the saved card, otherwise the other one
    private fun updateRadioSelection() {
        (binding?.methodGroup)?.let {
            val savedId = paymentInfo.selectedCardId
            // Example: with cards [A, B] and selectedCardId A, the first radio is checked. With
            // selectedCardId B or null, the second radio is checked.
            val checkId = if (savedId != null && paymentInfo.creditCards.firstOrNull()?.cardId == savedId) {
                R.id.firstRadio
            } else {
                R.id.secondRadio
            }
            it.check(checkId)
        }
        binding?.executePendingBindings()
    }

    fun CheckoutCard.getCardDrawable(): Drawable? {
        // The image width is capped at 80% of the dimension, and the height keeps the drawable's
        // aspect ratio. The maths stays in Double until toInt. Example: a 100 px dimension gives a
        // width of 80, and a 40×25 drawable becomes 80×50.
        val maxWidth = resources2.getDimension(R.dimen.checkout_card_max_width) * 0.8
        // Cards with an unknown type or no image resource get no drawable.
        val cardType = cardTypeEnum ?: return null
        val imageResource = cardType.imageResource ?: return null
        val cardDrawable = appContext.getDrawable(imageResource.drawableResId)?.let { drawable ->
            val scaledHeight = (maxWidth * drawable.intrinsicHeight / drawable.intrinsicWidth).toInt()
            ScaledDrawableWrapper(drawable, maxWidth.toInt(), scaledHeight)
        }
        return cardDrawable
    }

    override val title: CharSequence get() {
        return "Payment Information"
    }

    override val qubitConfig: QubitScreenConfig get() {
        return QubitScreenConfig.CHECKOUT_PAYMENT
    }

    override fun onStart() {
        super.onStart()
        // Unlike updateRadioSelection, this also requires that no card has been chosen in the view
        // model yet. A card chosen this session moves the check to the second radio, which shows
        // that card.
        binding?.methodGroup?.let {
            val savedId = paymentInfo.selectedCardId
            val checkId = if (savedId != null &&
                paymentInfo.creditCards.firstOrNull()?.cardId == savedId &&
                viewModel.selectedCard.value == null
            ) {
                R.id.firstRadio
            } else {
                R.id.secondRadio
            }
            it.check(checkId)
        }
    }

    companion object {
        /**
         * The same key reads the incoming form and passes it on to
         * CheckoutSelectPaymentMethodFragment.
         */
        private const val PAYMENT_KEY = "payment"
    }
}
