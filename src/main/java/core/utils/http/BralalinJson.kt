package core.utils.http

import kotlinx.serialization.json.Json

val json = Json {
    this.ignoreUnknownKeys = true
    this.encodeDefaults = true
    this.allowStructuredMapKeys = true
    // Polymorphic values are encoded as two-element arrays with the type name first.
    this.useArrayPolymorphism = true
    this.coerceInputValues = true
}

/** Decodes this JSON text as a [T], with the shared settings. */
inline fun <reified T> String.decodeJson(): T = json.decodeFromString(this)

/** [json] under the name most callers use. */
val bralalinJson: Json
    get() = json
