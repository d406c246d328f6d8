/*
 * Stand-in for the app's backend (part of stubs/server): in-store floor maps and where products
 * stand on them (ProductLocationService), over data/storeMaps.json and the SVG floor plans in
 * data/maps.
 */
package stubs.server.routes

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import stubs.server.Area
import stubs.server.Backend
import stubs.server.HttpError
import stubs.server.Reply
import stubs.server.Router
import java.nio.file.Files
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/** The floors of each store and the product locations on them, as the seed file gives them. */
class StoreMaps(backend: Backend) {
    private val seed = backend.data("storeMaps").jsonObject
    val floors: Map<String, JsonArray> = seed.getValue("floors").jsonObject.mapValues { it.value.jsonArray }
    val products: Map<String, JsonObject> = seed.getValue("products").jsonObject.mapValues { it.value.jsonObject }

    /** Skus whose map a guest opened, per store. */
    val reported: MutableMap<String, MutableList<String>> = ConcurrentHashMap()
}

object StoreMapRoutes : Area {
    private const val BASE = "/ProductLocationService/v1"

    override fun register(router: Router, backend: Backend) {
        val maps = { backend.state { StoreMaps(backend) } }

        router.get("$BASE/store-map/{storeNumber}") { call ->
            maps().floors[call.path("storeNumber")]?.let { Reply.json(it) } ?: Reply.json(JsonArray(emptyList()))
        }

        router.get("$BASE/product-maps/{storeNumber}") { call ->
            val located = maps().products[call.path("storeNumber")] ?: JsonObject(emptyMap())
            Reply.json(JsonObject(call.params("sku").mapNotNull { sku -> located[sku]?.let { sku to it } }.toMap()))
        }

        router.get("$BASE/product-maps/report-expanded/{storeNumber}/{sku}") { call ->
            maps().reported.getOrPut(call.path("storeNumber")) { Collections.synchronizedList(mutableListOf()) }
                .add(call.path("sku"))
            Reply.noContent()
        }

        // The floor plans the store-map answers point at.
        router.get("/maps/{storeNumber}/{file}") { call ->
            val file = backend.dataDir.resolve("maps").resolve(call.path("file"))
            if (!call.path("file").endsWith(".svg") || !Files.isRegularFile(file)) throw HttpError(404, "No map")
            Reply(200, Files.readString(file), "image/svg+xml")
        }
    }
}
