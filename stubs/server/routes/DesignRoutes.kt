/*
 * Stand-in for the app's backend (part of stubs/server): saved design projects (the design service:
 * a guest's designs, deleting one, saving one from its QR code) and the door images of a door
 * design, over the seed designs of data/designs.json.
 */
package stubs.server.routes

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import stubs.server.Area
import stubs.server.Backend
import stubs.server.HttpError
import stubs.server.Reply
import stubs.server.Router
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap

/** Every guest's designs, by guest account id, seeded from data/designs.json. */
class Designs(backend: Backend) {
    val byGuest: MutableMap<String, MutableList<JsonObject>> = ConcurrentHashMap(
        backend.data("designs").jsonObject.mapValues { (_, list) -> list.jsonArray.map { it.jsonObject }.toMutableList() }
    )

    fun find(designId: String): JsonObject? = byGuest.values.flatten().firstOrNull { it.text("designId") == designId }
}

object DesignRoutes : Area {
    private const val BASE = "/design-service-v3/designs"

    override fun register(router: Router, backend: Backend) {
        val designs = { backend.state { Designs(backend) } }

        router.get("$BASE/find-by-guest-account-id") { call ->
            val guest = call.require("guest-account-id")
            val list = synchronized(designs()) { designs().byGuest[guest].orEmpty().toList() }
            Reply.json(buildJsonObject { put("designs", JsonArray(list)) })
        }

        router.delete("$BASE/{designId}/delete") { call ->
            val id = call.path("designId")
            synchronized(designs()) {
                val owner = designs().byGuest.values.firstOrNull { list -> list.any { it.text("designId") == id } }
                    ?: throw HttpError(404, "No design $id")
                owner.replaceAll { if (it.text("designId") == id) JsonObject(it + ("designDeleted" to JsonPrimitive(true))) else it }
            }
            Reply.noContent()
        }

        // A design made on a store kiosk is saved to the guest's account by the code it shows.
        router.post("/mc/design-service/v3/login/authorize") { call ->
            val body = call.json.jsonObject
            val code = body.text("code")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "Missing code")
            val guest = body.text("guestAccountId")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "Missing guestAccountId")
            synchronized(designs()) {
                val list = designs().byGuest.getOrPut(guest) { mutableListOf() }
                if (list.none { it.text("designId") == code }) {
                    list += buildJsonObject {
                        put("designId", code)
                        put("jobDescription", "Design $code")
                        put("createdTimestamp", LocalDate.now().toString())
                        put("modifiedTimestamp", LocalDate.now().toString())
                    }
                }
            }
            Reply.text("Design $code saved")
        }

        router.get("/internet-ydyw/retrieveEstimateDoorList.do") { call ->
            val id = call.require("designNbr")
            val design = designs().find(id) ?: throw HttpError(404, "No design $id")
            Reply.json(design["doorImages"] as? JsonArray ?: JsonArray(emptyList()))
        }
    }
}
