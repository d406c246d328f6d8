package core.bralalin.utils.qubit.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Serializes any JSON tree nested under a single "content" key.
 */
@Serializable
class JsonContent(val content: JsonElement)
