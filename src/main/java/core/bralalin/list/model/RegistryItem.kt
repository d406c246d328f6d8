package core.bralalin.list.model

/**
 * Uses RegistryItem's natural ordering and returns a new sorted list.
 */
fun List<RegistryItem>.sortItems() = sorted()
