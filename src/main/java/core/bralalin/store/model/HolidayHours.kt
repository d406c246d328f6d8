/*
 * Hours for one holiday date; description must appear in serialized input despite its default, and
 * the display times come from StoreHour.toDisplayTime.
 */
package core.bralalin.store.model

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class HolidayHours(
    @Required
    val description: String? = null,
    val date: String,
    val open: String? = null,
    val close: String? = null,
) {
    /**
     * Closed unless both times are given and they differ.
     */
    val isClosed: Boolean
        get() = open == null || close == null || open == close

    val displayClose: String?
        get() = StoreHour.toDisplayTime(close)

    val displayOpen: String?
        get() = StoreHour.toDisplayTime(open)
}
