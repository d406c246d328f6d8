/*
 * Stand-in for the app's backend (part of stubs/server): what the account's settings screens send:
 * the device's push registration, the e-mail preference center (layout and subscriber values, seed
 * in data/preferenceLayout.json), contact-us messages and app bug reports. Each is kept in memory.
 */
package stubs.server.routes

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import stubs.server.Area
import stubs.server.Backend
import stubs.server.HttpError
import stubs.server.Reply
import stubs.server.Router
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** What the server has been told: push registrations, subscribers' e-mail choices, messages. */
class Messaging {
    /** Push preferences by device id. */
    val devices = ConcurrentHashMap<String, JsonObject>()

    /** Each subscriber's values by patch path, by e-mail. */
    val subscribers = ConcurrentHashMap<String, MutableMap<String, String>>()

    val contactMessages = CopyOnWriteArrayList<JsonObject>()
    val bugReports = CopyOnWriteArrayList<String>()
}

object MessagingRoutes : Area {
    private const val PUSH = "/mti-externalservice/v1/Firebase-Messaging"

    override fun register(router: Router, backend: Backend) {
        val state = { backend.state { Messaging() } }

        for (kind in listOf("Authorized", "Unauthorized")) {
            router.post("$PUSH/send-registerDeviceToken$kind") { call ->
                val preferences = call.json.jsonObject
                if (kind == "Authorized") {
                    val holder = backend.state { Accounts(backend) }.holder(call)
                    if (preferences.text("guestAccountId") != holder.id) throw HttpError(403, "Token is for another account")
                }
                val deviceId = preferences.text("deviceId") ?: throw HttpError(400, "Missing deviceId")
                state().devices[deviceId] = preferences
                Reply.json(buildJsonObject { put("contestId", JsonNull); put("referralUrl", JsonNull) })
            }
        }

        /** The seed layout with each subscription's value set from the subscriber's choices. */
        fun layout(values: Map<String, String>?): JsonElement {
            fun fill(subscription: JsonObject): JsonObject {
                val value = values?.get(subscription.text("patchPath"))?.let { "value" to JsonPrimitive(it) }
                val details = subscription["subscriptionDetail"]?.let { "subscriptionDetail" to JsonArray(it.jsonArray.map { fill(it.jsonObject) }) }
                return JsonObject(subscription + listOfNotNull(value, details))
            }
            fun group(group: JsonObject) = JsonObject(group.mapValues { (key, value) ->
                if (key == "options" || key == "subscriptions") JsonArray(value.jsonArray.map { fill(it.jsonObject) }) else value
            })
            val seed = backend.data("preferenceLayout").jsonObject
            return JsonObject(seed.mapValues { (_, groups) -> JsonArray(groups.jsonArray.map { group(it.jsonObject) }) })
        }

        router.get("/marketing-integration-service/v1/preferencecenter/layout/v2") { call ->
            val values = call.param("email")?.takeIf { call.param("withsubscriberdata") == "true" }
                ?.let { state().subscribers[it.lowercase()] }
            Reply.json(buildJsonObject {
                put("operationStatus", JsonNull)
                put("layout", layout(values))
            })
        }

        // A JSON-patch-like list of changes to one subscriber's values.
        router.route("PATCH", "/marketing-integration-service/v1/subscriber/v2") { call ->
            val body = call.json.jsonObject
            val email = (body.text("email") ?: body.text("emailLoggedIn"))?.lowercase() ?: throw HttpError(400, "Missing email")
            val values = state().subscribers.getOrPut(email) { ConcurrentHashMap() }
            body["changeDescriptions"]?.jsonArray?.map { it.jsonObject }?.forEach { change ->
                val path = change.text("path") ?: throw HttpError(400, "Missing path")
                when (change.text("op")) {
                    "replace" -> values[path] = change.text("value") ?: throw HttpError(400, "Missing value")
                    "remove" -> values.remove(path)
                    else -> throw HttpError(400, "Unknown op")
                }
            }
            Reply.noContent()
        }

        router.post("/contact-us/v1/submit") { call ->
            val message = call.json.jsonObject
            if (message.text("reason").isNullOrEmpty()) throw HttpError(400, "Missing reason")
            state().contactMessages += message
            Reply.json(buildJsonObject { put("success", JsonPrimitive(true)) })
        }

        router.post("/ContactUsService/rest/v4/app-issues") { call ->
            state().bugReports += call.body
            Reply.json(JsonPrimitive(call.body.isNotBlank()))
        }
    }
}
