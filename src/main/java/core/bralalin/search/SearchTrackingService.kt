/*
 * Reports a click on a search result to the tracking endpoint. TrackSearch POSTs a
 * SearchTrackingDTO with the query, the item id, the guest account id from AccountManager, the
 * sale price, a fixed zero cost and the result position. The request returns nothing to the
 * caller.
 */
package core.bralalin.search

import core.bralalin.account.AccountManager
import core.bralalin.networking.KtorRequest
import core.bralalin.networking.BralalinService
import core.bralalin.search.model.SearchTrackingDTO
import core.bralalin.search.model.SelectDTO
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

object SearchTrackingService : BralalinService {
    class TrackSearch(
        val query: String?,
        val selectDTO: SelectDTO
    ) : KtorRequest<Unit>(null) {
        override suspend fun execute(client: HttpClient) {
            val constructor = HttpRequestBuilder().apply {
                configure().appendPath("/CategoryAndSearchService/v6/handle-search-click-tracking")
                method = HttpMethod.Post
                // An itemId of 123 becomes documentId "item_123". A documentPosition of 4 becomes
                // paramMap {"position_i": "4"}.
                setBody(
                    SearchTrackingDTO(
                        searchKey = query,
                        documentId = "item_" + selectDTO.itemId,
                        guestId = AccountManager.guestAccountId,
                        price = selectDTO.salePrice,
                        cost = 0.0,
                        paramMap = mapOf("position_i" to selectDTO.documentPosition.toString())
                    )
                )
            }

            // The response is never read, so its body and status are not checked.
            HttpStatement(constructor, client).execute()
        }
    }
}
