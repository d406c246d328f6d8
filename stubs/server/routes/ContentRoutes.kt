/*
 * Stand-in for the app's backend (part of stubs/server): dynamic content pages (ContentService),
 * the home page among them, from data/content.json keyed by category id; and the web site's
 * content page (dynamic-content-mti.html) that the app's content web view shows, the same content
 * laid out as plain HTML.
 */
package stubs.server.routes

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import stubs.server.Area
import stubs.server.Backend
import stubs.server.HttpError
import stubs.server.Reply
import stubs.server.Router

object ContentRoutes : Area {
    override fun register(router: Router, backend: Backend) {
        router.get("/ContentService/v2/content") { call ->
            val categoryId = call.require("category-id")
            backend.data("content").jsonObject[categoryId]?.let { Reply.json(it) }
                ?: throw HttpError(404, "No content for category $categoryId")
        }
        router.get("/dynamic-content-mti.html") { call ->
            val categoryId = call.require("categoryId")
            val content = backend.data("content").jsonObject[categoryId]?.jsonObject
                ?: throw HttpError(404, "No content for category $categoryId")
            Reply(200, page(content), "text/html; charset=utf-8")
        }
    }

    /** The page of [content]: its first title as the page's title, then each component in order. */
    private fun page(content: JsonObject): String {
        val components = content.getValue("containerDTOs").jsonArray
            .flatMap { it.jsonObject.getValue("componentDTOs").jsonArray }.map { it.jsonObject }
        val title = components.firstOrNull { it.type == "Title" }?.value("TEXT") ?: "Content"
        return "<html><head><title>$title</title></head><body>\n" +
            components.joinToString("\n") { html(it) } + "\n</body></html>"
    }

    /** One component as HTML; the ones the app draws itself (placeholders) or fills in (generated answers) give none. */
    private fun html(component: JsonObject): String = when (component.type) {
        "Title" -> "<h1>${component.value("TEXT")}</h1>"
        "Header Bar" -> "<a href=\"${component.value("URL")}\">${component.value("TEXT")}</a>"
        "Text" -> listOfNotNull(component.value("TITLE")?.let { "<h2>$it</h2>" }, "<p>${component.value("TEXT")}</p>").joinToString("")
        "Image" -> "<a href=\"${component.value("LINK URL")}\"><img src=\"${component.value("IMAGE PATH")}\" alt=\"${component.value("ALT DESCRIPTION")}\">" +
            "${component.value("CAPTION") ?: ""}</a>"
        "Slider" -> "<h2>${component.value("TITLE")}</h2>" + component.getValue("childComponentDTOs").jsonArray
            .mapNotNull { it.jsonObject.value("ITEM ID") }.joinToString("") { "<a href=\"/p-$it.html\">$it</a>" }
        else -> ""
    }

    private val JsonObject.type get() = getValue("attributeType").jsonPrimitive.content
    private fun JsonObject.value(name: String) = getValue("attributeValues").jsonObject[name]?.jsonPrimitive?.content
}
