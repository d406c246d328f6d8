package core.bralalin.networking

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.appendPathSegments
import io.ktor.http.takeFrom

/**
 * The services behind the API gateway (push registration, preference center, contact us, ...):
 * the gateway is the current environment's API origin, and its paths start with the
 * environment's prefix.
 */
interface AzureService {
    /** Points the request at the gateway, with the session headers and the gateway's key. */
    fun HttpRequestBuilder.addGatewayHeaders(): HttpRequestBuilder {
        url.takeFrom(environment.altUrl)
        addSessionHeaders(this)
        header("Ocp-Apim-Subscription-Key", "YOUR_GATEWAY_KEY")
        return this
    }

    /** Appends [path] after the environment's gateway prefix. */
    fun appendPath(builder: HttpRequestBuilder, path: String): HttpRequestBuilder {
        builder.url.appendPathSegments(gatewayPrefix(environment) + path)
        return builder
    }

    /** Sends [body] as JSON. */
    fun setJsonBody(builder: HttpRequestBuilder, body: Any) {
        builder.contentType(ContentType.Application.Json)
        builder.setBody(body)
    }

    companion object {
        /** The gateway's path prefix of [env], chosen by its ordinal; none for most. */
        fun gatewayPrefix(env: MenardEnvironment): String = when (env.ordinal) {
            1 -> "/stage"
            2, 3, 4 -> "/qa"
            7 -> "/dev"
            else -> ""
        }
    }
}
