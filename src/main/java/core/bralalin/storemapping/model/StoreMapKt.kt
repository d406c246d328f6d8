@file:JvmName("StoreMapKt")

package core.bralalin.storemapping.model

/**
 * Null only for an empty list, because the index falls back to 0 when no floor has coordinates.
 */
val List<StoreMap>.defaultFloor: StoreMap?
    get() = getOrNull(defaultFloorIndex)

// Prefers the floor holding a primary coordinate, else the first floor with any coordinates.
val List<StoreMap>.defaultFloorIndex: Int
    get() = indexOfFirst { map ->
        map.coordinates.any { it.primary }
    }.let { i ->
        i.takeIf { it != -1 } ?: indexOfFirst { it.coordinates.isNotEmpty() }.coerceAtLeast(0)
    }
