package core.bralalin.checkout

import core.bralalin.networking.addCheckoutServiceAuth
import io.ktor.client.request.HttpRequestBuilder
import core.bralalin.networking.BralalinService
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.content.TextContent
import io.ktor.http.contentType

fun HttpRequestBuilder.addSessionHeader() {
    addCheckoutServiceAuth()
    // Uses the same "SESSION_ID" key that CheckoutSessionManager sets and clears.
    header("checkout-session-id", settings.getStringOrNull("SESSION_ID"))
}

/** Points the request at the checkout services of the current environment, with the session headers. */
fun HttpRequestBuilder.bralalinHost(): HttpRequestBuilder = with(object : BralalinService {}) { configureSource() }

/** [bralalinHost] under the name the confirmation requests call it by. */
fun HttpRequestBuilder.withBralalinDefaults(): HttpRequestBuilder = bralalinHost()

/** [bralalinHost] followed by [path], as the shipping requests call it with the builder they prepared. */
fun configureDefault(builder: HttpRequestBuilder, path: String): HttpRequestBuilder =
    with(object : BralalinService {}) { builder.bralalinHost().appendPath(path) }

/** The builder a shipping request sets up, as it is handed to [configureDefault]. */
fun prepareRequest(builder: HttpRequestBuilder): HttpRequestBuilder = builder

/** Appends [path] to the request's path. */
fun HttpRequestBuilder.basePath(path: String): HttpRequestBuilder =
    with(object : BralalinService {}) { appendPath(path) }

/** The checkout service's key and the checkout session of [CheckoutSessionManager]. */
fun HttpRequestBuilder.applyCheckoutDefaults() = addSessionHeader()

/** Sends [body] as JSON. */
inline fun <reified B> HttpRequestBuilder.jsonBody(body: B) {
    contentType(ContentType.Application.Json)
    setBody(body)
}

/** [jsonBody] under the name the first payment requests call it by. */
inline fun <reified B> HttpRequestBuilder.setJsonBody(body: B) = jsonBody(body)

/** [jsonBody] in the form the shipping requests call it. */
inline fun <reified B> setRequestBody(builder: HttpRequestBuilder, body: B) = builder.jsonBody(body)

/** Sends [body] as JSON text; with [addQuotes] as a JSON string. */
fun HttpRequestBuilder.textBody(body: String, addQuotes: Boolean) {
    setBody(TextContent(if (addQuotes) "\"$body\"" else body, ContentType.Application.Json))
}

/** [textBody] in the form the shipping requests call it. */
fun setStringBody(builder: HttpRequestBuilder, body: String, addQuotes: Boolean) = builder.textBody(body, addQuotes)

/** Sends the request that [block] sets up; the confirmation requests' name for it. */
suspend fun HttpClient.fetchWithAuth(block: HttpRequestBuilder.() -> Unit): HttpResponse = request(block)
