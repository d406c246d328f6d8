/*
 * Installs a Ktor client plugin that attaches the stored guest token to outgoing requests and
 * saves any new token that responses carry. On the request side, a request that already has a
 * guest-auth header is left alone. Otherwise getGuestAuthTokenIfNeeded decides whether a token
 * applies and supplies it. On the receive side, any guest-auth response header is saved through
 * storeGuestAuthToken.
 */
package core.bralalin.networking.interceptor

import core.bralalin.account.settings
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.request.header
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.util.AttributeKey
import kotlin.time.Clock

class GuestAuthInterceptor {
    companion object Feature : HttpClientPlugin<Unit, GuestAuthInterceptor> {
        override val key: AttributeKey<GuestAuthInterceptor> = AttributeKey("GuestAuth")
        override fun prepare(block: Unit.() -> Unit): GuestAuthInterceptor = GuestAuthInterceptor()
        override fun install(plugin: GuestAuthInterceptor, scope: HttpClient) {
            scope.requestPipeline.intercept(HttpRequestPipeline.State) {
                if (!context.headers.contains("guest-auth")) {
                    val authToken = getGuestAuthTokenIfNeeded(scope, context.url)
                    if (authToken != null) context.header("guest-auth", authToken)
                }
                // proceed runs even when no token is found, so requests continue with or without
                // the header.
                proceed()
            }
            scope.receivePipeline.intercept(HttpReceivePipeline.After) { response ->
                val authToken = response.headers["guest-auth"]
                if (authToken != null) {
                    storeGuestAuthToken(authToken)
                    settings.putLong("LAST_AUTH", Clock.System.now().epochSeconds)
                }
                proceed()
            }
        }
    }
}
