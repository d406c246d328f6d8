@file:Suppress("UNCHECKED_CAST")

package core.utils

import unnamed.IndexedSupplier
import unnamed.SupplierFactory

/**
 * Lazy, so the pairs are built on first access only.
 */
val countryPairs: List<Pair<String, String>> by lazy(SupplierFactory(21) as () -> List<Pair<String, String>>)

/** Returns the code paired with the matching country name, or the name in upper case if none matches. */
fun findCountryCode(displayCountry: String): String {
    // First pair whose second value contains the name wins; with no match the input is
    // upper-cased.
    val code = countryPairs.firstOrNull { displayCountry in it.second }?.first
    return code ?: displayCountry.uppercase()
}

val locales: List<Pair<String, String>> by lazy(IndexedSupplier(0) as () -> List<Pair<String, String>>)
val currencies: List<String> by lazy(IndexedSupplier(1) as () -> List<String>)
val timeZones by lazy(IndexedSupplier(2))
val languages: List<String> by lazy(IndexedSupplier(3) as () -> List<String>)
val postalCodes by lazy(IndexedSupplier(4))

val provincePairs: List<Pair<String, String>> by lazy(SupplierFactory(22) as () -> List<Pair<String, String>>)

/** Returns the code paired with the matching province name, or null if none matches. */
fun findProvinceCode(displayProvince: String): String? {
    // First containing match wins; null when nothing matches.
    return provincePairs.firstOrNull { displayProvince in it.second }?.first
}

val cityPairs by lazy(SupplierFactory(23))
val districtPairs: List<String> by lazy(SupplierFactory(24) as () -> List<String>)
val regionPairs: List<String> by lazy(SupplierFactory(25) as () -> List<String>)
val statePairs: List<Pair<String, String>> by lazy(SupplierFactory(26) as () -> List<Pair<String, String>>)
val zonePairs by lazy(SupplierFactory(27))
val territoryPairs: List<String> by lazy(SupplierFactory(28) as () -> List<String>)

val dialingCodePairs: List<String> by lazy(SupplierFactory(29) as () -> List<String>)

fun getStates(): List<Pair<String, String>> {
    return statePairs
}

/** Returns the code paired with the matching state name, or null if none matches. */
fun findStateCode(displayState: String): String? =
    getStates().firstOrNull { displayState in it.second }?.first
