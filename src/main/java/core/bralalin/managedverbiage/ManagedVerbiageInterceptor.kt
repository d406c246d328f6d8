package core.bralalin.managedverbiage

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpSendPipeline
import io.ktor.util.AttributeKey
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads the managed verbiage once a run: the first request of a client that has this plugin
 * fetches every text first ([ManagedVerbiageService.GetManagedVerbiage]) and keeps it
 * ([storeVerbiage]). A failed fetch is retried by the next request; the request itself goes on
 * either way.
 */
class ManagedVerbiageInterceptor {
    companion object Feature : HttpClientPlugin<Unit, ManagedVerbiageInterceptor> {
        private val pluginKey = AttributeKey<ManagedVerbiageInterceptor>("ManagedVerbiageInterceptor")

        val feature: Feature get() = this

        /** True until this run's texts are fetched; clients built after that leave the plugin out. */
        @Volatile
        var fetchAllowed = true

        override val key: AttributeKey<ManagedVerbiageInterceptor> get() = pluginKey

        override fun prepare(block: Unit.() -> Unit) = ManagedVerbiageInterceptor()

        override fun install(plugin: ManagedVerbiageInterceptor, scope: HttpClient) {
            scope.sendPipeline.intercept(HttpSendPipeline.Before) {
                if (fetchAllowed) {
                    fetchAllowed = false
                    try {
                        storeVerbiage(ManagedVerbiageService.GetManagedVerbiage().execute().toList())
                    } catch (e: CancellationException) {
                        fetchAllowed = true
                        throw e
                    } catch (e: Exception) {
                        fetchAllowed = true
                    }
                }
                proceed()
            }
        }
    }
}
