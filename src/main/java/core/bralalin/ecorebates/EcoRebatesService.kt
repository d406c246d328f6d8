/*
 * Fetches EcoRebates product rebate details over Ktor, building each request through the
 * HttpService extension overrides. GetEcoRebates calls setHost and appendPath inside the request
 * builder, adds its query parameters, then unwraps the ecoRebatesResponse field from the decoded
 * ProductRebateDetailsResponse. Both overrides ignore their arguments, so the values passed at the
 * call site have no effect.
 */
package core.bralalin.ecorebates

import core.bralalin.ecorebates.model.EcoRebatesResponse
import core.bralalin.ecorebates.model.ProductRebateDetailsResponse
import core.bralalin.networking.KtorRequest
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.environment
import core.bralalin.store.StoreManager
import core.utils.http.HttpService
import core.utils.http.extractHost
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.http.appendPathSegments

object EcoRebatesService : HttpService {
    // Always uses the product rebate details path, whatever path is passed in.
    override fun HttpRequestBuilder.appendPath(path: String): HttpRequestBuilder {
        url { appendPathSegments("/api/search/bralalin/productRebateDetails.json") }
        return this
    }

    // Always uses the EcoRebates host, whatever host is passed in; the local environment answers
    // for it itself.
    override fun HttpRequestBuilder.setHost(value: String): HttpRequestBuilder {
        val host = if (environment == MenardEnvironment.LOCAL) environment.hostUrl else "https://bralalin.ecorebates.com"
        url { this.host = extractHost(host) }
        return this
    }

    class GetEcoRebates(skus: String) : KtorRequest<EcoRebatesResponse>(null) {
        /**
         * The single skus string becomes a one-element list, so exactly one skus query parameter
         * is added.
         */
        val skus: List<String> = listOf(skus)

        override suspend fun execute(client: HttpClient): EcoRebatesResponse {
            // The !! throws a NullPointerException when the decoded body has no
            // ecoRebatesResponse.
            return client.request {
                setHost("https://bralalin.ecorebates.com")
                appendPath("/api/search/bralalin/productRebateDetails.json")
                method = HttpMethod.Get
                skus.forEach { parameter("skus", it) }
                // Ktor leaves out the zip parameter when no store zip is known.
                parameter("zip", StoreManager.storeDetails?.address?.zip)
                parameter("uiContext", "PDP")
                parameter("filter_rebate_consumer_type", "residential")
            }.body<ProductRebateDetailsResponse>().ecoRebatesResponse!!
        }
    }
}
