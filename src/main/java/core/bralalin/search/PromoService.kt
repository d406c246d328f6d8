/*
 * Fetches display data for a set of promotion ids from the promotion service as a map of
 * PromoDisplay values. Each call sends a promotion-service header whose value depends on the
 * current environment.
 */
package core.bralalin.search

import core.bralalin.networking.KtorRequest
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.BralalinService
import core.bralalin.networking.currentEnvironment
import core.bralalin.search.model.PromoDisplay
import core.utils.http.HttpService
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter

object PromoService : BralalinService, HttpService {
    private const val PATH = "/PromotionService/v3/promotion/display"

    class GetPromos(val ids: List<String>) : KtorRequest<Map<String, PromoDisplay>>(null) {
        override suspend fun request(client: HttpClient): Map<String, PromoDisplay> {
            // Duplicate ids are removed, so a, b, a is sent as ids=a&ids=b, and an empty list
            // returns an empty map without making a call.
            val distinctIds = ids.distinct()
            return if (distinctIds.isEmpty()) emptyMap()
            else {
                client.get {
                    configureRequest(true).appendPath(PATH)
                    // Only the STAGING environment gets its own header value; every other
                    // environment gets the second one.
                    when(currentEnvironment){
                        MenardEnvironment.STAGING -> {
                            header("promoService_mti", "YOUR_STAGING_PROMO_SERVICE_MTI")
                        }
                        else -> {
                            header("promoService_mti", "YOUR_PROMO_SERVICE_MTI")
                        }
                    }

                    distinctIds.forEach {
                        parameter("ids", it)
                    }
                }.body<Map<String, PromoDisplay>>()
            }
        }
    }
}
