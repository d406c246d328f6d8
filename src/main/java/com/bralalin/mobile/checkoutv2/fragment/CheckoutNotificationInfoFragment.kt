/*
 * Shows and edits a checkout guest's notification details (email, text-message phone number and
 * text opt-in), seeded from a GuestInfo that newInstance packs into the arguments. getBinding
 * fills the fields, focuses the first empty one and wires the buttons. Saving validates both
 * fields and sends UpdateOrderNotificationInformation through the parent CheckoutViewModelV2, with
 * GuestInfoUpdater given finishRequiredFlow as its callback. In required-flow mode, validation
 * runs at once, the save button may read as an order submit, and finishing posts a fragment result
 * before going back.
 */
package com.bralalin.mobile.checkoutv2.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.bralalin.mobile.R
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import com.bralalin.mobile.databinding.CheckoutNotificationInfoBottomSheetBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.utils.listener.PhoneFormatListener
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.getTextValue
import com.bralalin.mobile.view.showKeyboard
import com.bralalin.mobile.view.setTextInputValue
import com.bralalin.mobile.view.setTextWithLinks
import com.melverix.RequestHandler
import core.bralalin.checkout.PaymentServiceV2
import core.bralalin.checkout.modelv2.CheckoutAccountType
import core.bralalin.checkout.modelv2.GuestInfo
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.utils.validation.ValidationFields
import core.utils.appContext
import core.utils.formatPhone
import unnamed.CheckoutSessionUpdater
import unnamed.GuestInfoUpdater

class CheckoutNotificationInfoFragment :
    BralalinBoundFragment<CheckoutNotificationInfoBottomSheetBinding>(R.layout.checkout_notification_info_bottom_sheet) {

    private val viewModel: CheckoutViewModelV2 by lazy { parentViewModel(CheckoutViewModelV2::class.java) }
    /**
     * Reads the key that newInstance writes; a missing key gives false.
     */
    val requiredFlow: Boolean by lazy { extras.getBoolean("required flow") }
    private val guestInfo: GuestInfo by lazy {
        // requireNotNull throws if no GuestInfo parcel is stored under GUEST_INFO, so the fragment
        // must be built through newInstance or with an equivalent bundle.
        requireNotNull(BundleCompat.getParcelable(extras, GUEST_INFO, GuestInfo::class.java))
    }

    override fun startProgress() {
        super.startProgress()
        // Keeps the save button off while a request is in flight, so another update cannot be sent
        // until endProgress runs.
        binding?.saveButton?.isEnabled = false
    }

    override fun endProgress() {
        super.endProgress()
        binding?.saveButton?.isEnabled = true
    }

    override val requestingLiveDataHandler: RequestHandler
        get() = viewModel
    override val title: CharSequence?
        get() = "Notification Information"

    override fun getBinding(view: View): CheckoutNotificationInfoBottomSheetBinding =
        CheckoutNotificationInfoBottomSheetBinding.bind(view).apply {
            // Focus goes to the email field if it is blank, otherwise to the phone field if that
            // is blank; with both filled, focus is left alone.
            if (guestInfo.guestEmail.isNullOrEmpty()) {
                email.editText?.requestFocus()
                email.editText?.showKeyboard()
            } else if (guestInfo.textMessagePhoneNumber.isNullOrEmpty()) {
                phoneNumber.editText?.requestFocus()
                phoneNumber.editText?.showKeyboard()
            }
            // The email can be edited only for ANONYMOUS accounts; for any other account type it
            // is shown read-only.
            email.editText?.isEnabled = guestInfo.accountType == CheckoutAccountType.ANONYMOUS
            email.isEnabled = guestInfo.accountType == CheckoutAccountType.ANONYMOUS
            email.setTextInputValue(guestInfo.guestEmail)
            phoneNumber.setTextInputValue(guestInfo.textMessagePhoneNumber?.formatPhone())
            phoneNumber.editText?.addTextChangedListener(PhoneFormatListener())
            textMessageRequired.isVisible = guestInfo.textPhoneNumberRequired
            // Required texting forces the switch on and locks it; for example,
            // textPhoneNumberRequired true with textMessageOptIn false gives checked true and
            // enabled false.
            textSwitch.isChecked = guestInfo.textMessageOptIn || guestInfo.textPhoneNumberRequired
            textSwitch.isEnabled = !guestInfo.textPhoneNumberRequired
            // The opt-out row appears only when the account already opted in to texts and texting
            // is not mandatory.
            optOutLayout.isVisible = guestInfo.accountTextMessageOptIn && !guestInfo.textPhoneNumberRequired
            smsTerms.setTextWithLinks(ManagedVerbiage.SMS_TERMS.desc())
            textStatus.text = guestInfo.accountMessage?.toString(appContext)
            if (requiredFlow) {
                // Runs validation as soon as the view binds, so any field errors show when the
                // sheet opens.
                validate(this)
            }
            textOptOut.setOnClickListener {
                // The lambda passed to CheckoutSessionUpdater unchecks the switch, refreshes the
                // status, hides the opt-out link and offers an Undo snackbar; Undo sends opt-in
                // true and reverses those view changes. isInvisible keeps the link's layout space.
                viewModel.requestWithHandler(
                    PaymentServiceV2.UpdateTextOptInStatus(false),
                    CheckoutSessionUpdater(viewModel, false) {
                        showSnackbarById(R.string.error_cleared, true)?.apply {
                            setAction("Undo") {
                                viewModel.requestWithHandler(
                                    PaymentServiceV2.UpdateTextOptInStatus(true),
                                    CheckoutSessionUpdater(viewModel, true) {
                                        textSwitch.isChecked = true
                                        textStatus.text = guestInfo.accountMessage?.toString(appContext)
                                        textOptOut.isVisible = true
                                    }
                                )
                            }
                            show()
                        }
                        textSwitch.isChecked = false
                        textStatus.text = guestInfo.accountMessage?.toString(appContext)
                        textOptOut.isInvisible = true
                    }
                )
            }
            if (requiredFlow) {
                val session = viewModel.checkoutForm.value
                if (session != null) {
                    val payment = session.payment
                    val selectedCard = viewModel.selectedCard.value
                    // A card chosen in the view model takes precedence over the one stored on the
                    // session's payment.
                    val card = selectedCard ?: payment.selectedCreditCard
                    // Submit the order directly when the payment needs nothing more
                    if ((card == null || card.authorizedCard || payment.alternatePayment != null) &&
                        (payment.selectedCreditCard != null || selectedCard != null ||
                            session.orderSummary.payTotal < 0.01)
                    ) {
                        // Example: no card anywhere and payTotal 0.00 passes both clauses, so the
                        // button reads as submit. An unauthorized card with no alternate payment
                        // fails the first clause and falls back to Save.
                        saveButton.text = "Confirm Submit Order"
                    } else {
                        saveButton.text = "Save"
                    }
                } else {
                    saveButton.text = "Save"
                }
            } else {
                saveButton.text = "Save"
            }

            saveButton.setOnClickListener {
                if (validate(this@apply)) {
                    // Captured at click time and handed to finishRequiredFlow through the updater
                    // callback.
                    val fm = backStackFragmentManager
                    val guestEmail = email.getTextValue()
                    // The phone is normalised by PHONE.format, and the same values go to both the
                    // request and GuestInfoUpdater.
                    val phone = ValidationFields.PHONE.format(phoneNumber.getTextValue())
                    val optIn = textSwitch.isChecked
                    viewModel.requestWithHandler(
                        PaymentServiceV2.UpdateOrderNotificationInformation(guestEmail, phone, optIn),
                        GuestInfoUpdater(
                            viewModel,
                            { finishRequiredFlow(fm) },
                            guestEmail,
                            phone,
                            optIn
                        )
                    )
                }
            }
        }

    private fun validate(binding: CheckoutNotificationInfoBottomSheetBinding): Boolean {
        // Boolean.and evaluates both sides, so the phone is checked and can show its error even
        // when the email fails; the phone is required only when texting is required.
        return ValidationFields.STRICT_EMAIL.validateLayout(binding.email)
            .and(ValidationFields.PHONE.validateLayout(binding.phoneNumber, guestInfo.textPhoneNumberRequired))
    }

    internal fun finishRequiredFlow(fm: FragmentManager) {
                                // Only the required flow posts an empty result under "required
                                // flow" for a listener; back() runs in both modes.
                                if (requiredFlow) fm.setFragmentResult("required flow", Bundle.EMPTY)
                                back()
    }

    companion object {
        private const val GUEST_INFO = "guest info"
        fun newInstance(guestInfo: GuestInfo, required: Boolean): CheckoutNotificationInfoFragment =
            CheckoutNotificationInfoFragment().apply {
                // The lazy properties read these two keys, so both must be set here.
                arguments = bundleOf(GUEST_INFO to guestInfo, "required flow" to required)
            }
    }
}
