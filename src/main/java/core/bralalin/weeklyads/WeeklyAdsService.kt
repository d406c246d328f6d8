/*
 * Fetches a store's weekly ad publications, and then the products of one publication, over HTTP.
 * Each request is a KtorRequest whose execute receives the HttpClient and builds its URL with
 * getURL, which comes from the HttpService delegate made for a single host.
 * FlyerInformationRequest is built from an AdListInformation such as those WeeklyAdListRequest
 * returns.
 */
package core.bralalin.weeklyads

import core.bralalin.networking.KtorRequest
import core.bralalin.weeklyads.model.AdListInformation
import core.bralalin.weeklyads.model.Flyer
import core.bralalin.weeklyads.model.filterWantedFlyers
import core.utils.http.HttpService

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

object WeeklyAdsService : HttpService by HttpService("flyers-ng.flippback.com"){

    /**
     * Sent as the access_token query parameter by both requests.
     */
    private const val ACCESS_KEY = "YOUR_ACCESS_TOKEN"

    class WeeklyAdListRequest(val storeCode : String, val postalCode : String, val filterWanted: Boolean) : KtorRequest<Array<AdListInformation>>("Retrieve Weekly Flyer",) {
        override suspend fun execute(client: HttpClient) : Array<AdListInformation> {
            val value = client.request(getURL(client, HttpMethod.Get, "/flyerkit/publications/bralalin") {
                parameter("access_token", ACCESS_KEY)
                parameter("store_code", storeCode)
                parameter("postal_code", postalCode)
                parameter("locale", "en-US")
            }).body<List<AdListInformation>>()
            // Filtering happens before the emptiness check, so a filter that removes every ad also
            // makes the request throw.
            val ads = if (filterWanted) value.filterWantedFlyers() else value

            // An empty ad list is reported as a failure
            if (ads.isEmpty()) throw NullPointerException()
            return ads.toTypedArray()
        }
    }

    class FlyerInformationRequest(ad: AdListInformation) : KtorRequest<Array<Flyer>>("Retrieve Weekly Flyer Information") {

        /**
         * Only the ad's id is kept, and it is trimmed when it is placed in the path.
         */
        val adId : String = ad.id

        override suspend fun execute(client: HttpClient) : Array<Flyer>
            = client.request(getURL(client, HttpMethod.Get, "/flyerkit/publication/${adId.trim()}/products") {
                parameter("access_token", ACCESS_KEY)
                parameter("display_type", "1,3,5,7,15")
            }).body<Array<Flyer>>()
    }
}
