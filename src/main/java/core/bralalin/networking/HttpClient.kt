package core.bralalin.networking

import core.bralalin.networking.interceptor.EnvironmentUrlInterceptor
import core.bralalin.networking.interceptor.GuestAuthInterceptor
import core.utils.http.StatusCode204Interceptor
import io.ktor.client.HttpClient
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.compression.ContentEncoding
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Each call builds a new client that the caller must close, as KtorRequest does with use.
 */
fun httpClient(
    contentType: ContentType = ContentType.Application.Json,
    compressed: Boolean = true,
) = HttpClient {
    // Non-2xx responses raise exceptions instead of returning to the caller.
    expectSuccess = true
    install(DefaultRequest) {
        contentType(contentType)
    }
    // Cookies go to SessionEncryptedStorage instead of Ktor's default in-memory store.
    install(EnvironmentUrlInterceptor)
    // Adds the signed-in guest's token to the requests for the environment's services.
    install(GuestAuthInterceptor)
    install(StatusCode204Interceptor)
    install(HttpCookies) {
        storage = SessionEncryptedStorage()
    }
    @Suppress("OPT_IN_USAGE")
    if (compressed) {
        install(ContentEncoding)
    }

    // Sets no default timeouts; the plugin has to be present for per-request timeout settings to
    // apply.
    install(HttpTimeout)

    if (false) {
        install(Logging) {
            logger = HttpClientLogger()
            level = LogLevel.ALL
        }
    }

    install(ContentNegotiation) {
        json(
            Json {
                // Lenient parsing and ignored unknown keys let responses with extra fields still
                // decode.
                isLenient = true
                ignoreUnknownKeys = true
                // Bodies carry their default values too (as the app's own json does), e.g. the
                // signed-in guest of a sweepstakes entry.
                encodeDefaults = true
            }
        )
    }
    HttpResponseValidator {
        // Reject HTML 200 responses unless HTML is expected
        validateResponse(ContentTypeResponseValidator(contentType))
        handleResponseExceptionWithRequest(ClientExceptionHandler())
    }
}
