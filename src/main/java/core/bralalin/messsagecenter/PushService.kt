/*
 * Registers the device's push token with the gateway through one POST request built in a fixed
 * order: gateway headers, then a guest auth token lookup that picks the authorized or unauthorized
 * path, then the first-registration flag and the preferences as a JSON body. A signed-in guest
 * without usable guest auth gets an exception instead of an unauthorized request.
 */
package core.bralalin.messsagecenter

import core.bralalin.account.AccountManager
import core.bralalin.messsagecenter.model.PushPreferences
import core.bralalin.networking.AzureService
import core.bralalin.networking.KtorRequest
import core.bralalin.networking.interceptor.hasFreshGuestAuth
import core.bralalin.networking.interceptor.getGuestAuthTokenIfNeeded
import core.utils.isNotEmpty

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

object PushService : AzureService {
    class PushTokenPreferences(
        private val firebaseRegistrationPreferences: PushPreferences,
        private val firstRegistration: Boolean,
    ) : KtorRequest<RegistrationResponse>(null) {
        override suspend fun request(client: HttpClient): RegistrationResponse {
            val request = HttpRequestBuilder()
            // Set up first, because the guest token refresh below is given request.url.
            request.addGatewayHeaders()
            val guestAuthToken = getGuestAuthTokenIfNeeded(client, request.url)

            // Both checks must pass for the authorized path; an empty token, or a token whose
            // guest auth is not fresh, falls through to the unauthorized path.
            if (guestAuthToken.isNotEmpty() && hasFreshGuestAuth()) {
                appendPath(request, "/mti-externalservice/v1/Firebase-Messaging/send-registerDeviceTokenAuthorized")
                request.header("guest-auth", guestAuthToken)
            } else {
                appendPath(request, "/mti-externalservice/v1/Firebase-Messaging/send-registerDeviceTokenUnauthorized")
                // Registering without guest auth is not allowed while a guest is signed in
                if (AccountManager.isGuestSignedIn()) {
                    throw IllegalStateException()
                }
            }

            request.method = HttpMethod.Post
            // Sent as a URL query parameter, so the flag appears as true or false in the query
            // string rather than in the JSON body.
            request.parameter("firstRegistration", firstRegistration)
            setJsonBody(request, firebaseRegistrationPreferences)
            // The body is deserialized into RegistrationResponse; a throw above means nothing
            // is sent.
            return HttpStatement(request, client).execute().call.body()
        }
    }
}
