/*
 * Adds a per-service session-auth header to ktor requests for the environment's primary or
 * secondary host, and records the header those hosts send back. Both interceptors share the
 * companion's sessionCache, locked on the map and keyed by the path's first segment, so a stored
 * token reaches later requests to that service.
 */
package core.bralalin.networking.interceptor

import core.bralalin.networking.getEnvironment
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponsePipeline
import io.ktor.http.encodedPath
import io.ktor.util.AttributeKey

class ServiceAuthInterceptor {
    companion object Feature : HttpClientPlugin<Unit, ServiceAuthInterceptor> {
        // Session tokens keyed by the first path segment of the service URL
        val sessionCache = HashMap<String, String>()
        val serviceKey = AttributeKey<ServiceAuthInterceptor>("Service")

        override fun prepare(block: Unit.() -> Unit): ServiceAuthInterceptor {
            return ServiceAuthInterceptor()
        }

        override fun install(plugin: ServiceAuthInterceptor, scope: HttpClient) {
            scope.requestPipeline.intercept(HttpRequestPipeline.State) {
                with (context) {
                    // Hosts that end in either configured host match, so subdomains also get the
                    // token.
                    if (url.host.endsWith(getEnvironment().primaryHost)
                        || url.host.endsWith(getEnvironment().secondaryHost)) {
                            synchronized(sessionCache) {
                                // Removes everything from the first slash after the first
                                // character, so /api/v1/users gives the key /api.
                                sessionCache["(?<=.)/.*$".toRegex().replace(url.encodedPath, "")]
                            }?.let {
                                header("session-auth", it)
                            }
                    }
                }

                proceed()
            }

            scope.responsePipeline.intercept(HttpResponsePipeline.Receive) {
                with (context) {
                    if (request.url.host.endsWith(getEnvironment().primaryHost)
                        || request.url.host.endsWith(getEnvironment().secondaryHost)) {
                        // Only responses that carry the header overwrite the cached token; other
                        // responses leave it in place.
                        response.headers["session-auth"]?.let {
                            synchronized(sessionCache) {
                                sessionCache["(?<=.)/.*$".toRegex().replace(request.url.encodedPath, "")] = it
                            }
                        }
                    }
                }

                proceed()
            }
        }

        override val key: AttributeKey<ServiceAuthInterceptor>
            get() = serviceKey
    }
}
