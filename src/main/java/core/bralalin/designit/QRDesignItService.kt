/*
 * Sends a QR design code to the design service. SaveQRDesign builds a POST request from three
 * parts: the gateway headers, the fixed endpoint from appendPath, and a JSON body made from the
 * current account. It then returns the response body as a String. AccountManager values are read
 * each time execute runs, not when the request object is created.
 */
package core.bralalin.designit

import core.bralalin.account.AccountManager
import core.bralalin.designit.model.QRDesignDTO
import core.bralalin.networking.AzureService
import core.bralalin.networking.KtorRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.prepareRequest
import io.ktor.http.HttpMethod
import io.ktor.http.appendPathSegments

object QRDesignItService : AzureService {
    // Every request of this service goes to the same endpoint, whatever path is passed in.
    override fun appendPath(builder: HttpRequestBuilder, path: String): HttpRequestBuilder {
        builder.url { appendPathSegments("/mc/design-service/v3/login/authorize") }
        return builder
    }

    /**
     * designCode is the only value the caller supplies; every other body field comes from
     * AccountManager.
     */
    class SaveQRDesign(val designCode: String) :KtorRequest<String>("Save QR Design") {
        override suspend fun execute(client: HttpClient): String {
            return client.prepareRequest {
                addGatewayHeaders()
                appendPath(this, "/mc/design-service/v3/login/authorize")
                method = HttpMethod.Post
                // Null account fields are replaced with empty strings, so no QRDesignDTO field is
                // null.
                setJsonBody(
                    this,
                    QRDesignDTO(
                        code = designCode,
                        email = AccountManager.email ?: "",
                        firstName = AccountManager.firstName ?: "",
                        guestAccountId = AccountManager.guestAccountId ?: "",
                        lastName = AccountManager.lastName ?: ""
                    )
                )
            }.execute().body()
        }
    }
}
