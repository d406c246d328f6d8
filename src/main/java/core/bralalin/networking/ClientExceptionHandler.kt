/*
 * Reacts to failed requests: it records JSON parse failures (with the request's method and URL),
 * certificate path failures and illegal arguments, turns an error response into a
 * StatusCodeException built from that response, and throws every other cause again except illegal
 * header names and values.
 */
package core.bralalin.networking

import core.utils.http.StatusCodeException
import io.ktor.client.plugins.ResponseException

import core.bralalin.utils.recordException
import io.ktor.client.request.HttpRequest
import io.ktor.http.IllegalHeaderNameException
import io.ktor.http.IllegalHeaderValueException
import io.ktor.serialization.JsonConvertException
import java.security.cert.CertPathValidatorException

class ClientExceptionHandler : suspend (Throwable, HttpRequest) -> Unit {
    override suspend fun invoke(cause: Throwable, request: HttpRequest) {
        if (cause is JsonConvertException) {
            val exception =
                RuntimeException("Error parsing response for (${request.method}) ${request.url}", cause)
            recordException(exception)
        } else if (cause.message?.contains(CertPathValidatorException::class.java.name) == true) {
            recordException(RuntimeException(cause))
        } else if (cause is IllegalArgumentException) {
            recordException(cause)
        }

        // An error status reaches the callers as a StatusCodeException with the response's body.
        if (cause is ResponseException) throw StatusCodeException.createFromResponse(cause.response)

        // Header name and value exceptions are the only causes this handler does not throw again
        // itself.
        if (cause !is IllegalHeaderValueException &&
            cause !is IllegalHeaderNameException
        ) {
            throw cause
        }
    }
}
