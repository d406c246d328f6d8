/*
 * Runs the checkout payment screen: it binds the payment form, shows the order totals in the
 * toolbar, and opens the screens for choosing a card, billing address, tax ID or gift card.
 * Pressing the apply button runs validateAndSubmitPayment. It may first save a phone number to the
 * billing address. It then goes to submitPayment, which may ask for password verification through
 * the "verify" fragment result. Finally makeSecurePayment builds the request for the view model.
 * While a request runs, startProgress and endProgress disable the apply button and show a progress
 * dialog only after a delay; onPause cancels that delayed dialog.
 */
package com.bralalin.mobile.checkout.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.bralalin.mobile.R
import com.bralalin.mobile.checkout.CheckoutViewModel
import com.bralalin.mobile.checkout.adapter.GiftCardsAdapter
import com.bralalin.mobile.checkout.validationMessagesText
import com.bralalin.mobile.contentmanagement.HtmlHandler
import com.bralalin.mobile.databinding.CheckoutPaymentFormBinding
import com.bralalin.mobile.databinding.CheckoutTopSummaryBinding
import com.bralalin.mobile.databinding.HeaderBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.utils.biometrics.VerifyCredentialsFragment
import com.bralalin.mobile.utils.listener.CreditCardFormatListener
import com.bralalin.mobile.utils.listener.PhoneFormatListener
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.addDecoration
import com.bralalin.mobile.view.setOptionalText
import com.bralalin.mobile.view.textOf
import com.melverix.RequestHandler
import com.melverix.MelveRixActivity
import com.melverix.dismissProgressDialog
import com.melverix.sendRequestDefault
import com.melverix.showProgressDialog
import core.bralalin.MR
import core.bralalin.account.AccountManager
import core.bralalin.account.AccountService
import core.bralalin.account.model.AccountAddress
import core.bralalin.checkout.PaymentService
import core.bralalin.checkout.model.PaymentForm
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.search.model.Categories
import core.bralalin.utils.qubit.QubitScreenConfig
import core.bralalin.utils.resourceOrDefault
import core.bralalin.utils.validation.ValidationFields
import core.utils.appContext
import core.utils.formatPhone
import core.utils.isNotNullOrEmpty
import dev.icerock.moko.resources.format

class PaymentFragment : BralalinBoundFragment<CheckoutPaymentFormBinding>(R.layout.checkout_payment_form) {

    /**
     * Resolved on first access rather than at construction, so it is not touched until onCreate or
     * binding needs it.
     */
    val viewModel by lazy { parentViewModel(CheckoutViewModel::class.java) }

    override val qubitConfig get() = QubitScreenConfig.CHECKOUT_PAYMENT
    override val requestingLiveDataHandler: RequestHandler get() = viewModel

    override val title: CharSequence get() = getString(R.string.payment)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Queued on every creation of the fragment, so the payment form is reloaded each time the
        // screen is rebuilt.
        viewModel.paymentForm.queueReload()
    }

    /**
     * The view is bound, and every listener and observer is attached, before the binding is handed
     * back.
     */
    override fun getBinding(view: View): CheckoutPaymentFormBinding =
        CheckoutPaymentFormBinding.bind(view).also { onBindingCreated(it) }

    private fun onBindingCreated(binding: CheckoutPaymentFormBinding) {
        binding.viewModel = viewModel
        val errorText = binding.errorText
        val hintText = binding.hintText
        binding.cardNumberInput.addTextChangedListener(PhoneFormatListener())
        binding.cvvInput.addTextChangedListener(PhoneFormatListener())
        val billingCheckBox = binding.billingCheckBox
        billingCheckBox.isChecked = AccountManager.isTextMessageOptedIn
        binding.textMessagePhone.setOptionalText(
            AccountManager.getTextMessagePhone()?.formatPhone()?.takeIf { it.isNotEmpty() }
        )
        binding.security.editText?.addTextChangedListener(CreditCardFormatListener())
        binding.applyButton.setOnClickListener {
            validateAndSubmitPayment(viewModel, binding)
        }
        binding.scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            hideSoftKeyboard()
        }
        binding.titleText.setOnClickListener {
            val paymentForm = viewModel.paymentForm.value
            makeDialog(null, paymentForm?.smsTerms).show(null)
        }
        binding.cardLayout.setOnClickListener {
            selectPaymentMethod()
        }
        binding.clearButton.setOnClickListener {
            verificationHelp()
        }
        binding.taxExemptBinding.root.setOnClickListener {
            startFragmentDefault(SelectTaxIdFragment::class.java)
        }
        binding.headerLayout.setOnClickListener {
            selectBillingAddress()
        }
        binding.submitButton.setOnClickListener {
            startFragmentDefault(AddGiftCardFragment::class.java)
        }
        binding.noteText.setOnClickListener {
            makeDialog(null, ManagedVerbiage.CHECKOUT_GIFT_CARD_HELP.text()).show(null)
        }
        binding.giftCards.addDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        (viewModel.billingForm).observe(viewbindingLifecycleOwner) {
            // The first emission creates the adapter; later emissions reuse it and only replace
            // its items.
            when (val adapter = binding.giftCards.adapter as? GiftCardsAdapter) {
                null -> binding.giftCards.adapter = GiftCardsAdapter(this, it!!)
                else -> adapter.updateItems(it)
            }
        }

        // Both texts start visible only when the account is opted in to text messages.
        hintText.visibility = if (AccountManager.isTextMessageOptedIn) View.VISIBLE else View.GONE
        errorText.visibility = if (AccountManager.isTextMessageOptedIn) View.VISIBLE else View.GONE
        errorText.setOnClickListener {
            // Sends the current text phone with opt-in set to false. The trailing callback shows a
            // notice, clears the opt-in for all orders in AccountManager, unchecks the box, clears
            // cvvInput and hides both texts.
            sendRequestDefault(
                AccountService.UpdateTextPhoneNumberAndOptInStatus(
                    textMessagePhone = AccountManager.getTextMessagePhone(),
                    textMessageOptIn = false
                )
            ) {
                makeDialog(
                    null, R.string.sms_unopt
                ).show(null)
                AccountManager.setTextMessageOptInAll(false)
                billingCheckBox.isChecked = false
                binding.cvvInput.setText(null as String?)
                errorText.visibility = View.GONE
                hintText.visibility = View.GONE
            }
        }
        // Built once when the binding is created, so it is not rewritten after opting out; the
        // view is hidden by then.
        hintText.text =
            "You're opted-${if (AccountManager.isTextMessageOptedIn) "in" else "out"} to receive text messages for all your orders"

    }

    private fun selectBillingAddress() {
        // Registered before the null check below, so it is in place even when no form is loaded.
        // Re-registering the same key replaces the earlier listener, and the result is handled by
        // onBillingAddressResult.
        backStackFragmentManager.setFragmentResultListener("select_address", this) { _, bundle -> onBillingAddressResult(bundle) }

        val paymentForm = viewModel.paymentForm.value ?: return
        // With no billing addresses on file the user must add one; otherwise they pick from the
        // selectable list.
        if (paymentForm.billingAddresses.isEmpty()) {
            startFragmentDefault(AddCheckoutAddressFragment::class.java)
        } else {
            val addresses = paymentForm.selectableBillingAddresses
            startFragment(
                SelectCheckoutAddressFragment.buildArguments(
                    null,
                    addresses,
                ),
                null
            )
        }
    }

    internal fun onBillingAddressResult(bundle: Bundle) {
        // A bundle without an AccountAddress under "address" yields null and is ignored.
        val billingAddress = BundleCompat.getParcelable(bundle, "address", AccountAddress::class.java)
        if (billingAddress != null) {
            viewModel.selectBillingAddress(billingAddress)
        }
    }

    private fun selectPaymentMethod() {
        // A form that is not loaded yet counts as having no cards, so the add-card screen opens.
        if (viewModel.paymentForm.value?.creditCards.isNullOrEmpty()) {
            startFragmentDefault(AddCreditCardForCheckoutFragment::class.java)
        } else {
            startFragmentDefault(SelectPaymentMethodFragment::class.java)
        }
    }

    private fun validateAndSubmitPayment(
        checkoutViewModel: CheckoutViewModel,
        binding: CheckoutPaymentFormBinding,
    ) {
        // Checks run in a fixed order and stop at the first failure: server validation messages,
        // then the CVV or PIN field, the phone, the text phone, and finally the card and address
        // checks.
        val paymentForm = checkoutViewModel.paymentForm.value ?: return
        // Validation messages prevent submit
        if (paymentForm.validationMessages.isNotNullOrEmpty()) {
            makeDialog(null, paymentForm.validationMessagesText()).show(null)
            return
        }
        // Verify CVV or PIN if required
        val verification = paymentForm.verification
        if (verification != null && !validateLayout(verification.validation, binding.security)) {
            return
        }

        // Validate phone number
        if (!validateLayout(ValidationFields.PHONE, binding.phoneNumber)) {
            return
        }
        // Text messaging is in use when the box is checked or the form requires a text phone
        // number; only then is that field validated.
        val isTextOptIn = binding.billingCheckBox.isChecked || viewModel.paymentForm.value?.textPhoneNumberRequired == true
        if (isTextOptIn && !validateLayout(ValidationFields.PHONE, binding.textMessagePhone)) {
            return
        }

        // Other validation
        val total = paymentForm.orderSummary?.payTotal ?: 0.0
        // Card, address and phone checks apply only to a positive balance. For example, a missing
        // summary gives 0.0 and a total of exactly 0.01 also skips them, going straight to
        // submitPayment.
        if (total > 0.01) {
            // Either a card id on the form or a card held in mediatorLiveData is enough.
            if (paymentForm.selectedCardId == null && checkoutViewModel.mediatorLiveData.value == null) {
                makeDialog(null, R.string.need_payment_method)
                    .show(null)
                return
            }
            if (paymentForm.selectedBillingAddressId == null) {
                makeDialog(null, R.string.need_billing_address).show(null)
                return
            }
            // The phone is saved to the billing address first and submission continues in its
            // callback; the return stops a second, immediate submission.
            if (binding.phoneNumber.visibility == View.VISIBLE) {
                val phone = ValidationFields.PHONE.normalize(binding.phoneNumber.textOf())
                checkoutViewModel.addPhoneToBillingAddress(phone) {
                    submitPayment(checkoutViewModel, verification, binding)
                }
                return
            }
        }

        submitPayment(checkoutViewModel, verification, binding)
    }

    private fun submitPayment(
        checkoutViewModel: CheckoutViewModel,
        verification: PaymentForm.Verification?,
        binding: CheckoutPaymentFormBinding,
    ) {
        // Verify Password if required
        if (checkoutViewModel.mediatorLiveData.value?.cardId == null || verification != null) {
            makeSecurePayment(checkoutViewModel, verification, binding)
            return
        }
        // Only an explicit false skips the password; any other value goes on to credential
        // verification.
        if (AccountManager.needsPasswordForCheckout == false) {
            makeSecurePayment(checkoutViewModel, verification, binding)
            return
        }
        // Verification is already null here, because any non-null value returned above, so passing
        // null sends no CVV or PIN.
        backStackFragmentManager.setFragmentResultListener("verify", this) { _, _ ->
            makeSecurePayment(checkoutViewModel, null, binding)
        }
        startFragment(VerifyCredentialsFragment.newInstance(true))
    }

    /**
     * Shows the dialog only if the fragment still appears to be on screen when the delay ends.
     */
    private val delayedPopup = Runnable {
        if (isProbablyShown) {
            showProgressDialog()
        }
    }

    override fun startProgress() {
        val binding = binding ?: return
        val button = binding.applyButton
        button.isEnabled = false
        // The button is disabled at once, but the dialog waits 6000 ms, so a request finishing
        // sooner never shows it.
        binding.root.postDelayed(delayedPopup, 6000L)
    }

    override fun onPause() {
        // Drops a pending dialog so it cannot appear after the screen is left.
        binding?.root?.removeCallbacks(delayedPopup)
        super.onPause()
    }

    override fun endProgress() {
        val binding = binding ?: return
        val button = binding.applyButton
        button.isEnabled = true
        dismissProgressDialog()
        // Removing the callback covers requests that finish before the 6 second delay.
        binding.root.removeCallbacks(delayedPopup)
    }

    private fun makeSecurePayment(
        checkoutViewModel: CheckoutViewModel,
        verification: PaymentForm.Verification?,
        binding: CheckoutPaymentFormBinding
    ) {
        val checkoutCard = checkoutViewModel.mediatorLiveData.value
        // Financing applies only when the chosen card's type has financing options; otherwise
        // financingOptionId is sent as null.
        val isCC = checkoutCard?.cardTypeEnum?.hasFinancingOptions == true
        val checkBox = binding.billingCheckBox
        val phone = when {
            // Uses the same opt-in rule as validateAndSubmitPayment, so the phone sent is the one
            // that was validated.
            checkBox.isChecked || viewModel.paymentForm.value?.textPhoneNumberRequired == true -> ValidationFields.PHONE.normalize(binding.textMessagePhone.textOf())
            else -> null
        }

        // Submit Payment
        val initials = binding.jobNameBinding.takeIf { it.nameInput.length() > 0 }?.nameInput?.text?.toString()
        // CVV and PIN are read from the same security field; CVV is sent for the CVV and CVV_AMEX
        // kinds, PIN only for PIN. With no radio button checked, checkedRadioButtonId is -1,
        // findViewById returns null and no financing id is sent. A blank job name field sends
        // null.
        checkoutViewModel.submitPayment(
            PaymentService.SubmitPaymentForm(
                card = checkoutViewModel.mediatorLiveData.value,
                cvv = binding.security.textOf()
                    .takeIf { verification == PaymentForm.Verification.CVV || verification == PaymentForm.Verification.CVV_AMEX },
                financingOptionId = binding.methodGroup.findViewById<View>(binding.methodGroup.checkedRadioButtonId)?.tag?.toString()
                    .takeIf { isCC },
                pin = binding.security.textOf().takeIf { verification == PaymentForm.Verification.PIN },
                isSaving = binding.saveCardCheckBox.isChecked,
                textPhoneNumber = phone,
                jobNameOrPoNumber = initials
            ),
            binding.applyButton,
            requireActivity() as MelveRixActivity
        )
    }

    /**
     * Does nothing when no form is loaded or the form needs no verification.
     */
    private fun verificationHelp() {
        viewModel.paymentForm.value?.verification?.let { verification ->
            makeDialog(
                title = verification.hint,
                message = verification.helpText
            )
                .show(null)
        }
    }

    /**
     * Adds the totals summary as scrolling toolbar content. Its HTML text links to the order terms
     * and the return policy, with fallback labels when those resources are missing.
     */
    override fun toolbarAddOns(appBar: HeaderBinding) {
        val totalsBinding =
            CheckoutTopSummaryBinding.inflate(layoutInflater, appBar.contentFrame, false)
        appBar.addScrollingToolbarViews(totalsBinding)
        HtmlHandler.setHtmlText(
            totalsBinding.subtotalView,
            MR.strings.order_total_includes_shipping_verbiage.format(
                resourceOrDefault(Categories.ORDER_TERMS.url, "Terms of Order Information"),
                resourceOrDefault(Categories.CHECKOUT_RETURN_POLICY.url, "Return Policy")
            )
                .toString(appContext),
            this,
        )
        // Tied to the binding's lifecycle owner, so the toolbar totals follow each payment form
        // reload.
        viewModel.paymentForm.observe(viewbindingLifecycleOwner) {
            totalsBinding.orderSummary = it?.orderSummary
        }
    }
}
