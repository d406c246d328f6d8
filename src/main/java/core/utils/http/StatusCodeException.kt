/*
 * Wraps an unexpected HTTP status in a RuntimeException that carries the code, an optional body,
 * the response headers and a retryable flag. createFromResponse reads the ktor response, picks
 * which statuses keep a body, derives retryable from 5xx codes or a missing X-D-Token request
 * header, and reports some cases through recordException before returning the exception.
 */
package core.utils.http

import core.bralalin.utils.recordException
import core.utils.htmlToPlainText
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * For 200 and 401 to 403 the message cuts the URL at the first '?' after stripScheme, so the query
 * is left out; other codes keep it.
 */
class StatusCodeException(
        val statusCode: Int,
        requestUrl: String,
        val body: String?,
        val headers: Map<String, List<String>>,
        val retryable: Boolean
) : RuntimeException("Error ($statusCode) calling ${
    if (statusCode == 200 || statusCode in 401..403) {
        requestUrl.stripScheme().substringBefore('?')
    } else {
        requestUrl.stripScheme()
    }}\n$body") {
    /**
     * Bare form for callers without a response: no body, no headers, not retryable.
     */
    constructor(statusCode: Int, requestUrl: String) : this(statusCode, requestUrl, null, emptyMap(), false)

    companion object {
        suspend fun createFromResponse(response: HttpResponse): StatusCodeException {
            val statusCode = response.status.value
            // Only 200, 400, 401 and 403 keep a body, and HTML bodies are turned into plain text;
            // any other code gives null.
            val body = when (statusCode) {
                200, 403, 400, 401 -> if (response.contentType()?.match(ContentType.Text.Html) == true) {
                    response.bodyAsText().htmlToPlainText()
                } else {
                    response.bodyAsText()
                }
                else -> null
            }
            // True when the request went out without an "X-D-Token" header
            val dToken = when (statusCode) {
                200, 403 -> {
                    val dToken = response.request.headers.get("X-D-Token")
                    dToken == null || dToken.isEmpty()
                }
                else -> false
            }

            // Header entries with no values are dropped and the rest are copied into a new
            // HashMap.
            return StatusCodeException(
                    statusCode,
                    response.request.url.toString(),
                    body,
                    response.headers.entries()
                            .filter { entry -> entry.value.isNotEmpty() }
                            .associateTo(HashMap()) { it.key to it.value },
                    statusCode in 500..599 || dToken
            ).apply {
                // Every 200 is recorded, but a 403 only when the token header was sent and the
                // body contains the marker string.
                if (statusCode == 200 || (statusCode == 403 && !dToken && body?.contains("Incapsula") == true)) {
                    recordException(this)
                }
            }
        }
    }
}
