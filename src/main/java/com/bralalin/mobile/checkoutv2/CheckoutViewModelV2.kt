package com.bralalin.mobile.checkoutv2

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.bralalin.mobile.utils.performCaptcha
import com.melverix.MelveRixActivity
import com.melverix.MelveRixViewModel
import com.melverix.Navigator
import com.melverix.livedata.RequestedLiveData
import core.bralalin.account.AccountManager
import core.bralalin.account.model.AccountAddress
import core.bralalin.checkout.PaymentServiceV2
import core.bralalin.checkout.PickUpAndDeliveryServiceV2
import core.bralalin.checkout.model.CheckoutCard
import core.bralalin.checkout.model.FinancingOption
import core.bralalin.checkout.model.GiftCard
import core.bralalin.checkout.modelv2.CheckoutTaxExemption
import core.bralalin.checkout.modelv2.CheckoutSession
import core.bralalin.checkout.modelv2.DeliveryDetailsForm
import core.bralalin.checkout.modelv2.DeliveryGroup
import core.bralalin.checkout.modelv2.DeliveryServiceResponse
import core.bralalin.checkout.modelv2.GiftCardResponseV2
import core.bralalin.checkout.modelv2.OrderPickUpDelegateV2
import core.bralalin.checkout.modelv2.PaymentDetailsForm
import core.bralalin.wallet.VantivService
import core.bralalin.wallet.model.CardType
import core.utils.http.Callback
import unnamed.CheckoutCardSubmitter
import unnamed.DispatchFunction0
import unnamed.LambdaDispatcher3
import unnamed.PinValidationCallback
import unnamed.StoreToggleHandler
import unnamed.StoreToggleListener

class CheckoutViewModelV2: MelveRixViewModel() {
    override fun usesSingleQueue() = true

    /**
     * This must be assigned before any read. CheckoutActivityV2 sets it on first creation.
     */
    lateinit var mCheckoutForm: RequestedLiveData<CheckoutSession>

    @JvmField
    var useSavedPayment = false
    val pickUpState by lazy(DispatchFunction0(this, 19))
    val poNumber = MutableLiveData<String?>(null)

    /** The session as the screens read it. */
    val checkoutForm: RequestedLiveData<CheckoutSession>
        get() = mCheckoutForm

    /** The order summary of the session. */
    val orderSummary by lazy { mCheckoutForm.map { it?.orderSummary } }

    /** The financing option chosen for the card; [poNumber] holds its id. */
    val addressState by lazy { CheckoutLiveDataFactory(this, 0)() as MediatorLiveData<FinancingOption?> }
    /** The account's tax exemptions, fetched once for an account that may use them. */
    val deliveryState by lazy { CheckoutLiveDataFactory(this, 1)() as MediatorLiveData<List<CheckoutTaxExemption>?> }
    /** The tax exemptions that apply to the order's addresses. */
    val billingState by lazy { CheckoutLiveDataFactory(this, 2)() as MediatorLiveData<List<CheckoutTaxExemption>?> }
    /** The selected tax exemption. */
    val paymentState by lazy { CheckoutLiveDataFactory(this, 3)() as MediatorLiveData<CheckoutTaxExemption?> }
    val excludedAddressIds = mutableSetOf<String?>()
    val selectedCard = MutableLiveData<CheckoutCard?>()
    val cardSource by lazy { CheckoutLiveDataFactory(this, 4)() as MediatorLiveData<CheckoutCard?> }

    fun addBillingAddress(address: AccountAddress, form: PaymentDetailsForm?, listener: () -> Unit) {
        requestWithHandler(PaymentServiceV2.AddBillingAddress(address), LambdaDispatcher3(2, this, listener, address, form))
    }

    /**
     * Tokenizes a new card (its type already validated); it becomes the selected card (saved with the order when [saveCard]),
     * [financingOptionId] the chosen financing, then [onResult] runs.
     */
    fun addNewCard(cardNumber: String, cvv: String, cardType: CardType?, nameOnCard: String, expiration: String, saveCard: Boolean, financingOptionId: String?, onResult: () -> Unit) {
        requestWithHandler(
            VantivService.GetLowValueToken(cardNumber, cvv),
            CheckoutCardSubmitter(nameOnCard, requireNotNull(cardType), cardNumber, expiration, cvv, this, saveCard, financingOptionId, onResult)
        )
    }

    fun needsAddress(): Boolean {
        val ids = excludedAddressIds
        // Delivery needs an address when it is shown and its address id is not excluded. Pick-up
        // needs one when any group item or additional item exists, unless null is in the excluded
        // set.
        return mCheckoutForm.value?.delivery?.let { !it.hasOnlyEmailDelivery() && !ids.contains(it.deliveryAddress?.addressId) } == true ||
                mCheckoutForm.value?.pickUp?.let { (it.groups.flatMap { g -> g.items }.distinct().isNotEmpty() || it.additionalItems().isNotEmpty()) && !ids.contains(null) } == true
    }

    fun selectCard(card: CheckoutCard, paymentDetails: PaymentDetailsForm, listener: () -> Unit) {
        val id = card.cardId
        if (id == mCheckoutForm.value?.payment?.selectedCreditCard?.cardId) {
            selectedCard.value = null
            listener()
        } else requestWithHandler(PaymentServiceV2.SelectCard(id ?: return), LambdaDispatcher3(3, this, listener, card, paymentDetails))
    }

    /** Bills the order to the saved address [addressId]; the session and [paymentInfo] take the answer, then [listener] runs. */
    fun selectBillingAddressFromPaymentInfo(addressId: String, paymentInfo: PaymentDetailsForm, listener: () -> Unit) {
        requestWithHandler(PaymentServiceV2.SelectBillingAddress(addressId), LambdaDispatcher3(4, this, listener, addressId, paymentInfo))
    }

    fun applyGiftCard(v: GiftCardResponseV2) {
        // The session is changed in place and set again so observers are notified. A response
        // without an order summary keeps the old one.
        mCheckoutForm.setValue(
            mCheckoutForm.value?.apply {
                payment.selectedCardVerification = v.selectedCardVerification
                v.orderSummary?.let { orderSummary = it }
            }
        )
    }

    /**
     * Applies a gift card after the captcha check. The session takes the answer; [onAdded] runs
     * when the card was accepted, and a refusal shows the answer's message.
     */
    fun addGiftCard(cardNumber: String, pin: String, presenter: Navigator, onAdded: () -> Unit) {
        presenter.performCaptcha { token ->
            requestWithHandler(PaymentServiceV2.ApplyGiftCard(cardNumber, pin, token)) { response ->
                applyGiftCard(response)
                val status = response.status
                if (status?.value == "success" || status?.value == "balance_covered") onAdded()
                else presenter.makeDialog(null, status?.message).show(null)
            }
        }
    }

    /** Takes [card] off the order; the session takes the order summary the backend answers with. */
    fun removeGiftCard(presenter: Navigator, card: GiftCard) {
        requestWithHandler(PaymentServiceV2.RemoveGiftCard(card.sequenceId)) { response -> applyGiftCard(response) }
    }

    /** Sends the services chosen on [group]'s lines for the delivery [date]; the form's group keeps the date. */
    fun setDeliveryServicesAndDates(group: DeliveryGroup, date: String?, form: DeliveryDetailsForm, completion: () -> Unit) {
        sendRequest(PickUpAndDeliveryServiceV2.SelectDeliveryServices(group, date), object : Callback<DeliveryServiceResponse> {
            override fun handleResponse(response: DeliveryServiceResponse) {
                mCheckoutForm.setValue(mCheckoutForm.value?.apply {
                    form.orderSummary = response.orderSummary
                    if (!date.isNullOrEmpty()) form.groups.firstOrNull { it.groupId == group.groupId }?.preferredDeliveryDate = date
                    // The session's delivery groups are rebuilt from the form, which carries the
                    // order summary the backend answered with.
                    applyDeliveryDetails(form)
                })
                completion()
            }

            // completion runs on success and on cancel, but not on failure, where only the default
            // failure handling runs.
            override fun onCancel(): Boolean {
                completion()
                return false
            }

            override fun onFail(e: Throwable): Boolean {
                super.onFail(e)
                return false
            }
        })
    }

    fun submitPayment(presenter: MelveRixActivity, view: View?, manufsLoyaltyNumber: String?) {
        // An explicit selection wins. Otherwise the card comes from cardSource, which must be a
        // MediatorLiveData or the cast throws.
        val card = selectedCard.value ?: (cardSource as MediatorLiveData<*>).value as CheckoutCard?
        val purchaseOrderNumber = poNumber.value
        // The saved-payment flag is true only for a signed-in guest, whatever useSavedPayment
        // holds.
        val savedPayment = AccountManager.isGuestSignedIn() && useSavedPayment
        requestWithHandler(PaymentServiceV2.SubmitPaymentForm(card, manufsLoyaltyNumber, purchaseOrderNumber, savedPayment), PinValidationCallback(view, presenter, this))
    }

    /** Selects the tax exemption [code] (none when null) and takes the order summary the backend answers with. */
    fun selectTaxExemptCode(code: String?) {
        requestWithHandler(PaymentServiceV2.SelectTaxExemptCode(code)) { summary ->
            mCheckoutForm.value?.apply {
                payment.selectedTaxExemptionCertificateId = code
                orderSummary = summary
            }?.let { mCheckoutForm.setValue(it) }
        }
    }

    /** Checks the PIN of the selected authorized card; the payment is submitted once the backend accepts it. */
    fun validateAuthCardPin(presenter: MelveRixActivity, view: View?, pin: String) {
        val cardId = (selectedCard.value ?: mCheckoutForm.value?.payment?.selectedCreditCard)?.cardId ?: return
        requestWithHandler(PaymentServiceV2.ValidateAuthCardPin(cardId, pin)) { submitPayment(presenter, view, null) }
    }

    /** Delivers to the address of [addressId]; the session and then [listener] take the form rated anew. */
    fun selectDeliveryAddress(addressId: String, listener: (DeliveryDetailsForm) -> Unit) {
        requestWithHandler(PickUpAndDeliveryServiceV2.SelectDeliveryAddress(addressId)) { form -> applyDeliveryForm(form, listener) }
    }

    /** Adds [address] and delivers to it; the session and then [listener] take the form rated anew. */
    fun updateDeliveryAddress(address: AccountAddress, listener: (DeliveryDetailsForm) -> Unit) {
        requestWithHandler(PickUpAndDeliveryServiceV2.UpdateDeliveryAddress(address)) { form -> applyDeliveryForm(form, listener) }
    }

    private fun applyDeliveryForm(form: DeliveryDetailsForm, listener: (DeliveryDetailsForm) -> Unit) {
        mCheckoutForm.value?.apply { applyDeliveryDetails(form) }?.let { mCheckoutForm.value = it }
        listener(form)
    }

    /** Names (or with null removes) the other person who may pick the order up, then runs [listener]. */
    fun setOrderPickupDelegate(delegate: OrderPickUpDelegateV2?, listener: () -> Unit) {
        requestWithHandler(PickUpAndDeliveryServiceV2.SetOrderPickupDelegate(delegate)) {
            mCheckoutForm.value?.apply { pickUp?.orderPickUpDelegate = delegate }?.let { mCheckoutForm.value = it }
            listener()
        }
    }

    /** Sets (or with none clears) the order's job name or PO number, then runs [listener]. */
    fun updateJobInformation(jobName: String?, listener: () -> Unit) {
        requestWithHandler(PaymentServiceV2.UpdateJobInformation(jobName)) {
            mCheckoutForm.value?.apply { guestInfo.jobNameOrPoNumber = jobName?.ifEmpty { null } }?.let { mCheckoutForm.value = it }
            listener()
        }
    }

    fun setDfsUseSelectedStore(useSelectedStore: Boolean, listener: StoreToggleListener?) {
        mCheckoutForm.value?.delivery?.let {
            if (useSelectedStore == it.dfsClosestStore) {
                requestWithHandler(PickUpAndDeliveryServiceV2.DfsUseSelectedStore(useSelectedStore), StoreToggleHandler(this, listener, 0))
            }
        }
    }
}
