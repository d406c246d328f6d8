/*
 * Wraps the guest account's payment-method endpoints as request classes. Each request sends its
 * HTTP call through the shared client, then mirrors the result into AccountManager's in-memory
 * account and quick tender. Every path is built from AccountManager.guestAccountId, so that id
 * must be set before execute runs. Adding or editing a card may first update the billing address
 * and may then call SaveQuickTender. Failures in those side calls are swallowed, so the main card
 * call still decides the outcome.
 */
package core.bralalin.wallet

import co.touchlab.kermit.Logger
import core.bralalin.account.AccountManager
import core.bralalin.account.AddressService
import core.bralalin.account.AuthenticationService
import core.bralalin.account.GimliRequest
import core.bralalin.account.GimliService
import core.bralalin.account.model.AccountAddress
import core.bralalin.account.model.GuestAccount
import core.bralalin.account.settings
import core.bralalin.networking.deviceTransactionIdProvider
import core.bralalin.wallet.model.AddCreditCardResponse
import core.bralalin.wallet.model.CreateManagedPaymentTenderBarcodeResponse
import core.bralalin.wallet.model.CreditCard
import core.utils.OS
import core.utils.platform
import core.utils.http.json
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Holds no state of its own; each nested class is a request that is built with its inputs and then
 * executed once against a client.
 */
object TendieService : GimliService {

    // sets the quick tender that is on the server
    class SaveQuickTender(val creditCard: CreditCard?) : GimliRequest<Unit>("Save Preferred In-Store Card") {
        /**
         * The local quick tender is changed only after the PATCH returns without throwing, so a
         * failed request leaves the local state as it was.
         */
        override suspend fun execute(client: HttpClient) {
            client.request {
                configure(true)
                appendPath("/Gimli/services/cxf/rest/v4/guestAccount/${AccountManager.guestAccountId}/tender")
                method = HttpMethod.Patch
                emailParam()
                // With a null card Ktor adds no tenderId parameter, because parameter skips null
                // values; the local quick tender is then cleared as well.
                parameter("tenderId", creditCard?.creditTenderId)
            }

            AccountManager.setQuickTender(creditCard)
            AccountManager.guestAccount?.quickAccessTenderId = creditCard?.creditTenderId
        }
    }

    class GetTenders : GimliRequest<GuestAccount>("Get Payment Methods") {
        override suspend fun execute(client: HttpClient): GuestAccount {
            // The session is saved only when both hold: apply-and-buy ids are stored and a guest
            // is signed in.
            if (ApplyAndBuyManager.hasStoredIds() && AccountManager.isGuestSignedIn()) {
                // a failed session save is only logged, the tenders are still loaded
                try {
                    ApplyAndBuyService.SaveSession().execute(client)
                } catch (e: Exception) {
                    Logger.e(e, "KTOR") { e.message.orEmpty() }
                }
            }

            // The result is the whole guest account fetched with the tender parts, not just a list
            // of cards.
            return AuthenticationService.GetAccountSecure(parts = AuthenticationService.tenderParts).execute(client)
        }
    }

    class SavePreferredOnlineCard(val tenderId: String) : GimliRequest<Unit>("Save Preferred Card") {
        override suspend fun execute(client: HttpClient) {
            client.request {
                configure(true)
                // Marks the given tender as the preferred online card; nothing local is updated
                // here, so callers must refresh the account to see the change.
                appendPath("/Gimli/services/cxf/rest/v4/guestAccount/${AccountManager.guestAccountId}/tender/$tenderId/preferredPayment")
                method = HttpMethod.Post
                emailParam()
            }
        }
    }

    class DeletePaymentMethod(val creditCard: CreditCard) : GimliRequest<Unit>("Remove Payment Method") {
        override suspend fun execute(client: HttpClient) {
            // delete item on the server
            client.request {
                configure(true)

                // path is different for piscable cards vs. normal credit cards
                if (creditCard.authorizingGuestAccountId == null) {
                    appendPath("/Gimli/services/cxf/rest/v4/guestAccount/${AccountManager.guestAccountId}/tender/creditCard/${creditCard.creditTenderId}")
                } else {
                    appendPath("/Gimli/services/cxf/rest/v4/guestAccount/${AccountManager.guestAccountId}/authTender/${creditCard.creditTenderId}")
                    header("authUserId", creditCard.authUserId)
                }

                method = HttpMethod.Delete
                emailParam()
            }

            // delete instore quick tender
            if (creditCard.preferredInStoreCard) {
                AccountManager.setQuickTender(null)
                AccountManager.guestAccount?.quickAccessTenderId = null
            }

            // delete item locally
            AccountManager.guestAccount?.run {
                // filterNot compares with equals, so every card equal to the deleted one is
                // dropped, not just the first match.
                creditCardDTOs = creditCardDTOs.filterNot { card -> card == creditCard }
            }

            // decrease card count locally
            if (creditCard.isCardTypePiscable()) {
                with(settings) {
                    // The stored count is floored at zero; for example, a stored 0 becomes max(-1,
                    // 0) = 0 instead of going negative.
                    putInt("auth_cards_count", Integer.max(getInt("auth_cards_count", 0) - 1, 0))
                }
            }
        }
    }

    class EditPaymentMethod(val creditCard: CreditCard, val address: AccountAddress, val updateAddress: Boolean) : GimliRequest<Unit>("Edit Credit Card")  {
        override suspend fun execute(client: HttpClient) {
            // update address if requested; a failure here does not stop the card update
            if (updateAddress) {
                try {
                    AddressService.UpdateAccountAddress(address).execute(client)
                } catch (e: Exception) {
                }
            }

            // update credit card
            client.request {
                configure(true)
                appendPath("/Gimli/services/cxf/rest/v4/guestAccount/${AccountManager.guestAccountId}/tender/creditCard/${creditCard.creditTenderId}")
                method = HttpMethod.Put
                emailParam()
                formBody = Parameters.build {
                    // The card is sent as a JSON string inside a form field, not as a JSON request
                    // body.
                    append("gimliCreditCardDTO", json.encodeToString(creditCard))
                    // the address is sent in map notation, not as a JSON document
                    append("billingAddress", json.encodeToJsonElement(address).jsonObject.toMap().toString())
                    // The device transaction id field is added only when the provider returns a
                    // non-null value.
                    deviceTransactionIdProvider()?.let {
                        append("device-transaction-id", it)
                    }
                }
            }

            // removes the quick tender when the card is no longer piscable
            if (!creditCard.isPiscable && creditCard.preferredInStoreCard) {
                try {
                    SaveQuickTender(null).execute(client)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                }
            }
        }
    }

    // adds a credit card and returns the server's response
    class AddPaymentMethod(val creditCard: CreditCard, val cardNumber: String, val address: AccountAddress, val updateAddress: Boolean, val captchaToken: String, val saveAsQuickTender: Boolean) : GimliRequest<AddCreditCardResponse>("Add Credit Card") {
        override suspend fun execute(client: HttpClient): AddCreditCardResponse {
            // update address if requested; a failure here does not stop adding the card
            if (updateAddress) {
                try {
                    AddressService.UpdateAccountAddress(address).execute(client)
                } catch (e: Exception) {
                }
            }

            // get low value token from Vantiv for server
            val lowValueToken = VantivService.GetLowValueToken(
                cardNumber = cardNumber,
                cvv = creditCard.cvv!!
            ).execute()

            val response = client.request {
                configure(true)
                appendPath("/Gimli/services/cxf/rest/v4/guestAccount/${AccountManager.guestAccountId}/tender/creditCard")
                method = HttpMethod.Post
                formBody = Parameters.build {
                    // The server gets a copy of the card that carries the low value token; the
                    // caller's creditCard is left unchanged.
                    append("gimliCreateCreditCardDTO", json.encodeToString(creditCard.copy(lowValueToken = lowValueToken)))
                    // the address is sent in map notation, not as a JSON document
                    append("billingAddress", json.encodeToJsonElement(address).jsonObject.toMap().toString())
                    deviceTransactionIdProvider()?.let {
                        append("device-transaction-id", it)
                    }
                }

                emailParam()
                // iOS sends the INVISIBLE captcha type, and every other platform sends ANDROID,
                // with the token passed alongside.
                parameter("captchaType", if (platform == OS.IOS) "INVISIBLE" else "ANDROID")
                parameter("captchaData", captchaToken)
            }.body<AddCreditCardResponse>()

            // A card is made the quick tender only when the caller asked for it and the server
            // approved the card.
            if (saveAsQuickTender && response.isApproved) {
                try {
                    // The copy takes the id the server just assigned, so SaveQuickTender sends and
                    // stores the new tender id.
                    val savedTender = creditCard.copy(creditTenderId = response.creditCardId)
                    SaveQuickTender(savedTender).execute(client)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                }
            }

            return response
        }
    }

    // gets the barcode
    class GetPaymentBarcode(val creditTenderId: String, val authorizedUserId: String?) : GimliRequest<CreateManagedPaymentTenderBarcodeResponse>("Get Payment Barcode")  {
        override suspend fun execute(client: HttpClient): CreateManagedPaymentTenderBarcodeResponse {
            val response = client.request {
                configure(true)
                appendPath("/Gimli/services/cxf/rest/v4/guestAccount/${AccountManager.guestAccountId}/tender/$creditTenderId/barcode")
                method = HttpMethod.Post
                emailParam()
                // Ktor omits authorizedUserId when it is null, which is the case for the guest's
                // own card.
                parameter("authorizedUserId", authorizedUserId)
            }.body<CreateManagedPaymentTenderBarcodeResponse>()

            return response
        }
    }
}
