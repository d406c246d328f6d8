/*
 * Stand-in for the app's backend (part of stubs/server): dynamic content pages (ContentService),
 * the home page among them, from data/content.json keyed by category id.
 */
package stubs.server.routes

import kotlinx.serialization.json.jsonObject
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
    }
}
