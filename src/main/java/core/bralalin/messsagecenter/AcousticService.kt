/*
 * Sends an HTTP DELETE that removes one mobile device from a guest account, with the authorization
 * header and the current store number attached to the request.
 */
package core.bralalin.messsagecenter

import core.bralalin.networking.KtorRequest
import core.bralalin.networking.BralalinService
import core.bralalin.networking.authorizationHeader
import core.bralalin.store.StoreManager

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

internal object AcousticService : BralalinService {
    class DeleteRegisteredUser(val accountId: String, val deviceId: String) : KtorRequest<Unit>(null) {
        override suspend fun execute(client: HttpClient) {
            val builder = HttpRequestBuilder()
            // with(AcousticService) puts the service's builder extensions in scope; the account
            // and device IDs are concatenated straight into the path.
            with(AcousticService) {
                builder.configureSource(true)
                    .appendPath("Gimli/services/cxf/rest/v4/guestAccount/" + accountId + "/mobileDevices/" + deviceId)
            }
            builder.method = HttpMethod.Delete
            builder.header("Authorization", authorizationHeader())
            builder.header("sourceStoreNumber", StoreManager.currentStoreNumber())
            // The response is not inspected here, and the request yields Unit.
            HttpStatement(builder, client).execute()
        }
    }
}
