/*
 * Installs a Ktor client plugin that adds an X-D-Token header to each request except those bound
 * for a fixed set of outside hosts. The excluded payment host is chosen by environment. The token
 * comes from impervaTokenProvider, keyed by the request host. It must be assigned before the first
 * matching request, because reading an unset lateinit property throws.
 */
package core.bralalin.networking.interceptor

import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.environment
import core.utils.http.stripScheme
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.request.header
import io.ktor.util.AttributeKey

class ImpervaInterceptor {
    companion object Feature : HttpClientPlugin<Unit, ImpervaInterceptor> {
        override val key: AttributeKey<ImpervaInterceptor> = AttributeKey("Imperva")
        /**
         * Called once per matching request with its host, so the token may differ from host to
         * host.
         */
        lateinit var impervaTokenProvider: suspend (host: String) -> String?
        override fun prepare(block: Unit.() -> Unit): ImpervaInterceptor = ImpervaInterceptor()
        override fun install(plugin: ImpervaInterceptor, scope: HttpClient) {
            scope.requestPipeline.intercept(HttpRequestPipeline.State) {
                val stripedHost = context.url.host
                // Hosts are compared after stripScheme, so the excluded entries work whether or
                // not they include a scheme.
                if (stripedHost != stripScheme(
                        when (environment) {
                            MenardEnvironment.PROD -> "https://request.eprotect.vantivcnp.com"
                            else -> "https://request.eprotect.vantivprelive.com"
                        }
                    )
                    && stripedHost != stripScheme("https://api.qubit.com")
                    && stripedHost != stripScheme("https://bralalin.ecorebates.com")
                    && stripedHost != stripScheme("flyers-ng.flippback.com")
                ) {
                    val token = impervaTokenProvider(context.url.host)
                    context.header("X-D-Token", token)
                }
                proceed()
            }
        }
    }
}
