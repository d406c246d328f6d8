/*
 * Keeps a serializable state, city and postal code, picks US or CA by whether
 * TerritoriesUSVCAN.value contains the state, and trims those values off the end of an address
 * line.
 */
package core.bralalin.account.model

import core.utils.TerritoriesUSVCAN
import core.utils.normalize
import kotlinx.serialization.Serializable

@Serializable
class CityAndStateDTO(
    val state: String,
    val city: String,
    val postalCode: String,
) {
    val isUsAddress: Boolean
        get() = TerritoriesUSVCAN.value.contains(state)

    val countryCode: String
        get() = when (isUsAddress) {
            true -> "US"
            false -> "CA"
        }

    // Strips a trailing country code, postal code, state and city, in that order.
    fun cleanSingleLineAddress(addressLine1: String): String {
        val ignoreCase = RegexOption.IGNORE_CASE
        // Example for Austin, TX, 78701: "1 Main St, Austin, TX, 78701, US" loses ", US", ",
        // 78701", ", TX" and ", Austin" in turn, leaving "1 Main St".
        return addressLine1
            .replace((",?\\s" + countryCode + "$").toRegex(ignoreCase), "")
            .replace((",?\\s" + postalCode + "$").toRegex(ignoreCase), "")
            .replace((",?\\s" + state + "$").toRegex(ignoreCase), "")
            .replace((",?\\s" + city + "$").toRegex(ignoreCase), "")
    }

    val formattedCity: String get() = city.normalize()
}
