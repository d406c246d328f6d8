package core.bralalin.wallet

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.content.TextContent

/*
 * The request helpers of the account and networking services under the names the wallet's
 * requests call them by.
 */

/** The Gimli services of the current environment, with the signed-in guest's token when [authenticated]. */
fun HttpRequestBuilder.configure(authenticated: Boolean): HttpRequestBuilder =
    with(TendieService) { addAuthForEnvironment(authenticated) }

/** The account's e-mail and the current store number. */
fun HttpRequestBuilder.emailParam() = with(TendieService) { addEmailParam() }

/** The request's form body. */
var HttpRequestBuilder.formBody: Parameters
    get() = (body as? FormDataContent)?.formData ?: Parameters.Empty
    set(value) = with(TendieService) { setFormBody(value) }

/** The services of the current environment, sending the source id as the legacy `sourceId` when [useLegacySourceId]. */
fun HttpRequestBuilder.host(useLegacySourceId: Boolean): HttpRequestBuilder =
    with(ApplyAndBuyService) { configureSource(useLegacySourceId) }

/** Appends [path] to the request's path. */
fun HttpRequestBuilder.path(path: String): HttpRequestBuilder = with(ApplyAndBuyService) { appendPath(path) }

/** [body] as JSON text, quoted as a JSON string when [addQuotes]. */
fun HttpRequestBuilder.textBody(body: String, addQuotes: Boolean) {
    this.body = TextContent(if (addQuotes) "\"$body\"" else body, ContentType.Application.Json)
    bodyType = null
}
