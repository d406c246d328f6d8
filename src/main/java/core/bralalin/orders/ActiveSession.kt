/*
 * Serializable record pairing a session identifier with the local date it was saved.
 */
package core.bralalin.orders

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class ActiveSession(
    val sessionId: String,
    val date: LocalDate,
)
