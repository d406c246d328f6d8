/*
 * Stand-in for the app's backend (part of stubs/server): in-store sweepstakes entries (the
 * gateway's sweepstakes service). A guest may enter each contest once a day, at a store that
 * exists; the entries are held.
 */
package stubs.server.routes

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import stubs.server.Area
import stubs.server.Backend
import stubs.server.HttpError
import stubs.server.Reply
import stubs.server.Router
import java.time.LocalDate

/** One entry: who, which contest, at which store, on which day. */
data class SweepstakesEntry(val guestId: String, val email: String?, val contestId: String, val storeNumber: String, val day: LocalDate)

/** Every entry taken. */
class SweepstakesEntries {
    val entries: MutableList<SweepstakesEntry> = mutableListOf()
}

object SweepstakesRoutes : Area {
    override fun register(router: Router, backend: Backend) {
        val held = { backend.state { SweepstakesEntries() } }

        router.post("/sweepstakes-service/v1/registerGuest") { call ->
            val info = call.json.jsonObject["registerInfo"] as? JsonObject ?: throw HttpError(400, "Missing registerInfo")
            val guestId = info.text("guestId")?.takeIf { it.isNotBlank() } ?: throw HttpError(401, "Not signed in")
            val storeNumber = info.text("storeNumber") ?: throw HttpError(400, "Missing storeNumber")
            if (backend.state { Stores(backend) }.find(storeNumber) == null) throw HttpError(400, "No store $storeNumber")
            val contestId = (info["barcode"] as? JsonObject)?.get("contestId")?.jsonPrimitive?.content ?: throw HttpError(400, "Missing contest")
            val entry = SweepstakesEntry(guestId, info.text("guestEmail"), contestId, storeNumber, LocalDate.now())
            val duplicate = synchronized(held()) {
                val seen = held().entries.any { it.guestId == guestId && it.contestId == contestId && it.day == entry.day }
                if (!seen) held().entries += entry
                seen
            }
            Reply.json(buildJsonObject {
                putJsonObject("sweepstakesResponse") { put("success", !duplicate) }
                putJsonObject("operationStatus") {
                    put("operationErrors", buildJsonArray {
                        // Error 1 is an entry already taken today.
                        if (duplicate) add(buildJsonObject { putJsonObject("errorDefinition") { put("id", "1") } })
                    })
                }
            })
        }
    }
}
