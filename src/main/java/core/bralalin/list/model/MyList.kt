package core.bralalin.list.model

/**
 * Non-null group names, duplicates removed, in natural string order.
 */
val List<MyList>.groups: List<String>
    get() = mapNotNull { it.group }.distinct().sorted()
