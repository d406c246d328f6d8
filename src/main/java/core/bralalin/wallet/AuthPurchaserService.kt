/*
 * Builds and sends the Gimli REST calls that list, add, edit and delete the authorized purchasers
 * of the current guest account, and that verify a purchaser PIN. Each nested request is a
 * GimliRequest whose execute builds an HttpRequestBuilder, calls configureRequest(true), appends a
 * path containing AccountManager.guestAccountId, sets the HTTP method, calls addEmailParam and
 * sends the request through the given HttpClient. The account id is read when execute runs, not
 * when the request object is created, so a request always targets the account that is current at
 * send time. Only the list request reads a response body; the other requests discard the response.
 */
package core.bralalin.wallet

import core.bralalin.account.AccountManager
import core.bralalin.account.GimliRequest
import core.bralalin.account.GimliService
import core.bralalin.networking.accertifyTokenProvider
import core.bralalin.wallet.model.AuthorizationInfoDTO
import core.bralalin.wallet.model.AuthorizedUser
import core.bralalin.wallet.model.CreditCard
import core.bralalin.wallet.model.TenderHolderDTO
import core.utils.http.json
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.ParametersBuilder

/**
 * Gimli service for managing the authorized purchasers of the current guest account.
 */
internal object AuthPurchaserService : GimliService {

    class GetAuthPurchasers : GimliRequest<AuthorizationInfoDTO>("Get Authorized Purchasers") {
        override suspend fun execute(client: HttpClient): AuthorizationInfoDTO {
            val requestBuilder = HttpRequestBuilder().apply {
                configureRequest(true)
                appendPath(
                    "/Gimli/services/cxf/rest/v4/guestAccount/${AccountManager.guestAccountId}/authorizedUsers"
                )
                method = HttpMethod.Get
                addEmailParam()
            }
            // The response body is decoded as a TenderHolderDTO wrapper, and only its
            // authorizePageDTO field is returned, so callers get the page object without the outer
            // holder.
            val tender = HttpStatement(requestBuilder, client).execute().body<TenderHolderDTO>()
            return tender.authorizePageDTO
        }
    }

    class AddAuthPurchaser(val purchaser: AuthorizedUser) : GimliRequest<Unit>("Add Authorized Purchaser") {
        override suspend fun execute(client: HttpClient) {
            val requestBuilder = HttpRequestBuilder().apply {
                configureRequest(true)
                appendPath(
                    "/Gimli/services/cxf/rest/v4/guestAccount/${AccountManager.guestAccountId}/authorizedUser"
                )
                method = HttpMethod.Post
                // The purchaser is serialized to JSON with the shared json instance and sent as
                // the form field authorizedUser. A device-transaction-id field is added only when
                // accertifyTokenProvider returns a non-null value; otherwise the form carries just
                // the user.
                val parameters = ParametersBuilder().apply {
                    append("authorizedUser", json.encodeToString(AuthorizedUser.serializer(), purchaser))
                    accertifyTokenProvider()?.let { append("device-transaction-id", it) }
                }
                setFormBody(parameters.build())
                addEmailParam()
            }
            HttpStatement(requestBuilder, client).execute()
        }
    }

    class DeleteAuthPurchaser(val authUserId: String?) : GimliRequest<Unit>("Delete Authorized Purchaser") {
        override suspend fun execute(client: HttpClient) {
            // A null authUserId makes requireNotNull throw IllegalArgumentException here, before
            // any request is built or sent.
            val uid = requireNotNull(authUserId)
            val requestBuilder = HttpRequestBuilder().apply {
                configureRequest(true)
                appendPath(
                    "/Gimli/services/cxf/rest/v4/guestAccount/${AccountManager.guestAccountId}/authorizedUser/${uid}"
                )
                method = HttpMethod.Delete
                addEmailParam()
            }
            HttpStatement(requestBuilder, client).execute()
        }
    }

    /**
     * Sends the same form body as AddAuthPurchaser, but with PUT to a path that ends in the user's
     * authorizedUserId rather than POST to the bare authorizedUser path.
     */
    class EditAuthPurchaser(val authUser: AuthorizedUser) : GimliRequest<Unit>("Edit Authorized Purchaser") {
        override suspend fun execute(client: HttpClient) {
            val guestAccountId = AccountManager.guestAccountId
            val requestBuilder = HttpRequestBuilder().apply {
                configureRequest(true)
                appendPath(
                    "/Gimli/services/cxf/rest/v4/guestAccount/${guestAccountId}/authorizedUser/${authUser.authorizedUserId}"
                )
                method = HttpMethod.Put
                val parameters = ParametersBuilder().apply {
                    append("authorizedUser", json.encodeToString(AuthorizedUser.serializer(), authUser))
                    accertifyTokenProvider()?.let { append("device-transaction-id", it) }
                }
                setFormBody(parameters.build())
                addEmailParam()
            }
            HttpStatement(requestBuilder, client).execute()
        }
    }

    class VerifyPurchaserPin(val card: CreditCard, val pin: String) : GimliRequest<Unit>("Verify PIN") {
        override suspend fun execute(client: HttpClient) {
            val requestBuilder = HttpRequestBuilder().apply {
                configureRequest(true)
                appendPath(
                    "/Gimli/services/cxf/rest/v4/guestAccount/${AccountManager.guestAccountId}/verifyPin"
                )
                method = HttpMethod.Post
                val parameters = ParametersBuilder().apply {
                    // Both ids come from the card. If either is null, requireNotNull throws
                    // IllegalArgumentException inside the builder, so no request is sent.
                    append("authUserId", requireNotNull(card.authUserId))
                    append("authorizingUserGuestAccountId", requireNotNull(card.authorizingGuestAccountId))
                }
                setFormBody(parameters.build())
                addEmailParam()
                // The PIN is added as a URL query parameter through parameter(), unlike the two
                // ids, which travel in the form body.
                parameter("authUserPin", pin)
            }
            HttpStatement(requestBuilder, client).execute()
        }
    }
}
