/*
 * Pairs a product's floor maps with an optional display location, picks the default floor through
 * the list extensions, and joins leftover non-primary coordinates into one label string.
 */
package core.bralalin.storemapping.model

import kotlinx.serialization.Serializable

@Serializable
class StoreLocation(
    val mapLocations: List<StoreMap> = emptyList(),
    val displayLocation: ProductLocation? = null,
) {
    val defaultFloor: StoreMap?
        get() = mapLocations.defaultFloor

    val defaultFloorIndex: Int
        get() = mapLocations.defaultFloorIndex

    /**
     * A coordinate with a null locationType is never dropped by the type test, only by being
     * primary.
     */
    val extraPogLocations: List<ProductCoordinate>
        get() = mapLocations.flatMap { it.coordinates }
            .filterNot { coord ->
                coord.primary || (coord.locationType != null && coord.locationType == displayLocation?.locationType)
            }

    val extraPogLocationsAsString: String?
        get() {
            val sorted = extraPogLocations.sortedBy { it.locationType }
            // Stays -1 when no coordinate is outside, so every entry then uses its type text or
            // pog.
            val insideOnlyCut = sorted.indexOfFirst { it.isOutside() }
            return sorted
                .mapIndexed { index, coord ->
                    // The first outside coordinate shows the location type's display text.
                    if (index == insideOnlyCut) {
                        coord.locationType?.getDisplayText()
                    } else {
                        coord.locationType?.text ?: coord.pog
                    }
                }
                .filterNotNull()
                .distinct()
                .joinToString()
                .ifEmpty { null }
        }
}
