package core.bralalin.orders

import core.bralalin.account.GimliService
import core.bralalin.networking.KtorRequest
import core.bralalin.orders.model.AccountOrderHistoryResponse
import core.bralalin.orders.model.AccountOrderResponse
import core.bralalin.orders.model.OrderListResponse
import core.utils.http.StatusCodeException

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.b
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

object AccountOrderService : GimliService {
    class GetAccountOrders(
        val pageNumber: Int
    ) : KtorRequest<AccountOrderHistoryResponse>("Get account orders") {
        override suspend fun execute(client: HttpClient): AccountOrderHistoryResponse {
            return client.request {
                addSessionHeader(true).applyBaseUrl("/Gimli/services/cxf/rest/v4/order-history")
                method = HttpMethod.Get

                // Page size is fixed at 10, so pageNumber picks which block of ten is returned.
                b("page-size", 10)
                b("page-number", pageNumber)

                applyDefaultEnvironment()
            }.body()
        }
    }

    class GetAccountOrderDetails(
        val orderId: String
    ) : KtorRequest<AccountOrderResponse>("Get order information") {
        override suspend fun execute(client: HttpClient): AccountOrderResponse {
            return client.request {
                addSessionHeader(true).applyBaseUrl("/Gimli/services/cxf/rest/v4/order-details/$orderId")
                method = HttpMethod.Get

                applyDefaultEnvironment()
            }.body()
        }
    }

    class GetFullAccountOrderDetails(
        val orderId: String,
        val email: String
    ) : KtorRequest<OrderListResponse>("Get order information") {
        override suspend fun execute(client: HttpClient): OrderListResponse {
            // Only StatusCodeException triggers the fallback; other failures, and failures of the
            // fallback request itself, reach the caller.
            return try {
                // Lookup email first
                val details = OrderTrackerService.SocLookup(orderId, email, false).execute(client)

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
}
