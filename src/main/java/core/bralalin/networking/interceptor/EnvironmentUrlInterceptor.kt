package core.bralalin.networking.interceptor

import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.environment
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.http.Url
import io.ktor.util.AttributeKey

/**
 * The services set only the host of a request (see BralalinService.configure); this gives a
 * request to one of the environment's hosts the scheme and port of that environment URL, and in
 * [MenardEnvironment.LOCAL] sends the requests to other hosts to the local backend too.
 */
class EnvironmentUrlInterceptor {
    companion object Feature : HttpClientPlugin<Unit, EnvironmentUrlInterceptor> {
        override val key: AttributeKey<EnvironmentUrlInterceptor> = AttributeKey("EnvironmentUrl")
        override fun prepare(block: Unit.() -> Unit): EnvironmentUrlInterceptor = EnvironmentUrlInterceptor()
        override fun install(plugin: EnvironmentUrlInterceptor, scope: HttpClient) {
            scope.requestPipeline.intercept(HttpRequestPipeline.Before) {
                val env = environment
                val urls = listOf(env.hostUrl, env.baseUrl, env.altUrl).map(::Url)
                // In LOCAL every host, the outside services' too, is the local backend.
                (urls.firstOrNull { it.host == context.url.host } ?: urls.first().takeIf { env == MenardEnvironment.LOCAL })
                    ?.let {
                        context.url.protocol = it.protocol
                        context.url.host = it.host
                        context.url.port = it.port
                    }
                proceed()
            }
        }
    }
}
