/*
 * Stand-in for the app's backend (part of stubs/server): the weekly ad flyers of a store and the
 * items of a flyer (flyerkit), over data/weeklyAds.json.
 */
package stubs.server.routes

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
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
            Reply.json(JsonArray(ads().publications.filter { publication ->
                publication["store_codes"]?.jsonArray?.contains(JsonPrimitive(store)) == true
            }))
        }

        router.get("/flyerkit/publication/{adId}/products") { call ->
            call.require("access_token")
            ads().products[call.path("adId")]?.let { Reply.json(it) }
                ?: throw HttpError(404, "No publication ${call.path("adId")}")
        }
    }
}
