package core.bralalin.list.model

/**
 * The orders a list's items can be shown in (the list screen's sort menu). Ties keep the list's
 * own order.
 */
enum class MyListSortType(private val comparator: Comparator<MyListItem>) : Comparator<MyListItem> {
    DATE_NEW_TO_OLD(compareByDescending { it.createDate }),
    DATE_OLD_TO_NEW(compareBy { it.createDate }),
    PRICE_HIGH_TO_LOW(compareByDescending { it.internalPrice }),
    PRICE_LOW_TO_HIGH(compareBy { it.internalPrice }),
    ALPHABETICAL(compareBy(String.CASE_INSENSITIVE_ORDER) { it.displayName.orEmpty() }),
    PRIORITY_HIGH_TO_LOW(compareByDescending { it.priorityType.order }),
    PRIORITY_LOW_TO_HIGH(compareBy { it.priorityType.order });

    override fun compare(item1: MyListItem, item2: MyListItem) = comparator.compare(item1, item2)
}
