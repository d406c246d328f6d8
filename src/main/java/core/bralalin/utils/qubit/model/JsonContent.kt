package core.bralalin.utils.qubit.model

import core.utils.http.json
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Serializes any JSON tree nested under a single "content" key.
 */
@Serializable
class JsonContent(val content: JsonElement) {
    /** The content as a [deserializer] value, read with the shared json settings. */
    fun <T> decode(deserializer: DeserializationStrategy<T>): T = json.decodeFromJsonElement(deserializer, content)
}
