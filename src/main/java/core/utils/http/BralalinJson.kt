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

/** [json] under the name most callers use. */
val bralalinJson: Json
    get() = json
