/*
 * Fetches products through a GetProductsBy batch request and returns them as a map keyed by their
 * item id.
 */
package core.bralalin.products

import core.bralalin.networking.KtorRequest
import core.bralalin.products.model.ProductDetails
import io.ktor.client.HttpClient

class AsItemIdDictionaryRequest(
    private val productsBy: ProductDetailsService.GetProductsBy,
    description: String?
) : KtorRequest<Map<String, ProductDetails>>(description) {

    override suspend fun request(client: HttpClient): Map<String, ProductDetails> {
        val results = productsBy.request(client)

        // When two products share an item id, the later one in the array wins.
        return results.associateBy { it.itemId }
    }
}
