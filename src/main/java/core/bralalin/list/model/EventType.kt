/*
 * Enumerates event kinds, each carrying the readable label shown for it.
 */
package core.bralalin.list.model

enum class EventType(val displayName: String) {
    WEDDING("Wedding"),
    BIRTHDAY("Birthday"),
    HOUSE_WARMING("House Warming"),
    FATHERS_DAY("Father's Day"),
    MOTHERS_DAY("Mother's Day"),
    OTHER("Other")
}
