/*
 * Holds one streamed answer frame whose payload is itself a JSON string; payloadType selects which
 * of the two decoders applies, and each returns null for any other type.
 */
package core.bralalin.utils.qubit.model.ai

import core.utils.http.bralalinJson
import core.utils.hasText
import kotlinx.serialization.Serializable

@Serializable
data class AIAnswerData(
    val payloadType: String,
    val payload: String,
    val finishReason: String? = null,
    val errorMessage: String? = null,
    val statusCode: String? = null,
) {
    fun toMessage(): AIMessage? {
        if (payloadType != "genqa.messageType") return null
        // Decoding throws if the payload is not valid JSON for AIMessage.
        val message = bralalinJson.decodeFromString<AIMessage>(payload)
        // Messages without text are dropped
        return message.takeIf { it.textDelta.hasText() }
    }

    fun toEndOfStream(): AIEndOfStream? = if (payloadType == "genqa.endOfStreamType") bralalinJson.decodeFromString<AIEndOfStream>(payload) else null
}
