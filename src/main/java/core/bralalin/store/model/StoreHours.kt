/*
 * Builds a weekly opening-hours table from the per-day open and close fields of a StoreDetails,
 * and answers lookups by weekday or for a run of consecutive dates starting at a given date.
 */
package core.bralalin.store.model

import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus

class StoreHours(store: StoreDetails) {
    val hours = listOf(
        StoreHour(DayOfWeek.SUNDAY, store.sunOpen, store.sunClose),
        StoreHour(DayOfWeek.MONDAY, store.monOpen, store.monClose),
        StoreHour(DayOfWeek.TUESDAY, store.tueOpen, store.tueClose),
        StoreHour(DayOfWeek.WEDNESDAY, store.wedOpen, store.wedClose),
        StoreHour(DayOfWeek.THURSDAY, store.thuOpen, store.thuClose),
        StoreHour(DayOfWeek.FRIDAY, store.friOpen, store.friClose),
        StoreHour(DayOfWeek.SATURDAY, store.satOpen, store.satClose)
    )

    fun getForDayOfWeek(day: DayOfWeek): StoreHour? = hours.firstOrNull { it.day == day }

    /**
     * Walks n calendar days from the given date and adds at most one StoreHour per day: the first
     * entry whose isForMatchingDay accepts that date. A day with no matching entry adds nothing,
     * so the result can be shorter than n, and n of zero or less gives an empty list.
     */
    fun getForNextNDays(
        calendar: LocalDate, n: Int
    ): List<StoreHour> = buildList {
        var c = calendar
        repeat(n) {
            for (hour in hours) {
                if (hour.isForMatchingDay(c)) {
                    add(hour)
                    break
                }
            }
            c = c.plus(1, DateTimeUnit.DAY)
        }
    }

    /**
     * True if any of the seven days has an open or close value.
     */
    val hasHours: Boolean
        get() = hours.any { it.open != null || it.close != null }
}
