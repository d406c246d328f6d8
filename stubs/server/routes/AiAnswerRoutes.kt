/*
 * Stand-in for the app's backend (part of stubs/server): the search service's generated answers
 * (whether a category shows them, and a question's answer id and key) and the outside answer
 * stream those ids are read from, over data/aiAnswers.json. An answer is the first whose keywords
 * all stand in the question; none gives a stream that ends without an answer.
 */
package stubs.server.routes

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import stubs.server.Area
import stubs.server.Backend
import stubs.server.HttpError
import stubs.server.Reply
import stubs.server.Router

object AiAnswerRoutes : Area {
    /** An asked question: its stream's bearer key and the answer found for it, if any. */
    private class Asked(val key: String, val answer: JsonObject?)

    private class Questions {
        val byAnswerId = ConcurrentHashMap<String, Asked>()
    }

    override fun register(router: Router, backend: Backend) {
        val data = { backend.data("aiAnswers").jsonObject }
        val organization = { data().getValue("organization").jsonPrimitive.content }
        val questions = { backend.state { Questions() } }

        router.get("/SearchAndSuggestService/v1/generative-answer/show.ajx") { call ->
            val categoryId = call.require("category-id")
            val shown = data().getValue("categories").jsonArray.any { it.jsonPrimitive.content == categoryId }
            Reply.text(if (shown) organization() else "")
        }

        router.get("/SearchAndSuggestService/v1/generative-answer.ajx") { call ->
            val question = call.require("question").lowercase()
            val answer = data().getValue("answers").jsonArray.map { it.jsonObject }.firstOrNull { candidate ->
                candidate.getValue("keywords").jsonArray.all { it.jsonPrimitive.content in question }
            }
            val answerId = UUID.randomUUID().toString()
            val asked = Asked(UUID.randomUUID().toString(), answer)
            questions().byAnswerId[answerId] = asked
            Reply.json(buildJsonObject {
                put("generativeAnswerId", answerId)
                put("authorizationKey", asked.key)
                put("searchQueryId", UUID.randomUUID().toString())
            })
        }

        router.get("/rest/organizations/{organization}/machinelearning/streaming/{answerId}") { call ->
            if (call.path("organization") != organization()) throw HttpError(404, "No such organization")
            val asked = questions().byAnswerId[call.path("answerId")] ?: throw HttpError(404, "No such answer")
            if (call.header("Authorization") != "Bearer ${asked.key}") throw HttpError(401, "Wrong key")
            Reply.text(stream(asked.answer))
        }
    }

    /** The answer as server-sent events: its lines as messages, its citations, then the end of the stream. */
    private fun stream(answer: JsonObject?): String = buildString {
        fun event(type: String, payload: JsonObject) {
            append("data:").append(buildJsonObject {
                put("payloadType", type)
                put("payload", payload.toString())
            }).append("\n\n")
        }
        answer?.getValue("text")?.jsonPrimitive?.content?.split("\n")?.forEachIndexed { index, line ->
            event("genqa.messageType", buildJsonObject { put("textDelta", if (index == 0) line else "\n$line") })
        }
        val citations = answer?.get("citations")?.jsonArray.orEmpty()
        if (citations.isNotEmpty()) {
            event("genqa.citationsType", buildJsonObject { put("citations", buildJsonArray { citations.forEach { add(it) } }) })
        }
        event("genqa.endOfStreamType", buildJsonObject { put("answerGenerated", answer != null) })
    }
}
