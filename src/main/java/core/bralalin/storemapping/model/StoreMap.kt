/*
 * Describes one floor's map as a path plus the product coordinates drawn on it; fullMapPath runs
 * mapPath through resolveMediaUrl on every read.
 */
package core.bralalin.storemapping.model

import android.os.Parcelable

import core.bralalin.networking.resolveMediaUrl

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
class StoreMap(
    val floor: String? = null,
    val mapPath: String,
    val displayName: String? = null,
    val coordinates: List<ProductCoordinate> = emptyList(),
) : Parcelable {
    val fullMapPath: String
        get() = resolveMediaUrl(mapPath)
}
