package core.bralalin.networking.interceptor

import core.bralalin.utils.updateutils.UpdateGateUtils
import core.utils.http.StatusCodeException
import core.utils.http.stripScheme
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.util.AttributeKey

/**
 * Checks each request URL against the update gate.
 * If the URL is gated, halts the request and throws [UpdateGateException],
 * or a 404 [StatusCodeException] when the gate gives no message.
 */
class UpdateGateInterceptor {
    companion object Feature : HttpClientPlugin<Unit, UpdateGateInterceptor> {
        val jsonKey = AttributeKey<UpdateGateInterceptor>("Json")

        override fun prepare(block: Unit.() -> Unit): UpdateGateInterceptor {
            return UpdateGateInterceptor()
        }

        override fun install(plugin: UpdateGateInterceptor, scope: HttpClient) {
            scope.requestPipeline.intercept(HttpRequestPipeline.State) {
                val url = context.url.buildString()
                val error = UpdateGateUtils.getGateMessage(url.stripScheme())
                // Null means the URL is not gated; an empty message still blocks, reported as a
                // 404 for the full URL.
                if (error != null) {
                    if (error.isEmpty()) throw StatusCodeException(404, url)
                    else throw UpdateGateException(error)
                }

                // Throwing above ends the pipeline, so a gated request is never sent.
                proceed()
            }
        }

        override val key: AttributeKey<UpdateGateInterceptor>
            get() = jsonKey
    }
}
