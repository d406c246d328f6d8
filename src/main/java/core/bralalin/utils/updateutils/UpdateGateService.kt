/*
 * Fetches the update-gate XML for the current environment and stores the parsed gates in
 * UpdateGateUtils. GetUpdateGates clears the cached gates first, then requests the file from the
 * environment's host. A 404 outside production retries against the production host. Only a
 * successful parse is cached, which also records the pull time.
 */
package core.bralalin.utils.updateutils

import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.createHttpClient
import core.bralalin.networking.getEnvironment
import core.bralalin.networking.getEnvironmentId
import core.bralalin.utils.updateutils.model.UpdateGateDTO
import core.utils.http.HttpService
import core.utils.http.Request
import core.utils.http.StatusCodeException
import core.utils.http.extractHost
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod

object UpdateGateService : HttpService {
    class GetUpdateGates :
        Request<UpdateGateDTO>((null)) {
        override suspend fun execute(): UpdateGateDTO {
            // Clearing first means getGateMessage returns null while the fetch runs, and stays
            // null if it throws.
            UpdateGateUtils.setUpdateGates(null)
            // `use` closes the client after the request or fallback, whether it returns or throws.
            val updateGates = createHttpClient(ContentType.Any).use { httpClient ->
                try {
                    httpClient.request {
                        setHost(getEnvironmentId())
                        appendPath("main/assets/mobileapp/updateInfo.xml")
                        method = HttpMethod.Get
                        // no-cache asks caches along the way to revalidate, so a newly published
                        // file is picked up.
                        header(HttpHeaders.CacheControl, "no-cache")
                    }.body<UpdateGateDTO>()
                } catch (e: StatusCodeException) {
                    // Outside production, fall back to the production file when none is published
                    if (e.statusCode == 404 && getEnvironment() != MenardEnvironment.PROD) {
                        // Any failure here leaves execute with the cache still null.
                        httpClient.request {
                            setHost(extractHost("https://www.shop.example"))
                            appendPath("main/assets/mobileapp/updateInfo.xml")
                            method = HttpMethod.Get
                            header(HttpHeaders.CacheControl, "no-cache")
                        }.body<UpdateGateDTO>()
                    } else throw e
                }

            }
            // Because the value is non-null, this also writes "flagPullTimeStamp" to settings.
            UpdateGateUtils.setUpdateGates(updateGates)
            UpdateGateUtils.findDatesForNextVersionGate()
            return updateGates
        }
    }
}
