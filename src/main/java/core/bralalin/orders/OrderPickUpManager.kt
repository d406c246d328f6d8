/*
 * Stores one pickup session identifier under the "SESSION" key, stamped with the local date it was
 * saved. Reads return it only on that same date and delete it otherwise, so it lapses at local
 * midnight.
 */
package core.bralalin.orders

import core.utils.SerializedPrefsManager
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

object OrderPickUpManager : SerializedPrefsManager {
    /**
     * Reset to null on every save, clear or expiry.
     */
    var cachedNow: Instant? = null

    // A stored session is only valid on the day it was saved; stale ones are cleared.
    fun getCurrentSessionId(): String? {
        val currentSession = sessionSettings.value.getSerialized(
                    ActiveSession.serializer(), "SESSION")
        if (currentSession != null) {
            // Dates use the current system time zone, so a session saved at 23:50 stops matching
            // ten minutes later.
            if (currentSession.date == Clock.System.now()
                    .toLocalDateTime(TimeZone.currentSystemDefault()).date) {
                return currentSession.sessionId
            } else {
                saveSession(null)
            }
        }
        return null
    }

    /** Forgets the saved pickup session (at sign-out). */
    fun clear() = saveSession(null)

    fun saveSession(sessionId: String?) {
        if (sessionId == null) {
            sessionSettings.value.remove("SESSION")
        } else {
            sessionSettings.value.putSerialized(ActiveSession.serializer(), "SESSION",
                    ActiveSession(sessionId, Clock.System.now()
                        .toLocalDateTime(TimeZone.currentSystemDefault()).date))
        }
        cachedNow = null
    }
}
