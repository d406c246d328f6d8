/*
 * Wraps the payment-step calls of checkout as request objects. Each object's execute makes one
 * Ktor call against a CheckoutService v2 path under bralalinHost() and decodes the response into a
 * model. Most classes extend CheckoutRequest and attach the session header. AddGuestOrderToAccount
 * extends KtorRequest and identifies the order through checkout-service auth plus explicit session
 * and order headers. Some calls turn specific error statuses into results: 204 becomes an empty
 * list or a pass, and 412 on submission switches to reading the order status. SubmitPaymentForm
 * fixes its payload when constructed and makes one more attempt when the first cannot connect.
 */
package core.bralalin.checkout

import co.touchlab.kermit.Logger
import core.bralalin.account.AccountManager
import core.bralalin.account.AccountService
import core.bralalin.account.model.AccountAddress
import core.bralalin.checkout.model.AddGiftCard
import core.bralalin.checkout.model.CheckoutCard
import core.bralalin.checkout.model.OnlinePayType
import core.bralalin.checkout.modelv2.CheckoutOrderSummaryV2
import core.bralalin.checkout.modelv2.CheckoutTaxExemption
import core.bralalin.checkout.modelv2.GiftCardResponseV2
import core.bralalin.checkout.modelv2.NotificationInformation
import core.bralalin.checkout.modelv2.OrderConfirmationV2
import core.bralalin.checkout.modelv2.PaymentDetailsForm
import core.bralalin.checkout.modelv2.PaymentResponse
import core.bralalin.checkout.modelv2.PaymentUpdateV2
import core.bralalin.checkout.modelv2.SubmitCard
import core.bralalin.networking.KtorRequest
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.BralalinService
import core.bralalin.networking.addCheckoutServiceAuth
import core.bralalin.networking.deviceTransactionId
import core.bralalin.networking.getEnvironment
import core.bralalin.utils.DevicePreferences
import core.bralalin.wallet.model.CardType
import core.utils.OS
import core.utils.platform
import core.utils.http.StatusCodeException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import java.net.ConnectException

/**
 * Holds only nested request classes and no state of its own, so each request carries all of its
 * inputs in its own constructor.
 */
object PaymentServiceV2: BralalinService {

    /**
     * Fetches the compact payment form with a GET and decodes it straight into PaymentDetailsForm,
     * with no status-specific handling.
     */
    class StartPaymentForm : CheckoutRequest<PaymentDetailsForm> (
        name = "Load Payment Form"
    ) {
        override suspend fun execute(client: HttpClient): PaymentDetailsForm {
            val response = client.request {
                bralalinHost().appendPath("/CheckoutService/v2/compact/payment")
                method = HttpMethod.Get
                this.addSessionHeader()
            }
            return response.body()
        }
    }

    class GetTaxExemptions : CheckoutRequest<Array<CheckoutTaxExemption>> (
        name = "Get Tax Exemptions"
    ) {
        override suspend fun execute(client: HttpClient): Array<CheckoutTaxExemption> {
            try {
                return client.request {
                    bralalinHost().appendPath("/CheckoutService/v2/compact/payment/tax-exemptions")
                    method = HttpMethod.Get
                    this.addSessionHeader()
                }.body()
            } catch (error: StatusCodeException) {
                // A 204 is treated as there being no exemptions, so the caller gets an empty array
                // rather than a failure. Any other status code is rethrown unchanged.
                if (error.statusCode == 204) {
                    return arrayOf()
                }
                throw error
            }
        }
    }

    class AddBillingAddress(
        val accountAddress: AccountAddress,
    ) : CheckoutRequest<PaymentUpdateV2>(
        name = "Add Billing Address"
    ) {
        override suspend fun execute(client: HttpClient): PaymentUpdateV2 {
            val response = client.request {
                bralalinHost().appendPath("/CheckoutService/v2/compact/payment/billing-addresses")
                method = HttpMethod.Post
                this.addSessionHeader()
                // The address is always sent with force-temporary-address set to false as a query
                // parameter, and the address itself goes in the JSON body.
                parameter("force-temporary-address", false)
                jsonBody(accountAddress)
            }
            return response.body()
        }

    }

    class RemoveGiftCard(
        val giftCardId: String?
    ) : CheckoutRequest<GiftCardResponseV2>(
        name = "Remove Gift Card"
    ) {
        override suspend fun execute(client: HttpClient): GiftCardResponseV2 {
            // A null id fails here with IllegalArgumentException before any request is built, so
            // no DELETE is sent to a path without an id.
            val id = requireNotNull(giftCardId)
            val response = client.request {
                bralalinHost().appendPath("/CheckoutService/v2/compact/payment/gift-cards/$id")
                method = HttpMethod.Delete
                this.addSessionHeader()
            }
            return response.body()
        }
    }

    class ApplyGiftCard(
        cardNumber: String,
        pin: String,
        val recaptchaToken: String
    ) : CheckoutRequest<GiftCardResponseV2>(
        name = "Add Gift Card"
    ) {
        /**
         * Number and pin are combined into the request body once, at construction. They are not
         * kept as separate properties.
         */
        val giftCard = AddGiftCard(cardNumber, pin)
        override suspend fun execute(client: HttpClient): GiftCardResponseV2 {
            val response = client.request {
                bralalinHost().appendPath("/CheckoutService/v2/compact/payment/gift-cards")
                method = HttpMethod.Post
                this.addSessionHeader()
                // The recaptcha token travels as a header rather than inside the gift card body.
                header("captchaData", recaptchaToken)
                // Only iOS reports "IOS"; every other platform value reports "ANDROID".
                header("captchaType", if (platform == OS.IOS) "IOS" else "ANDROID")
                jsonBody(giftCard)
            }
            return response.body()
        }
    }

    class SelectCard(
        val cardId: String
    ) : CheckoutRequest<PaymentUpdateV2>(name = "Select Payment Method") {

        override suspend fun execute(client: HttpClient): PaymentUpdateV2 {
            val response =
                client.request {
                    bralalinHost().appendPath("/CheckoutService/v2/compact/payment/selected-card-id")
                    method = HttpMethod.Put
                    this.addSessionHeader()
                    // The selected card id is sent as a text body on a PUT rather than as JSON or
                    // a path segment. The server's updated payment state comes back as
                    // PaymentUpdateV2.
                    textBody(cardId, true)
                }
            return response.body()
        }
    }

    class SelectBillingAddress(
        val addressId: String,
    ) : CheckoutRequest<PaymentUpdateV2>(
        name = "Select Billing Address"
    ) {
        override suspend fun execute(client: HttpClient): PaymentUpdateV2 {
            val response = client.request {
                bralalinHost().appendPath("/CheckoutService/v2/compact/payment/selected-billing-address-id")
                method = HttpMethod.Put
                this.addSessionHeader()
                // Works like SelectCard, but the address id goes to the
                // selected-billing-address-id path.
                textBody(addressId, true)
            }
            return response.body()
        }

    }

    class UpdateOrderNotificationInformation(
        val email: String,
        val phoneNumber: String,
        val textOptIn: Boolean,
    ) : CheckoutRequest<Unit>(
        name = "Update Notification Information"
    ) {

        /**
         * Returns Unit and never reads the response body, so only a thrown exception signals
         * failure. Email, phone and opt-in flag are wrapped together in one JSON object.
         */
        override suspend fun execute(client: HttpClient) {
            client.request {
                bralalinHost().appendPath("/CheckoutService/v2/compact/payment/order-notification")
                method = HttpMethod.Put
                this.addSessionHeader()
                jsonBody(NotificationInformation(email, phoneNumber, textOptIn))
            }
        }
    }

    class SubmitPaymentForm (
        card: CheckoutCard?,
        encryptedSecurityCode: String?,
        cardBin: String?,
        enableLoyalty: Boolean
    ) : CheckoutRequest<PaymentResponse>(
        name = "Submit Payment"
    ){

        /**
         * The payload is chosen once, at construction. No card gives an empty SubmitCard. A card
         * without cardId is a newly entered card: its name, token and cvv are sent, and saveCard
         * follows enableLoyalty. A card with cardId is saved: name and token are left null,
         * encryptedSecurityCode is sent as the cvv, and saveCard is always false.
         */
        val submitCard: SubmitCard = if (card == null) {
            SubmitCard()
        } else if (card.cardId == null) {
            // cardBin becomes the financing option only when the card type enum reports financing
            // options. A non-null cardBin on a card type without them, or with a null enum, still
            // yields a null financingOptionId.
            SubmitCard(
                financingOptionId = if (cardBin == null || !(card.cardTypeEnum?.hasFinancingOptions ?: false)) null else cardBin,
                nameOnCard = card.nameOnCard,
                lowValueToken = card.lowValueToken,
                expirationDate = card.expirationDate,
                onlinePaymentApp = OnlinePayType.NONE.rawValue,
                cardType = card.cardType,
                lastFour = card.lastFour,
                cvv = card.cvv,
                saveCard = enableLoyalty
            )
        } else {
             SubmitCard(
                 financingOptionId = if (cardBin == null || !(card.cardTypeEnum?.hasFinancingOptions ?: false)) null else cardBin,
                 nameOnCard = null,
                 lowValueToken = null,
                 expirationDate = card.expirationDate,
                 onlinePaymentApp = OnlinePayType.NONE.rawValue,
                 cardType = card.cardType,
                 lastFour = card.lastFour,
                 cvv = encryptedSecurityCode,
                 saveCard = false
             )
        }

        override suspend fun execute(client: HttpClient): PaymentResponse {
            // fromName can return null, and then the financing check below is skipped entirely.
            val cardType = CardType.fromName(submitCard.cardType)
            if (cardType != null && cardType.hasFinancingOptions && submitCard.financingOptionId == null) {
                Logger.e("PaymentService") { "financingOptionId is missing. PaymentService will pick one for the client.Client should send it when applicable to ensure correct behavior" }
                // A missing financing option on a card type that supports one is always logged.
                // Outside PROD it also throws IllegalStateException before any request is sent,
                // while in PROD the submission goes ahead.
                if (getEnvironment() != MenardEnvironment.PROD){
                    throw IllegalStateException("financingOptionId is missing. PaymentService will pick one for the client.Client should send it when applicable to ensure correct behavior")
                }
            }

            // an attempt that fails to connect is retried once
            val response = try {
                finishPayment(client)
            } catch (error: ConnectException) {
                // Only a failed connection, which sends nothing, triggers exactly one more call.
                // Any other exception, and one from the second attempt, reaches the caller.
                finishPayment(client)
            }
            // The check is a substring match, so any status value containing "success" counts.
            // Success clears the stored favorite store. Any other status requires a redirectUrl,
            // and a null one throws IllegalArgumentException after the response has already been
            // received.
            if (response.status.value.contains("success")){
                DevicePreferences.favoriteStore = null
            } else {
                requireNotNull(response.redirectUrl)
            }
            return response
        }

        /**
         * Posts the prepared submitCard as JSON. deviceTransactionId() is evaluated inside the
         * request builder, so it is called again on each attempt, including the retry in execute.
         */
        suspend fun finishPayment(client: HttpClient): PaymentResponse {
            try {
                val response = client.request {
                    bralalinHost().appendPath("/CheckoutService/v2/compact/payment")
                    method = HttpMethod.Post
                    this.addSessionHeader()
                    parameter("device-transaction-id", deviceTransactionId())
                    jsonBody(submitCard)
                }
                return response.body()
            } catch (error: StatusCodeException) {
                // on 412 the result is read from the order status
                if (error.statusCode == 412){
                    // The order status is decoded as a PaymentResponse too, so execute applies the
                    // same success and redirect checks to it as to a direct reply.
                    val response = client.request {
                        bralalinHost().appendPath("/CheckoutService/v2/compact/payment/order-status")
                        method = HttpMethod.Get
                        this.addSessionHeader()
                    }
                    return response.body()
                }
                throw error
            }
        }
    }

    class ValidateAuthCardPin(
        val cardId: String,
        val pin: String,
    ) : CheckoutRequest<Unit>(
        name = "Authorize Card"
    ) {
        /**
         * Replaces the base error message with a fixed text for any failure of this request.
         */
        override fun errorMessage(): String {
            return "Authorized Card Pin is invalid"
        }

        override suspend fun execute(client: HttpClient) {
            try {
                val response = client.request {
                    bralalinHost().appendPath("/CheckoutService/v2/compact/payment/credit-cards/$cardId/code")
                    method = HttpMethod.Post
                    this.addSessionHeader()
                    // The pin is set as the raw body, without the JSON or text helpers the other
                    // requests use.
                    setBody(pin)
                }
                val result: Boolean = response.body()
                // A decoded false fails require with IllegalArgumentException, so an invalid pin
                // surfaces as an exception and not as a return value.
                require(result)
            } catch (error: StatusCodeException) {
                // 204 means valid
                if (error.statusCode == 204){
                    return
                }
                throw error
            }
        }
    }

    class AddGuestOrderToAccount(
        order: OrderConfirmationV2
    ) : KtorRequest<Unit>(
        description = "Associate Order with your Account"
    ) {
        /**
         * These values are copied out of the confirmation at construction, so later changes to
         * that object don't affect the request.
         */
        val orderId = order.orderId
        val orderRand = order.orderRandomizer
        val checkoutSessionId = order.checkoutSessionId

        override suspend fun execute(client: HttpClient) {
            // Both the randomizer and the session id must be non-null before anything is sent, and
            // a null one throws IllegalArgumentException. The order id is passed through without
            // such a check.
            val rand = requireNotNull(orderRand)
            val sessionId = requireNotNull(checkoutSessionId)
            client.request {
                bralalinHost().appendPath("/CheckoutService/v2/associate-order-with-account")
                method = HttpMethod.Post
                this.addCheckoutServiceAuth()
                header("checkout-session-id", sessionId)
                header("order-id", orderId)
                header("order-rand", rand)
                // The guest account id is read from AccountManager at send time, not captured at
                // construction.
                header("guest-account-id", AccountManager.guestAccountId)
            }
            // Reached only when the association request did not throw. It starts a refresh of the
            // managed account and ignores the result.
            AccountService.UpdateManagedAccount().uponResponse { }
        }
    }

    class UpdateTextOptInStatus(
        val optIn: Boolean
    ) : CheckoutRequest<Unit>(
        name = "Update Notification Information"
    ) {
        override suspend fun execute(client: HttpClient) {
            client.request {
                bralalinHost().appendPath("/CheckoutService/v2/compact/payment/opt-in-all")
                method = HttpMethod.Put
                this.addSessionHeader()
                // The opt-in flag travels as a query parameter on a PUT, with no body.
                parameter("text-message-opt-in-all", optIn)
            }
        }
    }

    class UpdateJobInformation(val jobName: String?) : CheckoutRequest<Unit>(
        name = "Update Business Information"
    ) {
        override suspend fun execute(client: HttpClient) {
            client.request {
                bralalinHost().appendPath("/CheckoutService/v2/compact/payment/job-information")
                // Both null and an empty string clear the job information with a DELETE that
                // carries no parameter. Any other value is PUT as the job-name-po-number
                // parameter; for example "Job 12" becomes a PUT with that query value.
                if (jobName.isNullOrEmpty()) {
                    method = HttpMethod.Delete
                } else {
                    method = HttpMethod.Put
                    parameter("job-name-po-number", jobName)
                }
                this.addSessionHeader()
            }
        }

    }

    class SelectTaxExemptCode(
        val taxExemptCode: String?
    ) : CheckoutRequest<CheckoutOrderSummaryV2>(name = "Select Tax Exemption") {

        override suspend fun execute(client: HttpClient): CheckoutOrderSummaryV2 {
            val response =
                client.request {
                    bralalinHost()
                    appendPath("/CheckoutService/v2/compact/payment/selected-tax-exemption-code")
                    this.addSessionHeader()
                    // Only null clears the exemption with a DELETE. An empty string still goes out
                    // as a PUT with an empty text body, unlike the empty-string handling in
                    // UpdateJobInformation. Both branches decode the reply as a refreshed
                    // CheckoutOrderSummaryV2.
                    if(taxExemptCode == null) {
                        method = HttpMethod.Delete
                    } else {
                        method = HttpMethod.Put
                        textBody(taxExemptCode, true)
                    }
                }

            return response.body()
        }
    }
}
