/*
 * Sends an authenticated GET for the buy-it-again recently purchased list, then turns its item ids
 * into product details. The object's request-builder extensions set the environment, add mobile
 * auth and append the list path. GetBuyItAgainItems applies them inside with(BuyItAgainService),
 * adds the anonymous cart id header and reads a MyList. A 204 status or an empty id list yields an
 * empty array, so the product lookup runs only when ids exist.
 */
package core.bralalin.list

import core.bralalin.list.model.MyList
import core.bralalin.networking.KtorRequest
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.BralalinService
import core.bralalin.networking.addPlsMobileAuth
import core.bralalin.products.ProductDetailsService
import core.bralalin.products.model.ProductDetails
import core.bralalin.cart.CartManager
import core.utils.http.StatusCodeException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.http.appendPathSegments

object BuyItAgainService : BralalinService {
    override fun HttpRequestBuilder.appendPath(path: String): HttpRequestBuilder {
        url { appendPathSegments("/ProductListService/v1/lists/buy-it-again/recently-purchased") }
        return this
    }

    override fun HttpRequestBuilder.setEnvironment(environment: MenardEnvironment): HttpRequestBuilder {
        configureSource(env = environment)
        return this
    }

    override fun HttpRequestBuilder.setAuthHeaders(authenticated: Boolean, environment: MenardEnvironment?): HttpRequestBuilder {
        // A null environment falls back to the shared networking environment, and mobile auth is
        // added only when requested.
        setEnvironment(environment ?: core.bralalin.networking.environment)
        if (authenticated) addPlsMobileAuth()
        return this
    }

    class GetBuyItAgainItems : KtorRequest<Array<ProductDetails>>("Get Buy It Again Items") {
        override suspend fun request(client: HttpClient): Array<ProductDetails> {
            val response = try {
                client.request {
                    with(BuyItAgainService) {
                        setAuthHeaders(true).appendPath("/ProductListService/v1/lists/buy-it-again/recently-purchased")
                    }
                    method = HttpMethod.Get
                    header("anonymous-cart-id", CartManager.getCartId())
                }.body<MyList?>()
            } catch (e: StatusCodeException) {
                // 204 means there is no list, which is treated as an empty result
                if (e.statusCode != 204) {
                    throw e
                }
                // Null here leads to the empty-array branch below instead of a failure on the
                // missing body.
                null
            }
            val itemIds = response?.getItemIds()
            return if (response == null || itemIds == null || itemIds.isEmpty()) {
                emptyArray()
            } else {
                // This second request goes through the same client, and any exception it throws
                // propagates to the caller uncaught.
                ProductDetailsService.GetProductsBy(
                    itemIds
                ).request(client).map {
                    // Keeps the first two constructor values of each product and sets the third to
                    // null.
                    it.copy(it.component1(), it.component2(), null)
                }.toTypedArray()
            }
        }
    }
}
