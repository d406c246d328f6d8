/*
 * Sends the Saved for Later requests to the shopping cart service, covering reordering, deleting,
 * moving lines into the cart and moving cart lines out. Each request builds a Ktor statement on an
 * authenticated builder, adds CartService's cart headers and runs it on the given client. The two
 * requests that move lines between lists read back a ShoppingCart and pass its product quantities
 * to CartManager. PerformSavedForLaterUpdates runs the delete and update requests in order, and
 * its update runs even when the delete fails.
 */
package core.bralalin.cart

import core.bralalin.cart.model.LineData
import core.bralalin.cart.model.SavedForLaterLine
import core.bralalin.cart.model.ShoppingCart
import core.bralalin.networking.KtorRequest
import core.bralalin.networking.BralalinService
import core.utils.http.HttpService
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

object SavedForLaterService : BralalinService, HttpService {
    /** Points the request at the current environment's services. */
    private fun HttpRequestBuilder.authenticate(): HttpRequestBuilder = configureSource()

    /**
     * The PUT body maps each itemId to its position in lines, so lines A, B, C send {A: 0, B: 1,
     * C: 2}; a repeated itemId keeps its last index because toMap overwrites earlier keys.
     */
    class UpdateSavedForLaterItems(val lines: List<SavedForLaterLine>) :
        KtorRequest<Unit>("Update Saved for Later items") {
        override suspend fun execute(client: HttpClient) {
            HttpStatement(
                HttpRequestBuilder().authenticate()
                    .appendPath("/ShoppingCartService/v2/cart/saved-for-later")
                    .apply { method = HttpMethod.Put }
                    .apply { with(CartService) { addCartHeaders() } }
                    .apply { setBody(
                        lines.mapIndexed { index, line -> line.itemId to index }.toMap()
                    ) },
                client
            ).execute()
        }
    }

    /**
     * The DELETE carries the item ids themselves as its body.
     */
    class RemoveSavedForLaterItems(val itemIds: List<String>) :
        KtorRequest<Unit>("Remove item from Saved for Later") {
        override suspend fun execute(client: HttpClient) {
            HttpStatement(
                HttpRequestBuilder().authenticate()
                    .appendPath("/ShoppingCartService/v2/cart/saved-for-later")
                    .apply { method = HttpMethod.Delete }
                    .apply { with(CartService) { addCartHeaders() } }
                    .apply { setBody(itemIds) },
                client
            ).execute()
        }
    }

    class MoveSavedForLaterItemsToCart(line: SavedForLaterLine) :
        CartService.CartRequest<ShoppingCart>("Add Item to Cart") {
        val lines = listOf(line)
        override suspend fun execute(client: HttpClient): ShoppingCart {
            // count the items in the cart up front, undone if the request fails
            val quantityAdded = lines.sumOf { it.quantity }
            CartManager.addQuantity(quantityAdded)
            try {
                val response = HttpStatement(
                    HttpRequestBuilder().authenticate()
                        .appendPath("/ShoppingCartService/v2/cart/saved-for-later/to-cart")
                        .apply { method = HttpMethod.Post }
                        .apply { with(CartService) { addCartHeaders() } }
                        .apply { setBody(
                            lines.map { it.itemId }.ifEmpty { throw IllegalArgumentException() }
                        ) },
                    client
                ).execute()
                // On success the server's quantities replace CartManager's lines, superseding the
                // count added up front.
                return response.readCartResponse()
                    .also { CartManager.replaceLines(it.productQuantities) }
            } catch (exception: Exception) {
                // Adding the negated amount cancels the earlier addition, for example 3 then -3,
                // before the original exception is rethrown unchanged.
                CartManager.addQuantity(quantityAdded.unaryMinus())
                throw exception
            }
        }
    }

    class MoveItemsToSavedForLater(val lines: List<LineData>) :
        CartService.CartRequest<ShoppingCart>("Move item to Saved for Later") {
        override suspend fun execute(client: HttpClient): ShoppingCart {
            val response = HttpStatement(
                HttpRequestBuilder().authenticate()
                    .appendPath("/ShoppingCartService/v2/cart/saved-for-later/from-cart")
                    .apply { method = HttpMethod.Post }
                    .apply { with(CartService) { addCartHeaders() } }
                    .apply { setBody(lines) },
                client
            ).execute()
            // Unlike the move into the cart, no count is adjusted beforehand; CartManager only
            // changes once the response is read.
            return response.readCartResponse().also { CartManager.replaceLines(it.productQuantities) }
        }
    }

    class PerformSavedForLaterUpdates(
        val originalList: List<SavedForLaterLine>,
        val newList: List<SavedForLaterLine>
    ) : KtorRequest<Unit>("Update Saved for Later items") {
        override suspend fun execute(client: HttpClient) {
            // delete lines that have been removed
            val linesToRemove = originalList - newList
            // The exception is captured rather than thrown so the reorder below still runs after a
            // failed delete.
            val deleteException = try {
                if (linesToRemove.isNotEmpty()) {
                    RemoveSavedForLaterItems(
                        linesToRemove.map { it.itemId }
                    ).execute(client)
                }
                null
            } catch (exception: Exception) {
                // This exception is rethrown only after UpdateSavedForLaterItems finishes; if the
                // update throws, that exception propagates instead.
                exception
            }

            // update remaining lines
            UpdateSavedForLaterItems(newList).execute(client)

            // throw the deleteException
            if (deleteException != null) throw deleteException
        }
    }
}
