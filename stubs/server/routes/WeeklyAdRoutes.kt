/*
 * Stand-in for the app's backend (part of stubs/server): the weekly ad flyers of a store, the
 * items of a flyer (flyerkit), over data/weeklyAds.json, and each flyer's pages as the plain SFML
 * that the renderer's stand-in reads (stubs/com/fenrolor/sfml/helpers/SFMLHelper.kt): one page
 * with the flyer's name and an area over each item at its place. The app fetches a flyer's
 * sfml_url as it is, so the publications give it at this server's own origin.
 */
package stubs.server.routes

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.float
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import stubs.server.Area
import stubs.server.Backend
import stubs.server.HttpError
import stubs.server.Reply
import stubs.server.Router

/** The publications and their items, as the seed file gives them. */
class WeeklyAds(backend: Backend) {
    private val seed = backend.data("weeklyAds").jsonObject
    val publications: List<JsonObject> = seed.getValue("publications").jsonArray.map { it.jsonObject }
    val products: Map<String, JsonArray> = seed.getValue("products").jsonObject.mapValues { it.value.jsonArray }
}

object WeeklyAdRoutes : Area {
    override fun register(router: Router, backend: Backend) {
        val ads = { backend.state { WeeklyAds(backend) } }

        router.get("/flyerkit/publications/{merchant}") { call ->
            val store = call.require("store_code")
            call.require("access_token")
            val scheme = if (call.exchange is com.sun.net.httpserver.HttpsExchange) "https" else "http"
            val origin = "$scheme://${call.header("Host")}"
            Reply.json(JsonArray(ads().publications.filter { publication ->
                publication["store_codes"]?.jsonArray?.contains(JsonPrimitive(store)) == true
            }.map { publication ->
                val sfml = publication["sfml_url"]?.jsonPrimitive?.content
                if (sfml == null || !sfml.startsWith("/")) publication
                else JsonObject(publication + ("sfml_url" to JsonPrimitive(origin + sfml)))
            }))
        }

        router.get("/flyers/{adId}/flyer.sfml") { call ->
            val adId = call.path("adId")
            val publication = ads().publications.firstOrNull { it["id"]?.jsonPrimitive?.content == adId }
                ?: throw HttpError(404, "No publication $adId")
            val items = ads().products[adId].orEmpty().map { it.jsonObject }
            fun num(item: JsonObject, key: String) = item[key]?.jsonPrimitive?.float ?: 0f
            val right = items.maxOfOrNull { num(it, "left") + num(it, "width") } ?: 0f
            val bottom = items.maxOfOrNull { num(it, "top") + num(it, "height") } ?: 0f
            val name = publication["external_display_name"]?.jsonPrimitive?.content.orEmpty()
            val sfml = buildString {
                append("<storefront><head><wayfinder><category name=\"").append(xml(name)).append("\" anchor=\"1\"/></wayfinder></head>")
                append("<page rect=\"0 0 ").append(right).append(' ').append(bottom).append("\">")
                append("<text value=\"").append(xml(name)).append("\" anchor=\"1\"/>")
                for (item in items) {
                    val left = num(item, "left")
                    val top = num(item, "top")
                    append("<area rect=\"").append(left).append(' ').append(top).append(' ')
                        .append(left + num(item, "width")).append(' ').append(top + num(item, "height"))
                        .append("\" item-id=\"").append(xml(item["id"]?.jsonPrimitive?.content.orEmpty())).append("\" source=\"flyer\"/>")
                }
                append("</page></storefront>")
            }
            Reply(200, sfml, "application/xml; charset=utf-8")
        }

        router.get("/flyerkit/publication/{adId}/products") { call ->
            call.require("access_token")
            ads().products[call.path("adId")]?.let { Reply.json(it) }
                ?: throw HttpError(404, "No publication ${call.path("adId")}")
        }
    }
}

private fun xml(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;")
