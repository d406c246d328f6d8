package core.utils.http

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLProtocol
import io.ktor.http.Parameters
import io.ktor.http.appendPathSegments
import io.ktor.http.takeFrom
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.TextContent
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo

interface HttpService {
    /** The host of a service outside the app's environments (see [HttpService] below), else null. */
    val serviceHost: String?
        get() = null

    /** A request of [method] to [path] on [serviceHost] over HTTPS, set up by [block]. */
    fun getURL(client: HttpClient, method: HttpMethod, path: String, block: HttpRequestBuilder.() -> Unit = {}): HttpRequestBuilder =
        HttpRequestBuilder().apply {
            url {
                protocol = URLProtocol.HTTPS
                host = requireNotNull(serviceHost)
                appendPathSegments(path)
            }
            this.method = method
            block()
        }

    fun HttpRequestBuilder.appendPath(path: String): HttpRequestBuilder {
        url {
            // Segments go after the existing path; slashes inside path split it into several
            // segments.
            appendPathSegments(path)
        }
        return this
    }

    /** Points the request at [baseUrl]: its scheme, host, port and path. */
    fun HttpRequestBuilder.withBaseUrl(baseUrl: String): HttpRequestBuilder {
        url.takeFrom(baseUrl)
        return this
    }

    /** Appends [segment] as one path segment; an empty one adds nothing. */
    fun HttpRequestBuilder.addPathSegment(segment: String): HttpRequestBuilder {
        if (segment.isNotEmpty()) url { appendPathSegments(segment) }
        return this
    }

    fun HttpRequestBuilder.setTextBody(body: String, addQuotes: Boolean) {
        // With addQuotes, abc is sent as the JSON string literal "abc".
        val b = if (addQuotes) {
            "\"$body\""
        } else {
            body
        }
        val content = TextContent(b, ContentType.Application.Json)

        this.body = content
        // Body is already OutgoingContent, so no type info is given for serialization.
        bodyType = null
    }

    /**
     * Sets the body given the input.
     */
    fun HttpRequestBuilder.setBody(body: Any) {
        when (body) {
            is OutgoingContent -> {
                this.body = body
                bodyType = null
            }
            else -> {
                this.body = body
                // Non-content bodies are passed on for serialization with a declared type of Any.
                bodyType = typeInfo<Any>()
            }
        }

        // The JSON content type is set in both branches, including prebuilt content.
        contentType(ContentType.Application.Json)
    }

    fun HttpRequestBuilder.setHost(value: String): HttpRequestBuilder {
        val host = value.stripScheme()

        url {
            this.host = host
        }
        return this
    }

    /**
     * Points the request at [value]: its scheme, host, port and path, which appendPath extends.
     */
    fun HttpRequestBuilder.baseUrl(value: String): HttpRequestBuilder {
        url.takeFrom(value)
        return this
    }

    fun HttpRequestBuilder.setFormBody(parameters: Parameters) {
        val content = FormDataContent(parameters)

        body = content
        bodyType = null
    }
}

/** A service on [host], a host outside the app's environments. */
fun HttpService(host: String): HttpService = object : HttpService {
    override val serviceHost = host
}
