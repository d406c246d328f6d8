package core.bralalin.networking.interceptor

import core.bralalin.networking.environment
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.http.Url
import io.ktor.util.AttributeKey

/**
 * The services set only the host of a request (see BralalinService.configure); this gives a
 * request to one of the environment's hosts the scheme and port of that environment URL.
 */
class EnvironmentUrlInterceptor {
    companion object Feature : HttpClientPlugin<Unit, EnvironmentUrlInterceptor> {
        override val key: AttributeKey<EnvironmentUrlInterceptor> = AttributeKey("EnvironmentUrl")
        override fun prepare(block: Unit.() -> Unit): EnvironmentUrlInterceptor = EnvironmentUrlInterceptor()
        override fun install(plugin: EnvironmentUrlInterceptor, scope: HttpClient) {
            scope.requestPipeline.intercept(HttpRequestPipeline.Before) {
                val env = environment
                listOf(env.hostUrl, env.baseUrl, env.altUrl).map(::Url)
                    .firstOrNull { it.host == context.url.host }
                    ?.let {
                        context.url.protocol = it.protocol
                        context.url.port = it.port
                    }
                proceed()
            }
        }
    }
}
