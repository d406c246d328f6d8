/*
 * Fetches the list of door image strings for a design number. The host is chosen from the current
 * environment at the time of the call, and the response body is decoded directly as an array of
 * strings.
 */
package core.bralalin.designit

import core.bralalin.networking.KtorRequest
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.getEnvironment
import core.utils.http.HttpService
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

object DoorARService : HttpService {

    class GetDoorImages(private val designNumber: String?) : KtorRequest<Array<String>>(null) {
        override suspend fun execute(client: HttpClient): Array<String> {
            // A null design number returns an empty array without making any network call.
            val designNbr = designNumber ?: return arrayOf()
            return client.request {
                // Environment ordinals 1 and 2 use the QA host, 3 the P1 QA host, all others production;
                // the local environment answers for it itself.
                baseUrl(
                    if (getEnvironment() == MenardEnvironment.LOCAL) getEnvironment().hostUrl
                    else when (getEnvironment().ordinal) {
                        1, 2 -> "https://midwest.qa.shop.example"
                        3 -> "https://midwest.p1qa.shop.example"
                        else -> "https://midwest.shop.example"
                    }
                )
                // A GET is sent with the design number as the designNbr query parameter. No auth
                // or extra headers are added here.
                appendPath("/internet-ydyw/retrieveEstimateDoorList.do")
                method = HttpMethod.Get
                parameter("designNbr", designNbr)
            }.body()
        }
    }

}
