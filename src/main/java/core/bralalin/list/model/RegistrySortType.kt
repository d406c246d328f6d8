package core.bralalin.list.model

/**
 * The orders a registry's items can be shown in (the registry screen's sort menu). Ties keep the
 * order they are given in.
 */
enum class RegistrySortType(private val comparator: Comparator<RegistryItem>) {
    PRIORITY_MOST_WANTED(compareByDescending { it.mostWanted }),
    PRICE_HIGH_TO_LOW(compareByDescending { it.internalPrice }),
    PRICE_LOW_TO_HIGH(compareBy { it.internalPrice });

    /**
     * [items] in this order; with [showHeader] (the purchased items under their own header) the
     * purchased ones come after all the others, each part in this order.
     */
    fun sort(items: List<RegistryItem>, showHeader: Boolean): List<RegistryItem> =
        items.sortedWith(if (showHeader) compareBy<RegistryItem> { it.isPurchased }.then(comparator) else comparator)
}
