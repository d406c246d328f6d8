/*
 * Relays a PDF to a store's printer service. ForwardPDFToPrinter first downloads the PDF from the
 * given URL using the caller's cookie. It then Base64-encodes the bytes into a JSON object under
 * "pdf" and posts it, with gateway headers, to the tax endpoint for the current store. Both
 * requests run in order on one client, and nothing is returned.
 */
package core.bralalin.wallet

import com.soywiz.krypto.encoding.Base64
import core.bralalin.networking.AzureService
import core.bralalin.networking.KtorRequest
import core.bralalin.store.StoreManager
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.utils.io.toByteArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object CertifyTaxExemptService : AzureService {

    class ForwardPDFToPrinter(val urlString: String, val cookie: String) : KtorRequest<Unit>("") {
        override suspend fun execute(client: HttpClient) {
            val bytes = client.request {
                url(urlString)
                header("Cookie", cookie)
                method = HttpMethod.Get
            }.bodyAsChannel().toByteArray()
            val json = JsonObject(mapOf("pdf" to JsonPrimitive(Base64.encode(bytes))))
            client.request {
                addGatewayHeaders()
                // With no current store or abbreviation, this throws after the download has
                // already happened.
                appendPath(this, "/Mti-ExternalService/v1/Tax/sendPdf/${requireNotNull(StoreManager.currentStore()?.abbr)}")
                method = HttpMethod.Post
                textBody(json.toString(), false)
            }
        }
    }
}
