/*
 * Wraps the checkout payment endpoints as request objects. Each nested CheckoutRequest captures
 * its inputs in the constructor, and its request(client) builds an HttpRequestBuilder from
 * applyEnvironment(), a payment path, a method and the session header before it decodes the reply.
 * For guest sessions, the address and phone requests also write their changes through
 * AccountManager. SubmitPaymentForm ties several calls together: it builds the tender when
 * constructed, then may validate a PIN through ValidateBigCardPin or tokenize it with
 * VantivService, and finally posts the payment.
 */
package core.bralalin.checkout

import co.touchlab.kermit.Logger

import core.bralalin.account.AccountManager
import core.bralalin.account.AccountService
import core.bralalin.account.model.AccountAddress
import core.bralalin.checkout.model.AddGiftCard
import core.bralalin.checkout.model.CheckoutCard
import core.bralalin.checkout.model.CheckoutPaymentStatus
import core.bralalin.checkout.model.GiftCardResponse
import core.bralalin.checkout.model.GmasTenderDTO
import core.bralalin.checkout.model.PaymentForm
import core.bralalin.checkout.model.PaymentOrderSummary
import core.bralalin.checkout.model.PaymentUpdate
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.BralalinService
import core.bralalin.networking.accertifyTokenProvider
import core.bralalin.networking.environment
import core.bralalin.wallet.VantivService
import core.bralalin.wallet.model.CardType
import core.utils.OS
import core.utils.anyEndsWith
import core.utils.hasText
import core.utils.http.StatusCodeException
import core.utils.platform

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import java.net.ConnectException

/**
 * Holds no state of its own, so every call's data lives in the nested request instance that makes
 * it.
 */
object PaymentService : BralalinService {

    /**
     * Uses the same path that finishPayment later POSTs to, but with GET it only reads the current
     * payment form.
     */
    class StartPaymentForm : CheckoutRequest<PaymentForm>("Load Payment Form") {
        override suspend fun request(client: HttpClient): PaymentForm {
            val builder = HttpRequestBuilder().apply {
                applyEnvironment().appendPath("/CheckoutService/rest/v1/payment")
                method = HttpMethod.Get
                addSessionHeader()
            }
            return client.request(builder).body()
        }
    }

    class AddBillingAddress(val accountAddress: AccountAddress) : CheckoutRequest<PaymentUpdate>("Add Billing Address") {
        override suspend fun request(client: HttpClient): PaymentUpdate {
            val builder = HttpRequestBuilder().apply {
                applyEnvironment().appendPath("/CheckoutService/rest/v1/payment/billing-addresses")
                method = HttpMethod.Post
                addSessionHeader()
                parameter("force-temporary-address", false)
                setJsonBody(accountAddress)
            }
            val result = client.request(builder).body<PaymentUpdate>()
            // This runs after the server has accepted the address. A reply without
            // selectedBillingAddressId throws IllegalArgumentException even though the address
            // exists on the server, and the caller's object then keeps its old addressId.
            accountAddress.addressId = requireNotNull(result.selectedBillingAddressId)
            // The address is saved locally only for guest sessions, and it carries the
            // server-assigned id set just above.
            if (AccountManager.isGuestSignedIn()) {
                AccountManager.saveAddress(accountAddress)
            }
            return result
        }
    }

    class SelectBillingAddress(val addressId: String) : CheckoutRequest<PaymentUpdate>("Select Billing Address") {
        override suspend fun request(client: HttpClient): PaymentUpdate {
            val builder = HttpRequestBuilder().apply {
                applyEnvironment().appendPath("/CheckoutService/rest/v1/payment/selected-billing-address-id")
                method = HttpMethod.Put
                addSessionHeader()
                setTextBody(addressId, true)
            }
            return client.request(builder).body()
        }
    }

    class AddPhoneToBillingAddress(val address: AccountAddress, val phoneNumber: String) :
        CheckoutRequest<Unit>("Add phone number") {
        override suspend fun request(client: HttpClient): Unit {
            val builder = HttpRequestBuilder().apply {
                applyEnvironment().appendPath("/CheckoutService/rest/v1/payment/billing-addresses/${address.addressId}/phone-number")
                method = HttpMethod.Put
                addSessionHeader()
                setBody(phoneNumber)
            }
            // The reply body is never read. If the request throws, the guest's local address keeps
            // its old phone number, because the update below runs only after the call returns.
            client.request(builder)
            if (AccountManager.isGuestSignedIn()) {
                address.phoneNumber = phoneNumber
                AccountManager.saveAddress(address)
            }
        }
    }

    class SelectCard(val cardId: String) : CheckoutRequest<PaymentUpdate>("Select Payment Method") {
        override suspend fun request(client: HttpClient): PaymentUpdate {
            val builder = HttpRequestBuilder().apply {
                applyEnvironment().appendPath("/CheckoutService/rest/v1/payment/selected-card-id")
                method = HttpMethod.Put
                addSessionHeader()
                setTextBody(cardId, true)
            }
            return client.request(builder).body()
        }
    }

    class SelectTaxExemptCode(val taxExemptCode: String?) : CheckoutRequest<PaymentOrderSummary>("Select Tax Exemption") {
        override suspend fun request(client: HttpClient): PaymentOrderSummary {
            val builder = HttpRequestBuilder().apply {
                applyEnvironment()
                appendPath("/CheckoutService/rest/v1/payment/selected-ttr-tax-exemption-code")
                addSessionHeader()
                // A null code removes the exemption with DELETE and sends no body. A code such as
                // "X1" is set with PUT and sent as text.
                if (taxExemptCode == null) {
                    method = HttpMethod.Delete
                } else {
                    method = HttpMethod.Put
                    setTextBody(taxExemptCode, true)
                }
            }
            return client.request(builder).body()
        }
    }

    /**
     * Used from SubmitPaymentForm.request, which calls request(client) directly and treats any
     * status name other than "success" as a refusal.
     */
    class ValidateBigCardPin(
        val cardId: String,
        val pin: String
    ) : CheckoutRequest<CheckoutPaymentStatus>(null) {
        override suspend fun request(client: HttpClient): CheckoutPaymentStatus {
            val builder = HttpRequestBuilder().apply {
                applyEnvironment().appendPath("/CheckoutService/rest/v1/payment/credit-cards/$cardId/code")
                method = HttpMethod.Post
                addSessionHeader()
                // The PIN goes out as the raw request body, not wrapped in JSON.
                setBody(pin)
            }
            return client.request(builder).body()
        }
    }

    class ApplyGiftCard(cardNumber: String, pin: String, val recaptchaToken: String) :
        CheckoutRequest<GiftCardResponse>("Add Gift Card") {
        /**
         * The card number and PIN are packed into AddGiftCard at construction and are not kept as
         * separate properties.
         */
        private val giftCard = AddGiftCard(cardNumber, pin)

        override suspend fun request(client: HttpClient): GiftCardResponse {
            val builder = HttpRequestBuilder().apply {
                applyEnvironment().appendPath("/CheckoutService/rest/v1/payment/gift-cards")
                method = HttpMethod.Post
                addSessionHeader()
                header("captchaData", recaptchaToken)
                // iOS builds send the captcha type "INVISIBLE", and every other platform sends
                // "ANDROID".
                header("captchaType", if (platform == OS.IOS) "INVISIBLE" else "ANDROID")
                setJsonBody(giftCard)
            }
            return client.request(builder).body()
        }
    }

    class RemoveGiftCard(val giftCardId: String?) : CheckoutRequest<GiftCardResponse>("Remove Gift Card") {
        override suspend fun request(client: HttpClient): GiftCardResponse {
            // A null id fails here with IllegalArgumentException before any network call is made.
            val id = requireNotNull(giftCardId)
            val builder = HttpRequestBuilder().apply {
                applyEnvironment().appendPath("/CheckoutService/rest/v1/payment/gift-cards/$id")
                method = HttpMethod.Delete
                addSessionHeader()
            }
            return client.request(builder).body()
        }
    }

    /**
     * Submits the payment with the selected tender. An attempt that fails to connect is tried once more.
     */
    class SubmitPaymentForm(
        card: CheckoutCard?,
        cvv: String?,
        financingOptionId: String?,
        val pin: String?,
        isSaving: Boolean,
        val textPhoneNumber: String?,
        val jobNameOrPoNumber: String?
    ) : CheckoutRequest<CheckoutPaymentStatus>("Submit Payment") {

        /**
         * Picks one of three tender shapes. With no card, the payment is gift cards only. A card
         * without a cardId is built from its own fields, and the cvv argument is ignored. A card
         * with a cardId uses the arguments that were passed in.
         */
        private fun buildTender(
            card: CheckoutCard?,
            cvv: String?,
            financingOptionId: String?,
            isSaving: Boolean
        ): GmasTenderDTO {
            if (card == null) return GmasTenderDTO.GIFT_CARD_ONLY
            if (card.cardId == null) {
                val cardType = card.cardTypeEnum
                // The card's own cvv is sent only when it has text and the type is BIGCARD or
                // CONTRACTOR. For example, a BIGCARD with cvv "123" sends "123", while the same
                // card with a blank cvv sends null.
                val cvvRequired = card.cvv.hasText() && (cardType == CardType.BIGCARD || cardType == CardType.CONTRACTOR)
                return GmasTenderDTO(
                    card.lowValueToken,
                    card.expirationDate,
                    card.cardType,
                    financingOptionId,
                    card.nameOnCard,
                    isSaving,
                    requireNotNull(card.lastFour),
                    if (cvvRequired) card.cvv else null
                )
            }
            // A card that has a cardId is sent with the cvv and financing option passed in.
            return GmasTenderDTO(card, cvv, financingOptionId)
        }

        /**
         * Built eagerly, so a missing lastFour fails when the request object is constructed, not
         * when it runs. request may later overwrite tender.lowValueToken.
         */
        val tender: GmasTenderDTO = buildTender(card, cvv, financingOptionId, isSaving)

        override suspend fun request(client: HttpClient): CheckoutPaymentStatus {
            val cardType = CardType.fromName(tender.cardType)
            // A card type with financing options but no financingOptionId only logs a warning in
            // PROD. In any other environment, error() throws IllegalStateException before anything
            // is sent.
            if (cardType != null && cardType.hasFinancingOptions && tender.financingOptionId == null) {
                Logger.w("PaymentService", null) {
                    "financingOptionId is missing. PaymentService will pick one for the client." +
                    "Client should send it when applicable to ensure correct behavior"
                }
                if (environment != MenardEnvironment.PROD) error(
                    "financingOptionId is missing. " +
                    "PaymentService will pick one for the client." +
                    "Client should send it when applicable to ensure correct behavior"
                )
            }
            // PIN handling runs only for a non-blank PIN on a tender that has a gmasTenderId. For
            // example, "1234" (4 characters) goes to ValidateBigCardPin, and a refused status is
            // returned without submitting. A 16-character value is instead tokenized, and the
            // token replaces the tender's lowValueToken before submission.
            if (!pin.isNullOrBlank() && tender.gmasTenderId != null) {
                if (pin.length <= 10) { // short pins are checked by the checkout service
                    val status = ValidateBigCardPin(tender.gmasTenderId, pin).request(client)
                    if (!status.name.equals("success", ignoreCase = true)) return status
                } else { // longer values are tokenized with Vantiv
                    val token = VantivService.GetLowValueToken(pin, "").execute()
                    tender.lowValueToken = token
                }
            }
            // Only a failed connection, which sends nothing, triggers exactly one more attempt; any
            // other exception, and one from the second attempt, reaches the caller. Each attempt
            // calls accertifyTokenProvider() again for its device-transaction-id.
            return try {
                finishPayment(client)
            } catch (e: ConnectException) {
                finishPayment(client)
            }
        }

        /**
         * Posts the tender once. A StatusCodeException is turned into success only when a redirect
         * points at confirmation, and success then triggers the guest text-phone update.
         */
        private suspend fun finishPayment(client: HttpClient): CheckoutPaymentStatus {
            val resp = try {
                val builder = HttpRequestBuilder().apply {
                    applyEnvironment().appendPath("/CheckoutService/rest/v1/payment")
                    method = HttpMethod.Post
                    addSessionHeader()
                    // Ktor's header() adds nothing for a null value, so a null textPhoneNumber or
                    // jobNameOrPoNumber leaves that header out, and email-contact is always left
                    // out.
                    header("text-phone-number", textPhoneNumber)
                    header("email-contact", null)
                    header("job-name-or-po-number", jobNameOrPoNumber)
                    parameter("device-transaction-id", accertifyTokenProvider())
                    setJsonBody(tender)
                }
                client.request(builder).body<CheckoutPaymentStatus>()
            } catch (e: StatusCodeException) {
                // the redirect header may arrive in either spelling
                val redirects = (e.headers["checkout-redirect"] ?: emptyList())
                    .union(e.headers["Checkout-Redirect"] ?: emptyList())
                    .toList()
                // union also removes a value that arrives under both spellings. If any redirect
                // ends with "CONFIRMATION", the error becomes a synthetic status ("success",
                // "Success", null). Otherwise the original exception is rethrown.
                if (redirects.anyEndsWith("CONFIRMATION")) {
                    CheckoutPaymentStatus("success", "Success", null)
                } else throw e
            }
            // This also runs for the synthetic success built from a redirect. It fires only when
            // the user supplied a text phone, is a guest, and has no stored text-message phone
            // yet.
            if (resp.name.equals("success", ignoreCase = true) && textPhoneNumber.hasText()) {
                if (AccountManager.isGuestSignedIn()
                    && AccountManager.getTextMessagePhone().isNullOrEmpty()
                ) {
                    // The update's result is ignored by the empty handler, so a failure there does
                    // not change the payment status returned below.
                    AccountService.UpdateTextPhoneNumber(textPhoneNumber!!).uponResponse { }
                }
            }
            return resp
        }
    }
}
