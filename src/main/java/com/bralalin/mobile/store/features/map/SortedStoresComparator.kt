package com.bralalin.mobile.store.features.map

import core.bralalin.store.model.Locatable

/**
 * If only o2 lacks a distance, it counts as 0.0, so o1 sorts after it unless o1 is also 0.0.
 */
internal object SortedStoresComparator : Comparator<Locatable> {
    // Stores without a distance of their own compare as equal to any other store
    override fun compare(o1: Locatable, o2: Locatable): Int = o1.distance?.compareTo(o2.distance ?: 0.0) ?: 0
}
