/*
 * Holds the authenticated account-order calls. Each one is a KtorRequest whose execute sends a
 * single GET or POST under the Gimli v4 order path and decodes the body.
 * GetFullAccountOrderDetails chains two calls: it first runs OrderTrackerService's SocLookup by
 * order number and e-mail. It falls back to GetAccountOrderDetails when that lookup finds no soc
 * details or throws StatusCodeException. getRebateReceiptDownload builds a request without sending
 * it and turns it into an address and headers for a download.
 */
package core.bralalin.orders

import core.bralalin.account.GimliService
import core.bralalin.networking.KtorRequest
import core.bralalin.orders.model.AccountOrderHistoryResponse
import core.bralalin.orders.model.AccountOrderResponse
import core.bralalin.orders.model.AnonymousOrderResponse
import android.os.Parcelable
import core.utils.http.StatusCodeException

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

object AccountOrderService : GimliService {
    class GetAccountOrders(
        val pageNumber: Int
    ) : KtorRequest<AccountOrderHistoryResponse>("Get account orders") {
        override suspend fun execute(client: HttpClient): AccountOrderHistoryResponse {
            return client.request {
                addAuthForEnvironment(true).appendPath("/Gimli/services/cxf/rest/v4/order-history")
                method = HttpMethod.Get

                // Each page is fixed at ten orders, and pageNumber picks which page, so a caller
                // pages through the history by stepping it.
                parameter("page-size", 10)
                parameter("page-number", pageNumber)
            }.body()
        }
    }

    class GetAccountOrderDetails(
        val orderId: String
    ) : KtorRequest<AccountOrderResponse>("Get order information") {
        override suspend fun execute(client: HttpClient): AccountOrderResponse {
            return client.request {
                addAuthForEnvironment(true).appendPath("/Gimli/services/cxf/rest/v4/order-details/$orderId")
                method = HttpMethod.Get
            }.body()
        }
    }

    class GetFullAccountOrderDetails(
        val orderId: String,
        val email: String
    ) : KtorRequest<Parcelable>("Get order information") {
        /**
         * The result type is Parcelable because the two branches return different types: the
         * lookup's own response or an AccountOrderResponse.
         */
        override suspend fun execute(client: HttpClient): Parcelable {
            // The lookup and the fallback run in sequence on the same client, so at most two
            // requests are sent.
            return try {
                // Lookup email first
                val details = OrderTrackerService.SocLookup(orderId, email, false).execute(client)

                // An empty socDetails list is treated like an error status and leads to the same
                // fallback.
                if (details.socDetails.isEmpty()) {
                    // Nothing found, fall back to the account order details
                    GetAccountOrderDetails(orderId).execute(client)
                } else {
                    details
                }
            } catch (ex: StatusCodeException) {
                // Fall back to the account order details
                GetAccountOrderDetails(orderId).execute(client)
            }
        }
    }

    /**
     * The order that an order e-mail's link names by its two tokens, with whether the signed-in
     * guest (if any) may see it.
     */
    class GetAnonymousAccountOrderDetails(
        val token1: String,
        val token2: String
    ) : KtorRequest<AnonymousOrderResponse>("Get order information") {
        override suspend fun execute(client: HttpClient): AnonymousOrderResponse {
            return client.request {
                // These calls all use the same authenticated setup, and the two tokens from the
                // e-mail link are sent as query parameters.
                addAuthForEnvironment(true).appendPath("/Gimli/services/cxf/rest/v4/anonymous-order-details")
                method = HttpMethod.Get
                parameter("token1", token1)
                parameter("token2", token2)
            }.body()
        }
    }

    /** Links a guest order to the signed-in account, so that it shows in its order history. */
    class LinkOrderToAccount(
        val order: AccountOrderResponse
    ) : KtorRequest<Unit>("Link order to account") {
        override suspend fun execute(client: HttpClient) {
            // The response is never read, so execute returns Unit once the request completes.
            client.request {
                addAuthForEnvironment(true).appendPath("/Gimli/services/cxf/rest/v4/order-details/${order.orderId}/link")
                method = HttpMethod.Post
            }
        }
    }

    /** Sends the order's confirmation e-mail again. */
    class ResendOrderConfirmation(
        val orderId: String
    ) : KtorRequest<Unit>("Resend order confirmation") {
        override suspend fun execute(client: HttpClient) {
            client.request {
                addAuthForEnvironment(true).appendPath("/Gimli/services/cxf/rest/v4/order-details/$orderId/resend-confirmation")
                method = HttpMethod.Post
            }
        }
    }

    /** Sends the e-gift card e-mails of one purchase order of the order again. */
    class ResendEgiftCardEmails(
        val orderId: String,
        val purchaseOrderNumber: String
    ) : KtorRequest<Unit>("Resend e-gift card e-mails") {
        override suspend fun execute(client: HttpClient) {
            client.request {
                addAuthForEnvironment(true).appendPath("/Gimli/services/cxf/rest/v4/order-details/$orderId/resend-egift-card-emails")
                method = HttpMethod.Post
                // The order id goes in the path, and the purchase order is picked by this query
                // parameter.
                parameter("purchase-order-number", purchaseOrderNumber)
            }
        }
    }

    /** The address and headers that download [order]'s rebate receipt. */
    fun getRebateReceiptDownload(order: AccountOrderResponse): Pair<String, Map<String, String?>> =
        HttpRequestBuilder().apply {
            addAuthForEnvironment(true).appendPath("/Gimli/services/cxf/rest/v4/order-details/${order.orderId}/rebate-receipt")
        }.toDownloadRequest()
}
