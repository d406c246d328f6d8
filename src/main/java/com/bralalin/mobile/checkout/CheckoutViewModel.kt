package com.bralalin.mobile.checkout

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.bralalin.mobile.utils.performCaptcha
import com.melverix.MelveRixActivity
import com.melverix.MelveRixViewModel
import com.melverix.Navigator
import com.melverix.livedata.RequestedLiveData
import com.melverix.livedata.SingleLiveEvent
import com.melverix.performRequest
import core.bralalin.checkout.PaymentService
import core.bralalin.checkout.PickupAndShippingService
import core.bralalin.account.model.AccountAddress
import core.bralalin.checkout.model.CheckoutCard
import core.bralalin.checkout.model.CheckoutDeliveryService
import core.bralalin.checkout.model.CheckoutState
import core.bralalin.checkout.model.DeliveryServiceDTO
import core.bralalin.checkout.model.GiftCard
import core.bralalin.checkout.model.GiftCardStatus
import core.bralalin.checkout.model.PaymentForm
import core.bralalin.checkout.model.ShippingForm
import core.bralalin.checkout.model.ShippingGroup
import core.bralalin.checkout.model.ShippingLine
import core.bralalin.checkout.model.ShippingResponse
import core.bralalin.wallet.VantivService
import core.bralalin.wallet.model.CardType
import core.utils.isNotEmpty
import unnamed.LambdaDispatcher3
import unnamed.SwitchCallbackDispatcher
import unnamed.showToast

class CheckoutViewModel : MelveRixViewModel() {
    var checkoutState: CheckoutState? = null
    private val pickupFormLazy = lazy { RequestedLiveData<ShippingForm>(PickupAndShippingService.StartPickupForm(), this) }
    private val shippingFormLazy = lazy { RequestedLiveData<ShippingForm>(PickupAndShippingService.StartShippingForm(), this) }
    private val paymentFormLazy = lazy { PaymentFormLiveData(this, PaymentService.StartPaymentForm()) }
    /** The payment form's gift cards, as the payment screen lists them (none before the form loads). */
    val billingForm: LiveData<List<GiftCard>> by lazy { paymentForm.map { (it as PaymentForm?)?.giftCards.orEmpty() } }
    /** A new card entered for this order only (it has no cardId until the payment is made). */
    val initialCard = MutableLiveData<CheckoutCard?>()
    /** The new card again, under the name the payment form's card source checks before it takes the form's card. */
    val shippingFormData: MutableLiveData<CheckoutCard?> get() = initialCard
    @Suppress("UNCHECKED_CAST")
    private val mediatorLiveDataLazy = lazy { CheckoutLiveDataFactory(this).invoke() as MediatorLiveData<CheckoutCard?> }
    val shippingGroupEvent = SingleLiveEvent<ShippingGroup>()
    override fun usesSingleQueue() = true

    /** The card the payment uses: the new card, else the form's selected card (none for a total paid in full). */
    val mediatorLiveData: MediatorLiveData<CheckoutCard?> get() = mediatorLiveDataLazy.value
    val pickupForm: RequestedLiveData<ShippingForm> get() = pickupFormLazy.value
    val paymentForm: RequestedLiveData<PaymentForm> get() = paymentFormLazy.value
    val shippingForm: RequestedLiveData<ShippingForm> get() = shippingFormLazy.value

    /**
     * The group is updated in place and re-posted so observers redraw it.
     */
    fun applyShippingResponse(group: ShippingGroup, response: ShippingResponse) {
        // Only a response with an order summary replaces it; if the shipping form has not loaded,
        // the summary is dropped.
        if (response.orderSummary != null)
            shippingForm.value?.apply {
                orderSummary = response.orderSummary
            }?.let { shippingForm.value = it }
        group.updateWithShippingResponse(response)
        shippingGroupEvent.value = group
    }

    fun showPaymentVerificationToast() {
        val toast = paymentForm.value?.verification?.toastMessage
        // A null or empty verification message shows no toast.
        if (toast.isNotEmpty()) {
            showToast(1, toast)
        }
    }

    /** Re-posts the payment form after it was changed in place. */
    fun onPaymentFormChanged() {
        paymentForm.value?.let { paymentForm.value = it }
    }

    /** Takes a shipping form the backend answered with. */
    fun updateShippingForms(form: ShippingForm) {
        shippingForm.value = form
    }

    fun findShippingLine(groupId: String, lineId: String): ShippingLine? = shippingForm.value?.getShippingLine(groupId, lineId)

    /** Puts the edited copy of a line back into its group of the shipping form. */
    fun modifyLine(line: ShippingLine, groupId: String) {
        shippingForm.value?.let { SwitchCallbackDispatcher(3, line, groupId).invoke(it) }
    }

    /** Sends the delivery services chosen on the lines of [groupId]; [onDone] runs once the backend took them. */
    fun selectDeliveryServices(groupId: String, onDone: () -> Unit) {
        val group = shippingForm.value?.findGroupById(groupId) ?: return
        group.deliveryServiceDTOs = group.lines.flatMap { line -> line.shippingDeliveryServices.map { it.toDTO(line.id) } }
        requestWithHandler(PickupAndShippingService.SelectDeliveryServices(group)) { response ->
            group.availableDeliveryDates = response.availableDeliveryDates
            group.validationMessages = response.validationMessages
            response.orderSummary?.let { summary -> shippingForm.value?.orderSummary = summary }
            shippingGroupEvent.value = group
            onDone()
        }
    }

    private fun CheckoutDeliveryService.toDTO(lineId: String?): DeliveryServiceDTO = DeliveryServiceDTO(
        lineId, isSelected, id, selectedOption?.label,
        selectedOption?.followUpDeliveryServices.orEmpty().map { it.toDTO(lineId) }
    )

    /** Accepts the delivery terms of [group]; the group is shown again either way. */
    fun acceptDeliveryTerms(group: ShippingGroup) {
        performRequest(PickupAndShippingService.UpdateDeliveryTerms(group.shippingGroupId), AcceptDeliveryTermsCallback(this, group))
    }

    fun addShippingAddress(groupId: String, address: AccountAddress, onDone: () -> Unit) {
        requestWithHandler(PickupAndShippingService.AddShippingAddress(address, groupId), SwitchCallbackDispatcher(0, this, onDone))
    }

    fun updateShippingAddress(address: AccountAddress, onDone: () -> Unit) {
        requestWithHandler(PickupAndShippingService.UpdateShippingAddress(address), SwitchCallbackDispatcher(0, this, onDone))
    }

    fun addBillingAddress(address: AccountAddress, onDone: () -> Unit) {
        requestWithCallback(PaymentService.AddBillingAddress(address), AddBillingAddressCallback(this, onDone, address))
    }

    /** Bills the order to [address] (one the account already holds). */
    fun selectBillingAddress(address: AccountAddress) {
        requestWithCallback(PaymentService.SelectBillingAddress(address.addressId ?: return), SelectBillingAddressCallback(this))
    }

    /** Saves [phone] on the selected billing address, then runs [onDone]. */
    fun addPhoneToBillingAddress(phone: String, onDone: () -> Unit) {
        val address = paymentForm.value?.selectedAddress ?: return
        requestWithHandler(PaymentService.AddPhoneToBillingAddress(address, phone)) { onDone() }
    }

    /** Pays with a saved [card]; the form takes it as the selected card, then [onDone] runs. */
    fun selectPaymentMethod(card: CheckoutCard, onDone: () -> Unit) {
        val cardId = card.cardId
        if (cardId == null) {
            initialCard.value = card
            onDone()
        } else {
            initialCard.value = null
            requestWithCallback(PaymentService.SelectCard(cardId), SelectPaymentMethodCallback(this, onDone, cardId))
        }
    }

    /**
     * Tokenizes a new card for this order; the card (without an id) becomes the payment's card and
     * [onDone] runs.
     */
    fun addCreditCard(cardNumber: String, cvv: String, cardType: CardType, nameOnCard: String, expiration: String, onDone: () -> Unit) {
        requestWithHandler(VantivService.GetLowValueToken(cardNumber, cvv)) { token ->
            val card = CheckoutCard(nameOnCard, cardType.name, cardNumber, expiration, token, cvv.ifEmpty { null })
            initialCard.value = card
            mediatorLiveData.value = card
            onDone()
        }
    }

    /** Applies a gift card after the captcha check; [onStatus] gets the status the backend answers with. */
    fun checkGiftCardBalance(cardNumber: String, pin: String, onStatus: (GiftCardStatus) -> Unit, presenter: Navigator) {
        presenter.performCaptcha { token -> LambdaDispatcher3(1, this, cardNumber, pin, onStatus).invoke(token) }
    }

    fun removeGiftCard(card: GiftCard) {
        requestWithHandler(PaymentService.RemoveGiftCard(card.sequenceId), SwitchCallbackDispatcher(2, this, card))
    }

    /** Submits the payment; the answer closes the checkout or tells why the payment was not taken. */
    fun submitPayment(form: PaymentService.SubmitPaymentForm, view: View?, activity: MelveRixActivity) {
        requestWithCallback(form, SubmitPaymentCallback(view, activity, this))
    }
}
