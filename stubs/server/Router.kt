/*
 * Stand-in for the app's backend (part of stubs/server): the router that hands each request of the
 * local server to the handler an area registered for its method and path.
 */
package stubs.server

import com.sun.net.httpserver.HttpExchange
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.net.URLDecoder

/** Answers one request. */
typealias Handler = (Call) -> Reply

/** Thrown by a handler to answer with an error status; the body is {"message": ...}. */
class HttpError(val status: Int, message: String) : Exception(message)

/** What a handler sends back: status, body (text, or [bytes] as sent) and extra headers. */
class Reply(
    val status: Int,
    val body: String? = null,
    val contentType: String = "application/json; charset=utf-8",
    val headers: Map<String, String> = emptyMap(),
    val bytes: ByteArray? = body?.encodeToByteArray(),
) {
    fun withHeader(name: String, value: String) = Reply(status, body, contentType, headers + (name to value), bytes)

    companion object {
        fun json(element: JsonElement, status: Int = 200) = Reply(status, Json.encodeToString(JsonElement.serializer(), element))
        fun noContent() = Reply(204)
        fun text(text: String) = Reply(200, text, "text/plain; charset=utf-8")
        fun file(data: ByteArray, contentType: String) = Reply(200, null, contentType, bytes = data)
        fun error(status: Int, message: String) = Reply(status, buildJsonObject { put("message", message) }.toString())
    }
}

/**
 * One request. Names that the app sends either as a header or as a query parameter are read
 * from either with [param] and [params].
 */
class Call(val exchange: HttpExchange, val pathParams: Map<String, String>) {
    val method: String get() = exchange.requestMethod
    val path: String get() = exchange.requestURI.path

    val query: Map<String, List<String>> by lazy { decodeForm(exchange.requestURI.rawQuery) }

    val body: String by lazy { exchange.requestBody.readBytes().decodeToString() }

    /** The body read as a url-encoded form. */
    val form: Map<String, List<String>> by lazy { decodeForm(body) }

    /** The body read as JSON; a malformed body is a 400. */
    val json: JsonElement by lazy {
        try {
            Json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw HttpError(400, "Malformed JSON body")
        }
    }

    fun path(name: String): String = pathParams.getValue(name)

    /** First value of a query parameter, else of a header. */
    fun param(name: String): String? = params(name).firstOrNull()

    /** Every value of a query parameter and of the header of that name, query first. */
    fun params(name: String): List<String> =
        query[name].orEmpty() + exchange.requestHeaders[name].orEmpty()

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    fun require(name: String): String = param(name)?.takeIf { it.isNotEmpty() }
        ?: throw HttpError(400, "Missing $name")

    private fun decodeForm(raw: String?): Map<String, List<String>> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.map {
            val key = it.substringBefore('=')
            val value = if ('=' in it) it.substringAfter('=') else ""
            URLDecoder.decode(key, Charsets.UTF_8) to URLDecoder.decode(value, Charsets.UTF_8)
        }.groupBy({ it.first }, { it.second })
}

/**
 * Routes by method and path pattern. A pattern's `{name}` segment matches any one segment; where
 * several patterns match, the one with more literal segments wins. A path that matches nothing is
 * tried once more without its first segment (the environment path some services put in front).
 */
class Router {
    private class Route(val method: String, val segments: List<String>, val handler: Handler) {
        val literals = segments.count { !it.startsWith("{") }

        fun match(method: String, parts: List<String>): Map<String, String>? {
            if (method != this.method || parts.size != segments.size) return null
            val params = mutableMapOf<String, String>()
            for ((pattern, part) in segments.zip(parts)) {
                if (pattern.startsWith("{")) params[pattern.trim('{', '}')] = part
                else if (pattern != part) return null
            }
            return params
        }
    }

    private val routes = mutableListOf<Route>()

    fun route(method: String, pattern: String, handler: Handler) {
        routes += Route(method, split(pattern), handler)
    }

    fun get(pattern: String, handler: Handler) = route("GET", pattern, handler)
    fun post(pattern: String, handler: Handler) = route("POST", pattern, handler)
    fun put(pattern: String, handler: Handler) = route("PUT", pattern, handler)
    fun delete(pattern: String, handler: Handler) = route("DELETE", pattern, handler)

    fun handle(exchange: HttpExchange) {
        val reply = try {
            dispatch(exchange)
        } catch (e: HttpError) {
            Reply.error(e.status, e.message.orEmpty())
        } catch (e: Exception) {
            Reply.error(500, e.toString())
        }
        send(exchange, reply)
    }

    private fun dispatch(exchange: HttpExchange): Reply {
        val parts = split(exchange.requestURI.path)
        // HEAD is the app's connectivity check: any path of a live server answers.
        if (exchange.requestMethod == "HEAD") return Reply(200)
        val found = find(exchange.requestMethod, parts) ?: find(exchange.requestMethod, parts.drop(1))
            ?: throw HttpError(404, "No route for ${exchange.requestMethod} ${exchange.requestURI.path}")
        return found.first.handler(Call(exchange, found.second))
    }

    private fun find(method: String, parts: List<String>): Pair<Route, Map<String, String>>? =
        routes.mapNotNull { route -> route.match(method, parts)?.let { route to it } }
            .maxByOrNull { it.first.literals }

    private fun send(exchange: HttpExchange, reply: Reply) {
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        val bytes = reply.bytes
        if (bytes != null) exchange.responseHeaders.set("Content-Type", reply.contentType)
        val noBody = bytes == null || reply.status == 204 || exchange.requestMethod == "HEAD"
        // Errors go without a declared length: the JDK's HttpURLConnection, the device's stand-in in
        // tests, drops the body of a 401 to a streamed request, and a declared length then fails
        // the client's read before it sees the status.
        val length = when {
            noBody -> -1L
            reply.status >= 400 -> 0L
            else -> bytes!!.size.toLong()
        }
        exchange.sendResponseHeaders(reply.status, length)
        if (!noBody) exchange.responseBody.use { it.write(bytes!!) }
        exchange.close()
    }

    private fun split(path: String) = path.split('/').filter { it.isNotEmpty() }
}
