// Stand-in for the Qubit SDK's events (not served).
package com.qubit.android.sdk.api.tracker.event

/** One event: its type and its properties as JSON text. */
class QBEvent(val type: String, val json: String)

object QBEvents {
    @JvmStatic
    fun fromJsonString(type: String, json: String): QBEvent = QBEvent(type, json)
}
