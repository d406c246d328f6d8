/*
 * Builds the order-tracker HTTP requests: sending a message about an order, fetching one order's
 * details, and fetching an order list. Each request class holds its inputs, and its request method
 * sets the path and query parameters. The validation value always passes through
 * normalizeValidation before it is sent. Both lookups save successful results in
 * OrderTrackerDatabase unless cacheResult is false. On a StatusCodeException they check the stored
 * entry for the same number, then either retry once or discard that entry.
 */
package core.bralalin.orders

import core.bralalin.networking.KtorRequest
import core.bralalin.networking.BralalinService
import core.bralalin.orders.model.OrderList
import core.bralalin.orders.model.OrderTrackerResult
import core.utils.http.StatusCodeException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareRequest
import io.ktor.http.HttpMethod

object OrderTrackerService: BralalinService {

    /**
     * Posts a message about an order; the response body is never read, so the result is Unit.
     */
    class ContactVendor(
        val orderNumber: String,
        val comments: String,
        val validation: String,
        val guestEmail: String
    ) : KtorRequest<Unit>("Contact Vendor") {
        override suspend fun request(client: HttpClient) {
            client.prepareRequest {
                applyEnvironment(true).appendPath("/OrderTrackerService/rest/v1/contact")

                method = HttpMethod.Post

                parameter("orderNumber", orderNumber)
                parameter("validation", normalizeValidation(validation))
                parameter("comments", comments)
                parameter("guestEmail", guestEmail)
            }.execute()
        }

    }

    class OrderLookup(private val orderNumber: String?, private val validation: String, private val cacheResult: Boolean = true): KtorRequest<OrderTrackerResult>("Find Order") {
        override suspend fun request(client: HttpClient): OrderTrackerResult {
            // A null orderNumber throws IllegalArgumentException before any network call.
            val orderNumberText = requireNotNull(orderNumber)

            return try {
                client.prepareRequest {
                    applyEnvironment(true).appendPath("/OrderTrackerService/rest/v1/orderDetails")

                    method = HttpMethod.Get

                    parameter("orderNumber", orderNumberText)
                    parameter("validation", normalizeValidation(validation))
                }.execute().body<OrderTrackerResult>().also {
                    if (cacheResult) {
                        // Saves the validation as passed in, not normalized, so later fallback
                        // comparisons use this raw form.
                        OrderTrackerDatabase.saveResult(it, validation)
                    }
                }
            } catch (e: StatusCodeException) {
                // Retry with the validation stored for this order, or drop the stale stored entry
                val dbOrder = OrderTrackerDatabase.findOrder(orderNumberText)
                if (dbOrder != null) {
                    // Example: a lookup with validation A fails and the stored entry has B, so a
                    // new lookup with B runs. If that also fails, its fallback sees B equal to the
                    // stored B, clears the entry and rethrows, so at most one retry happens.
                    if (validation != dbOrder.validation) {
                        return OrderLookup(orderNumberText, dbOrder.validation, cacheResult).request(client)
                    }
                    // The stored validation was the one that just failed, so the entry is removed
                    // before the error propagates.
                    OrderTrackerDatabase.clearOrder(orderNumberText)
                }
                // Also reached when no entry is stored for this number.
                throw e
            }
        }

    }

    /**
     * Fetches an order list. Like OrderLookup, a successful result is stored unless cacheResult is false.
     */
    class SocLookup(val orderId: String?, val validation: String, private val cacheResult: Boolean = true): KtorRequest<OrderList>("Find Order") {
        override suspend fun request(client: HttpClient): OrderList {
            // A null orderId throws IllegalArgumentException before any request.
            val orderIdText = requireNotNull(orderId)

            return try {
                val response = client.prepareRequest {
                    applyEnvironment(true).appendPath("/OrderTrackerService/rest/v1/orderList")

                    method = HttpMethod.Get

                    parameter("orderId", orderIdText)
                    parameter("validation", normalizeValidation(validation))
                }.execute()

                response.body<OrderList>().also {
                    if (cacheResult) OrderTrackerDatabase.saveOrderList(it, validation)
                }
            } catch (e: StatusCodeException) {
                // Retry with the validation stored for this order, or drop the stale stored entry
                val dbOrder = OrderTrackerDatabase.findOrder(orderIdText)
                // Same single-retry fallback as OrderLookup, using orderId as the key into the
                // stored orders.
                if (dbOrder != null) {
                    if (validation != dbOrder.validation) {
                        return SocLookup(orderIdText, dbOrder.validation, cacheResult).request(client)
                    }
                    OrderTrackerDatabase.clearOrder(orderIdText)
                }
                throw e
            }
        }

    }
}
