package core.bralalin.list.model

import kotlin.math.ceil
import kotlin.math.pow
import kotlin.math.roundToLong

private fun compareByDaysAway(registry1: Registry, registry2: Registry): Int {
    // A null daysAway sorts as 0, the same as a registry dated today.
    val daysAway1 = registry1.daysAway ?: 0L
    val daysAway2 = registry2.daysAway ?: 0L

    // Negative day counts are mapped to ceil(n^2 / 2) before comparing
    val days1 = if (daysAway1 < 0) ceil((daysAway1.toDouble().pow(2)) / 2.0).roundToLong() else daysAway1
    val days2 = if (daysAway2 < 0) ceil((daysAway2.toDouble().pow(2)) / 2.0).roundToLong() else daysAway2

    // Example: -3 becomes ceil(9 / 2) = 5, so three days past ties with five days ahead; -1
    // becomes 1.
    return days1.compareTo(days2)
}

/**
 * Sort this list of [Registry] by "date"
 *
 * @return a copy of the list of [Registry] sorted by [Registry.daysAway]
 */
fun List<Registry>.sortByDate(): List<Registry> {
    return sortedWith { registry1, registry2 ->
        compareByDaysAway(registry1, registry2)
    }
}
