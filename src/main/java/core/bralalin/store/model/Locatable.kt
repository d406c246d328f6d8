/*
 * Extends the store record with coordinates and an optional distance, and repeats the IStoreInfo
 * address defaults.
 */
package core.bralalin.store.model

import core.utils.trimTrailingZeros

interface Locatable : IStoreInfo {
    val distance: Double?

    val latitude: Double

    val longitude: Double

    val geoPoint: Pair<Double, Double> get() = latitude to longitude

    override val streetAddressLine2: String?
        get() = null

    /**
     * A null distance gives an empty string rather than a bare unit; otherwise the trimmed number
     * gets a " mi" suffix.
     */
    val distanceString: String get() = distance?.let { it.trimTrailingZeros() + " mi" }.orEmpty()


    override val addressDisplay: String
        get() = fullAddress(true)

    override val countryCode: String
        get() = "US"

    override val accessibleAddressDisplay: String?
        get() = accessibleFullAddress(true)

    override fun fullAddress(includeCountry: Boolean): String {
        return fullAddress(includeCountry, false)
    }

    override val cityStateZip: String? get() = getCityStateZip(true)
}
