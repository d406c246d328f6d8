/*
 * Fetches one bargain item: GetBargainItem sends a GET to the bargain-item path of the product
 * details service, with the id appended after configureRequest(true), and decodes the body as a
 * BargainItem.
 */
package core.bralalin.rayslist

import core.bralalin.networking.KtorRequest
import core.bralalin.networking.BralalinService
import core.bralalin.rayslist.model.BargainItem
import core.utils.http.HttpService
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

object BargainDetailsService : BralalinService, HttpService {
    class GetBargainItem(val id: String) : KtorRequest<BargainItem>("Retrieve Bargain Item") {
        override suspend fun request(client: HttpClient): BargainItem {
            return client.get {
                configureRequest(true).appendPath("/ProductDetailsService/v9/products/bargain-item/$id")
            }.body()
        }
    }
}
