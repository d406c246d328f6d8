/*
 * Fetches one page of products for a marketing email landing page as a KtorRequest. execute builds
 * a GET request using setup from SearchAndSuggestService, adds an app key header chosen by
 * environment, and sends clicked item ids, the current store number and paging as query
 * parameters. The response body is decoded into MarketingSearchProductResponse.
 */
package core.bralalin.marketing

import core.bralalin.marketing.model.MarketingSearchProductResponse
import core.bralalin.networking.KtorRequest
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.getEnvironment
import core.bralalin.search.SearchAndSuggestService
import core.bralalin.store.StoreManager
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

class MarketingEmailService(
    val landingId: String?,
    val page: Int,
    val clickedLandingItemIds: List<String>,
) : KtorRequest<MarketingSearchProductResponse>("Get Search Results") {

    override suspend fun execute(client: HttpClient): MarketingSearchProductResponse {
        val builder = HttpRequestBuilder()
        // SearchAndSuggestService's extensions prepare the builder; the value they return is what
        // gets the landing path appended.
        val requestBuilder = with(SearchAndSuggestService) { builder.configureRequest(true) }
        // A null landingId throws IllegalArgumentException here, before any request is sent.
        val id = requireNotNull(landingId)

        with(SearchAndSuggestService) { requestBuilder.appendPath("/EMAILS/v1/landing/$id") }
        builder.method = HttpMethod.Get

        // The app key header differs per environment
        when (getEnvironment()) {
            MenardEnvironment.LIVE -> builder.header(
                key = "mti_MobileApp",
                value = "MTI_MOBILE_APP_KEY_LIVE_PLACEHOLDER",
            )

            else -> builder.header(
                key = "mti_MobileApp",
                value = "MTI_MOBILE_APP_KEY_PLACEHOLDER",
            )
        }
        // Duplicates are dropped, so ["a","b","a"] sends clicked-item-id=a and clicked-item-id=b;
        // an empty list sends none.
        clickedLandingItemIds.distinct().forEach { itemId -> builder.parameter("clicked-item-id", itemId) }
        builder.parameter("store-number", StoreManager.currentStoreNumber())
        // The page size is fixed at 20.
        builder.parameter(key = "items-per-page", value = 20)
        builder.parameter(key = "page", page)

        return HttpStatement(builder, client).execute().body()
    }
}
