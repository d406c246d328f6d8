package core.bralalin.networking

import core.bralalin.networking.interceptor.EnvironmentUrlInterceptor
import core.utils.http.Request
import io.ktor.client.HttpClient
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.get

/**
 * Follows the redirects of [url] (a path of the environment's site or a full URL) and returns the
 * URL they end at.
 */
class CheckRedirects(private val url: String) : Request<String>(null) {
    override suspend fun execute(): String = HttpClient {
        install(EnvironmentUrlInterceptor)
        install(Logging) {
            logger = CheckRedirectsRequest()
            level = maxLogLevel
        }
    }.use { client ->
        client.get(resolveEnvironmentUrl(url)).call.request.url.toString()
    }
}

/**
 * Sends the log lines of [CheckRedirects] to Kermit at debug level, tagged KTOR.
 */
class CheckRedirectsRequest : Logger {
    override fun log(message: String) {
        co.touchlab.kermit.Logger.d("KTOR") { message }
    }
}
