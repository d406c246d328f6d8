/*
 * Drives the checkout landing screen. It binds the layout to the checkout view model and opens a
 * detail dialog for each tapped section. When the place-order button is tapped, completeOrderFlow
 * shows one dialog for each missing step and calls itself again from that dialog's result. Once
 * contact info, card and billing address all pass, it calls submitOrder, which asks for a CVV, PIN
 * or account credentials when needed and hands the payment to the view model. Each new
 * CheckoutSession is routed through the companion's onCheckoutSessionChanged into showSession,
 * which opens any prompt the session still needs and refreshes the terms and rebate link.
 */
package com.bralalin.mobile.checkoutv2.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.bralalin.mobile.R
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import com.bralalin.mobile.contentmanagement.HtmlHandler
import com.bralalin.mobile.databinding.CheckoutLandingBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.utils.biometrics.VerifyCredentialsFragment
import com.melverix.RequestHandler
import com.melverix.MelveRixActivity
import com.melverix.setOnCheckedChangeListener
import com.melverix.showWhenLifecycleReady
import core.bralalin.MR
import core.bralalin.account.AccountManager
import core.bralalin.account.model.AccountAddress
import core.bralalin.checkout.PaymentServiceV2
import core.bralalin.checkout.PickUpAndDeliveryServiceV2
import core.bralalin.checkout.model.PaymentForm
import core.bralalin.checkout.model.PaymentForm.Verification
import core.bralalin.checkout.modelv2.CheckoutSession
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.search.model.Categories
import core.bralalin.utils.qubit.QubitScreenConfig
import core.bralalin.utils.withFallback
import core.utils.getAppContext
import core.utils.isNotEmpty
import core.utils.wrapBold
import core.utils.toArrayListOrEmpty
import core.utils.toSpanned
import dev.icerock.moko.resources.format

class CheckoutLandingFragment : BralalinBoundFragment<CheckoutLandingBinding>(R.layout.checkout_landing) {

    /**
     * Looked up through parentViewModel on first access and then cached, so every read of
     * checkoutForm, selectedCard and the other state on this screen goes through one instance.
     */
    private val checkoutViewModel: CheckoutViewModelV2 by lazy {
        parentViewModel(CheckoutViewModelV2::class.java)
    }

    override val title: CharSequence
        get() = "Checkout"

    override val qubitConfig: QubitScreenConfig
        get() = QubitScreenConfig.CHECKOUT_OVERVIEW

    /**
     * Checks the session step by step and, when a step is missing, shows its dialog and returns.
     * Each dialog's result calls this method again, so completion only runs in a pass where every
     * check succeeds. If checkoutForm is not a CheckoutSession, completion is never called.
     */
    internal fun completeOrderFlow(completion: () -> Unit) {
        val model = checkoutViewModel

        val session = model.checkoutForm.value as? CheckoutSession ?: return
        val payment = session.payment
        val guestInfo = session.guestInfo

        // Ask for the guest's contact info first if it is incomplete.
        if (!(isNotEmpty(guestInfo.guestEmail) && isNotEmpty(guestInfo.textMessagePhoneNumber))) {
            // Opened with true under REQUIRED_FLOW_TAG. Its result re-runs the whole flow, so the
            // contact check is repeated against the current checkoutForm value.
            CheckoutNotificationInfoFragment.newInstance(session.guestInfo, true).showFor(REQUIRED_FLOW_TAG) {
                completeOrderFlow(completion)
            }
            return
        }

        val cardValue = payment.selectedCreditCard
        val cardLive = model.selectedCard.value

        // If there isn't a credit card yet and the total is at least $0.01 add a credit card first.
        if (cardValue == null && cardLive == null && session.orderSummary.payTotal >= 0.01) {
            AddNewCardCheckoutFragment().apply {
                arguments = bundleOf(REQUIRED_FLOW_TAG to true)
            }.showFor("card_added") {
                // The result's REQUIRED_FLOW_TAG flag and the billing address id of the session
                // read before the dialog decide the next step. Only a false flag together with an
                // existing address re-runs the flow; every other case asks for a billing address.
                if (!it.getBoolean(REQUIRED_FLOW_TAG) && session.payment.selectedBillingAddressId != null) {
                    completeOrderFlow(completion)
                } else {
                    askForBillingAddress(completion)
                }
            }
            return
        }

        // If we don't have a billing address yet ask for one.
        val selectedCard = model.selectedCard.value ?: payment.selectedCreditCard
        // Completion runs when there is no card (the zero-total case), when the card is an
        // authorized card, or when a billing address id is set. The live selectedCard takes
        // priority over the session's card.
        if (selectedCard == null || selectedCard.authorizedCard || payment.selectedBillingAddressId != null) {
            completion()
        } else {
            askForBillingAddress(completion)
        }
    }

    /**
     * Shows the address form with false and no address. A result carrying an AccountAddress under
     * ADDRESS is saved as the billing address, and completeOrderFlow re-runs once the save calls
     * back. A result without one ends the flow without calling completion.
     */
    private fun askForBillingAddress(completion: () -> Unit) {
        AddCheckoutAddressFragmentV2.newInstance(false, null).showFor("ADDRESS") { data ->
            val address = BundleCompat.getParcelable(data, "ADDRESS", AccountAddress::class.java) ?: return@showFor
            checkoutViewModel.addBillingAddress(address, null) {
                completeOrderFlow(completion)
            }
        }
    }

    private fun showPickupPreview() {
        // requireNotNull throws IllegalArgumentException when there is no session or the session
        // has no pickUp.
        val pickUp = requireNotNull((checkoutViewModel.checkoutForm.value as? CheckoutSession)?.pickUp)

        PickupPreviewFragment().apply {
            arguments = bundleOf("pickup" to pickUp)
        }.show()
    }

    private fun showAlternatePickupPerson() {
        val value = (checkoutViewModel.checkoutForm.value as? CheckoutSession)?.pickUp?.orderPickUpDelegate
        AlternatePickupPersonFragment().apply {
            // The delegate may be null, in which case the bundle holds null under this key.
            arguments = bundleOf("order delegate" to value)
        }.show()
    }

    private fun showPaymentInfo() {
        // The payment form is fetched first through the view model's request handler, and the
        // dialog opens only from that result.
        checkoutViewModel.requestWithHandler(PaymentServiceV2.StartPaymentForm()) { paymentForm ->
            CheckoutPaymentInfoFragment().apply {
                arguments = bundleOf("payment" to paymentForm)
            }.show()
        }
    }

    private fun showGiftCards() {
        val session = checkoutViewModel.checkoutForm.value as? CheckoutSession
        // If the order already has gift cards, the details view opens. Otherwise the add dialog
        // opens, and its result asks a digital-only order with no billing address for one.
        if (session?.orderSummary?.giftCards?.isNotEmpty() == true) {
            CheckoutGiftCardDetailsFragment().show()
        } else {
            CheckoutAddGiftCardFragment().showFor("GIFT_CARD_ADDED") {
                val currentSession = checkoutViewModel.checkoutForm.value as? CheckoutSession ?: return@showFor
                if (currentSession.isDigitalOnly() && currentSession.payment.selectedBillingAddressId == null) {
                    AddCheckoutAddressFragmentV2.newInstance(false, null).showFor("ADDRESS") { data ->
                        val address = BundleCompat.getParcelable(data, "ADDRESS", AccountAddress::class.java) ?: return@showFor
                        // The empty callback means the order flow is not resumed here, unlike in
                        // askForBillingAddress.
                        checkoutViewModel.addBillingAddress(address, null) { }
                    }
                }
            }
        }
    }

    private fun showTaxIdSelection() {
        val session = checkoutViewModel.checkoutForm.value as? CheckoutSession ?: return
        // A null billingState gives an empty list, and toArrayListOrEmpty converts it to an
        // ArrayList for the bundle.
        val ids = checkoutViewModel.billingState.value ?: emptyList()
        val selectedTaxId = session.payment.selectedTaxExemptionCertificateId

        CheckoutSelectTaxIdFragment().apply {
            arguments = bundleOf("tax ids" to ids.toArrayListOrEmpty(), "selected tax id" to selectedTaxId)
        }.showFor("selected tax id") {
            // A missing key yields null, which is still passed on to selectTaxExemptCode.
            val taxId = it.getString("selected tax id")
            checkoutViewModel.selectTaxExemptCode(taxId)
        }
    }

    private fun showDeliveryForm() {
        checkoutViewModel.requestWithHandler(PickUpAndDeliveryServiceV2.StartDeliveryForm()) {
            // The address is read from extras under ADDRESS and may be null.
            // DeliveryDetailsFragment receives it together with the fetched delivery form.
            val address = BundleCompat.getParcelable(extras, "ADDRESS", AccountAddress::class.java)
            DeliveryDetailsFragment.newInstance(it, address).show()
        }
    }

    private fun showBusinessInfo() {
        // Throws IllegalArgumentException when checkoutForm is not a CheckoutSession;
        // showNotificationInfo below does the same.
        val guestInfo = requireNotNull(checkoutViewModel.checkoutForm.value as? CheckoutSession).guestInfo
        CheckoutBusinessInfoFragment().apply {
            arguments = bundleOf("guest info" to guestInfo)
        }.show()
    }

    private fun showNotificationInfo() {
        val guestInfo = requireNotNull(checkoutViewModel.checkoutForm.value as? CheckoutSession).guestInfo
        // Uses show rather than showFor, so no result is awaited and the order flow is not resumed
        // from here.
        CheckoutNotificationInfoFragment.newInstance(guestInfo, false).show()
    }

    /** Shows the rebate disclaimer in a dialog. */
    private fun showRebateDisclaimer() {
        val text = ManagedVerbiage.REBATE_DISCLAIMER.get()?.toSpanned()
        makeDialog(null, text).show(null)
    }

    /** Submits the order, asking for card verification or credentials first when needed. */
    internal fun submitOrder(view: View) {
        // Find out whether the selected card needs a CVV or PIN.
        val model = checkoutViewModel
        // Null when there is no session, no selected card or no card type, or when the live
        // selectedCard is set. Otherwise the value comes from Verification.from with
        // selectedCardVerification and the brand.
        val verification: PaymentForm.Verification? = run {
            val paymentForm = (model.checkoutForm.value as? CheckoutSession)?.payment ?: return@run null
            val creditCard = paymentForm.selectedCreditCard
            val brand = creditCard?.cardType

            val card = when {
                creditCard == null || brand == null -> null
                else -> Verification.from(paymentForm.selectedCardVerification, brand)
            }
            // No verification is asked for when a card is already selected.
            if (card == null || model.selectedCard.value != null) null else card
        }
        if (verification != null) {
            val fragment = EnterVerificationFragment().apply {
                arguments = bundleOf("verification" to verification)
            }
            // The dialog is shown once the lifecycle is ready. Its string result under
            // verification is the entered code; a missing result submits nothing.
            showWhenLifecycleReady(fragment, this, "verification") {
                val pin = it.getString("verification") ?: return@showWhenLifecycleReady Unit
                val comm = requireActivity() as MelveRixActivity
                // A CVV code goes straight into the payment submission, while a PIN goes to
                // validateAuthCardPin instead.
                when (verification) {
                    Verification.CVV, Verification.CVV_AMEX -> model.submitPayment(comm, view, pin)
                    Verification.PIN -> model.validateAuthCardPin(comm, view, pin)
                }
            }
        } else if (AccountManager.needsPasswordForCheckout() && model.selectedCard.value == null) {
            // Reached only with no verification prompt and no live selectedCard. The credentials
            // dialog's result goes to handleFragmentResult.
            VerifyCredentialsFragment.newInstance(true).showFor("verify") { handleFragmentResult(this, view, it) }
        } else {
            val comm = requireActivity() as MelveRixActivity
            // No code is needed on this path, so the payment is submitted with null.
            model.submitPayment(comm, view, null)
        }
    }

    override fun startProgress() {
        super.startProgress()
        // The button stays disabled between startProgress and endProgress, which blocks repeated
        // orders. The safe calls skip this when the binding is null.
        binding?.placeOrderButton?.isEnabled = false
    }

    override fun endProgress() {
        super.endProgress()
        binding?.placeOrderButton?.isEnabled = true
    }

    override val requestingLiveDataHandler: RequestHandler
        get() = checkoutViewModel

    override fun getBinding(view: View): CheckoutLandingBinding {
        return CheckoutLandingBinding.bind(view).apply {
            val typedValue = TypedValue()
            // resolveRefs is true, so a referenced resource is followed, and typedValue.data is
            // then used as the root background color.
            requireContext().theme.resolveAttribute(android.R.attr.windowBackgroundFallback, typedValue, true)
            root.setBackgroundColor(typedValue.data)
            viewModel = checkoutViewModel

            termsLayout.setOnClickListener { showTaxIdSelection() }
            headerLayout.setOnClickListener { showPickupPreview() }
            pickUpLayout.setOnClickListener { showAlternatePickupPerson() }

            couponCard.setOnClickListener { showGiftCards() }
            summaryCard.setOnClickListener { showDeliveryForm() }

            giftCardCard.setOnClickListener { showPaymentInfo() }
            paymentLayout.setOnClickListener { showBusinessInfo() }
            HtmlHandler.setHtmlText(pleaseNote, getString(R.string.checkout_by_continuing_you_aggree_to_we_l_use_cookies), this@CheckoutLandingFragment)
            shippingLayout.setOnClickListener { showNotificationInfo() }

            // The tapped button is the view handed to submitOrder, which runs only after
            // completeOrderFlow finds every step in place.
            placeOrderButton.setOnClickListener { completeOrderFlow { submitOrder(it) } }

            // Each toggle is forwarded through onToggled to setDfsUseSelectedStore.
            useSelectedStore.setOnCheckedChangeListener(this@CheckoutLandingFragment, ::onToggled)

            // A new address state checks the shipping option whose tag equals the address id; a
            // null state passes a null id.
            checkoutViewModel.addressState.observe(viewbindingLifecycleOwner) {
                shippingGroup.checkByTag(it?.id)
            }
            // Whenever the checked option changes, its tag is written into poNumber. When no tag
            // is checked, poNumber is left unchanged.
            shippingGroup.setOnCheckedChangeListener { _, _ ->
                shippingGroup.getCheckedTag()?.let { checkoutViewModel.poNumber.value = it }
            }
            // Emissions that are not a CheckoutSession are ignored. Each session re-runs
            // showSession, so its prompts can reopen on every new session while their condition
            // still holds.
            checkoutViewModel.checkoutForm.observe(viewbindingLifecycleOwner) { form ->
                val session = form as? CheckoutSession
                session ?: return@observe
                onCheckoutSessionChanged(this, this@CheckoutLandingFragment, session)
            }
        }
    }

    /** Shows [session] on the landing: the prompt it still needs, the terms and the rebate link. */
    private fun CheckoutLandingBinding.showSession(session: CheckoutSession) {
                // In the when, only the first matching case runs: a delivery-services prompt
                // first, then a missing contact phone, then a missing address.
                val delivery = session.delivery

                when {
                    // performClick goes through summaryCard's listener, which opens the delivery
                    // form via showDeliveryForm.
                    delivery?.promptForDeliveryServices == true -> summaryCard.performClick()
                    session.needsContactPhone() -> {
                        // Falls back to the ADDRESS extra when the delivery has no address or
                        // there is no delivery.
                        val address = delivery?.deliveryAddress
                            ?: BundleCompat.getParcelable(extras, "ADDRESS", AccountAddress::class.java)
                        val fragment = AddCheckoutAddressFragmentV2.newInstance(true, address)
                        fragment.show()
                    }
                    checkoutViewModel.needsAddress() -> {
                        val purchaseForm = checkoutViewModel.checkoutForm.value as? CheckoutSession
                        // When the delivery asks for validation messages, the delivery form is
                        // fetched. It then shows warnings if the form has flagged validation, and
                        // delivery details otherwise. Without that flag, the warnings dialog opens
                        // with no form.
                        val isSimple = purchaseForm?.delivery?.showValidationMessages == true
                        if (isSimple) {
                            checkoutViewModel.requestWithHandler(PickUpAndDeliveryServiceV2.StartDeliveryForm()) {
                                if (it.hasFlaggedValidation()) {
                                    CheckoutWarningsFragment.newInstance(it).show()
                                } else {
                                    DeliveryDetailsFragment.newInstance(it, null).show()
                                }
                            }
                        } else {
                            CheckoutWarningsFragment.newInstance(null).show()
                        }
                    }
                }

                // The terms text also names the delivery terms when the order has a delivery.
                val orderTermsUrl = Categories.ORDER_TERMS.url.withFallback("Policies and Terms")
                // The formatted resource is resolved to a String with the app context before being
                // rendered as HTML into terms.
                HtmlHandler.setHtmlText(
                    terms,
                    if (delivery == null) {
                        MR.strings.you_must_be_a_m_rewards_member_to_recieve_this_reward_limit_1_card_per_order_see_ptemember_to_recieve_this_reward_the_lowest_priced_items_in_your_cart_when_you_spend_1_000_or_more__sometimes_true.format(orderTermsUrl.wrapBold())
                    } else {
                        MR.strings.free_delivery_on_orders_99_or_more_after_you_do_not_wish_to_receive_these_services_you_will_pick_up_this_order_at_the_store.format(
                            Categories.DELIVERY_TERMS.url.withFallback("Terms of Delivery").wrapBold(),
                            orderTermsUrl.wrapBold()
                        )
                    }.toString(getAppContext()),
                    this@CheckoutLandingFragment
                )

                // The else branch clears the listener, so a later session without the rebate does
                // not keep the previous disclaimer link.
                if (session.orderSummary.rebateIncludedInPrice) {
                    policyText.setOnClickListener { showRebateDisclaimer() }
                } else {
                    policyText.setOnClickListener(null)
                }
            }

    /**
     * Bound in getBinding as a method reference. The button itself is not used.
     */
    internal fun onToggled(button: CompoundButton, isChecked: Boolean) {
                checkoutViewModel.setDfsUseSelectedStore(isChecked, null)
    }

    companion object {
        /**
         * Used as the result key of the notification dialog, and as both the argument key and the
         * result key of the add-card dialog.
         */
        const val REQUIRED_FLOW_TAG = "required flow"

        /** Shows a new checkout session on the landing (its observer's work). */
        internal fun onCheckoutSessionChanged(binding: CheckoutLandingBinding, fragment: CheckoutLandingFragment, session: CheckoutSession) =
            with(fragment) { binding.showSession(session) }

        /** Submits the payment once the guest's credentials are verified. */
        internal fun handleFragmentResult(fragment: CheckoutLandingFragment, view: View, result: Bundle) =
            fragment.checkoutViewModel.submitPayment(fragment.requireActivity() as MelveRixActivity, view, null)
    }
}
