package core.bralalin.store.model

/**
 * Sorts stores such that the preferred my store is first, followed by stores by distance.
 */
class MyStoreAndDistanceBasedStoreComparator(private val storeNumber: String) :
    Comparator<StoreDetails> {
    override fun compare(a: StoreDetails, b: StoreDetails): Int = when {
        a.number == storeNumber && b.number != storeNumber -> -1
        b.number == storeNumber && a.number != storeNumber -> 1
        // A store with no distance, or compared against one without, ties, so its place among the
        // others is not by distance.
        a.distance != null -> b.distance?.let { a.distance.compareTo(it) } ?: 0
        else -> 0
    }
}
