/*
 * Stand-in for the app's backend (part of stubs/server): managed verbiage, the texts the app
 * shows by name (data/verbiage.json).
 */
package stubs.server.routes

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import stubs.server.Area
import stubs.server.Backend
import stubs.server.HttpError
import stubs.server.Reply
import stubs.server.Router

object VerbiageRoutes : Area {
    private const val BASE = "/ManagedVerbiageService/v1/managed-verbiage"

    override fun register(router: Router, backend: Backend) {
        val all = { backend.data("verbiage").jsonArray.map { it.jsonObject } }

        // Every entry, or those named by the repeated name parameter.
        router.get(BASE) { call ->
            val names = call.params("name")
            Reply.json(JsonArray(all().filter { names.isEmpty() || it.text("name") in names }))
        }

        router.get("$BASE/{name}") { call ->
            all().firstOrNull { it.text("name") == call.path("name") }?.let { Reply.json(it) }
                ?: throw HttpError(404, "No verbiage ${call.path("name")}")
        }
    }
}
