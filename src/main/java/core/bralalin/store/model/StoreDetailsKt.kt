@file:JvmName("StoreDetailsKt")

package core.bralalin.store.model

import kotlin.collections.sortedWith
import kotlin.text.g0

// A store without a known distance counts as in range; distances are in miles.
fun List<StoreDetails>.areStoresInRange() = any { details ->
    (details.distance ?: 0.0) < 300.0
}

fun List<StoreDetails>.filterClosedStores() = filterNot(StoreDetails::isOpeningSoon)

/**
 * The comparator takes its arguments in reverse order, so stores sort in descending order of the
 * g0 result. sortedWith is stable, so ties keep their order.
 */
fun List<StoreDetails>.deprioritizeTestStores() = sortedWith { store: StoreDetails, store2: StoreDetails ->
    store2.number.g0("3").compareTo(store.number.g0("3"))
}

/**
 * Uses only the first store and throws on an empty list.
 */
val List<StoreDetails>.geoPoint: Pair<Double, Double> get() = this[0].geoPoint
