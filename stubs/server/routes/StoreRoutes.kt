/*
 * Stand-in for the app's backend (part of stubs/server): stores, store lookups and holiday hours
 * (EcomStoreService), over the seed stores of data/stores.json.
 */
package stubs.server.routes

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import stubs.server.Area
import stubs.server.Backend
import stubs.server.Call
import stubs.server.HttpError
import stubs.server.Reply
import stubs.server.Router
import java.time.LocalDate
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** The stores and their holiday hours, as the seed file gives them. */
class Stores(backend: Backend) {
    private val seed = backend.data("stores").jsonObject
    val all: List<JsonObject> = seed.getValue("stores").jsonArray.map { it.jsonObject }
    val holidayHours: Map<String, JsonArray> = seed.getValue("holidayHours").jsonObject.mapValues { it.value.jsonArray }

    fun find(number: String): JsonObject? = all.firstOrNull { it.text("number") == number }
}

internal fun JsonObject.text(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content

private fun JsonObject.address(key: String) = (this["address"] as? JsonObject)?.text(key)

private fun JsonObject.point(): Pair<Double, Double>? = (this["address"] as? JsonObject)?.let {
    it.getValue("latitude").jsonPrimitive.double to it.getValue("longitude").jsonPrimitive.double
}

private fun JsonObject.isOpeningSoon() = text("openDate")?.let { LocalDate.parse(it) > LocalDate.now() } == true

private fun JsonObject.withDistance(miles: Double) =
    JsonObject(this + ("distance" to JsonPrimitive(Math.round(miles * 10) / 10.0)))

/** Great-circle distance in miles. */
internal fun miles(a: Pair<Double, Double>, b: Pair<Double, Double>): Double {
    val (lat1, lon1) = Math.toRadians(a.first) to Math.toRadians(a.second)
    val (lat2, lon2) = Math.toRadians(b.first) to Math.toRadians(b.second)
    val h = sin((lat2 - lat1) / 2).pow(2) + cos(lat1) * cos(lat2) * sin((lon2 - lon1) / 2).pow(2)
    return 2 * 3958.8 * asin(sqrt(h))
}

object StoreRoutes : Area {
    private const val BASE = "/EcomStoreService/rest/v2/stores"

    /** Stores within this many miles answer a search by place. */
    private const val RADIUS = 150.0

    override fun register(router: Router, backend: Backend) {
        val stores = { backend.state { Stores(backend) } }

        fun list(items: List<JsonObject>) = Reply.json(JsonArray(items))

        fun openingFilter(call: Call, items: List<JsonObject>) =
            if (call.param("includeOpeningSoonStores") == "true") items else items.filterNot { it.isOpeningSoon() }

        /** Stores near a point, nearest first, each with its distance; myStore, when given, first. */
        fun near(call: Call, point: Pair<Double, Double>?): Reply {
            if (point == null) return list(emptyList())
            val found = openingFilter(call, stores().all)
                .mapNotNull { store -> store.point()?.let { store.withDistance(miles(point, it)) } }
                .filter { it.getValue("distance").jsonPrimitive.double <= RADIUS }
                .sortedWith(compareBy({ it.text("number") != call.param("myStore") }, { it.getValue("distance").jsonPrimitive.double }))
            return list(found)
        }

        router.get("$BASE/active") { _ -> list(stores().all.filter { it["active"] == JsonPrimitive(true) }) }

        router.get(BASE) { call -> list(call.params("n").mapNotNull { stores().find(it) }) }

        router.get("$BASE/{storeNumber}") { call ->
            stores().find(call.path("storeNumber"))?.let { Reply.json(it) } ?: Reply.noContent()
        }

        router.get("$BASE/{storeNumber}/holidayHours") { call ->
            val number = call.path("storeNumber")
            if (stores().find(number) == null) throw HttpError(404, "No store $number")
            // No holiday hours is a 204, which the app reads as an empty list.
            stores().holidayHours[number]?.takeIf { it.isNotEmpty() }?.let { Reply.json(it) } ?: Reply.noContent()
        }

        router.get("$BASE/geo") { call ->
            val lat = call.require("lat").toDoubleOrNull() ?: throw HttpError(400, "Bad lat")
            val long = call.require("long").toDoubleOrNull() ?: throw HttpError(400, "Bad long")
            near(call, lat to long)
        }

        router.get("$BASE/zip") { call ->
            // A zip code is placed at the store with that zip code, else at one sharing its first
            // three digits.
            val zip = call.require("zip").take(5)
            val at = stores().all.firstOrNull { it.address("zip") == zip }
                ?: stores().all.firstOrNull { it.address("zip")?.take(3) == zip.take(3) }
            near(call, at?.point())
        }

        router.get("$BASE/state") { call ->
            val state = call.require("state")
            list(openingFilter(call, stores().all).filter { it.address("state").equals(state, ignoreCase = true) })
        }

        router.get("$BASE/city-state") { call ->
            val (city, state) = call.require("cityAndState").split(',').map { it.trim() }.let { it.first() to it.getOrNull(1) }
            list(openingFilter(call, stores().all).filter {
                it.address("city").equals(city, ignoreCase = true) &&
                    (state == null || it.address("state").equals(state, ignoreCase = true))
            })
        }
    }
}
