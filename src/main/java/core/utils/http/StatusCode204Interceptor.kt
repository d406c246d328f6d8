/*
 * Ktor client plugin that fails 204 No Content responses with a StatusCodeException at the
 * Transform phase of the response pipeline; prepare ignores its configuration block.
 */
package core.utils.http

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.statement.HttpResponsePipeline
import io.ktor.util.AttributeKey
import io.ktor.utils.io.ByteReadChannel

class StatusCode204Interceptor {

    companion object Feature : HttpClientPlugin<Unit, StatusCode204Interceptor> {
        override val key: AttributeKey<StatusCode204Interceptor> = AttributeKey("Status204")

        override fun prepare(block: Unit.() -> Unit): StatusCode204Interceptor {
            return StatusCode204Interceptor()
        }

        override fun install(plugin: StatusCode204Interceptor, scope: HttpClient) {
            scope.responsePipeline.intercept(HttpResponsePipeline.Transform) { (_, body) ->
                val call = this.context as HttpClientCall

                // Only a raw ByteReadChannel body with status 204 throws; any other status or
                // already converted body goes on through proceed().
                if (body is ByteReadChannel &&
                    call.response.status.value == 204
                ) {
                    throw StatusCodeException.createFromResponse(call.response)
                }
                proceed()
            }
        }
    }

}
