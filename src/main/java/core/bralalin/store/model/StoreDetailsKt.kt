@file:JvmName("StoreDetailsKt")

package core.bralalin.store.model

import kotlin.collections.sortedWith

// A store without a known distance counts as in range; distances are in miles.
fun List<StoreDetails>.areStoresInRange() = any { details ->
    (details.distance ?: 0.0) < 300.0
}

fun List<StoreDetails>.filterClosedStores() = filterNot(StoreDetails::isOpeningSoon)

/**
 * The comparator takes its arguments in reverse order, so stores whose number starts with "3"
 * come first. sortedWith is stable, so ties keep their order.
 */
fun List<StoreDetails>.deprioritizeTestStores() = sortedWith { store: StoreDetails, store2: StoreDetails ->
    store2.number.startsWith("3").compareTo(store.number.startsWith("3"))
}

/**
 * Uses only the first store and throws on an empty list.
 */
val List<StoreDetails>.geoPoint: Pair<Double, Double> get() = this[0].geoPoint

/**
 * The store record under the name the authorized-stores screen uses.
 */
typealias StoreDetailsDTO = StoreDetails
