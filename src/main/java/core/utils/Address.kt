/*
 * Describes an address through raw fields and derives two views from them: display forms for
 * screens and accessible forms for text-to-speech, which expand street, Saint/Mount and state
 * abbreviations through the string helpers. Implementers supply the raw fields, cityStateZip,
 * addressDisplay, accessibleAddressDisplay, accessibleAddressee and fullAddress(withAddressee).
 * Most other members are default getters recomputed on each read, dropping blank parts and
 * returning null when nothing is left.
 */
package core.utils

import java.net.URLEncoder

/**
 * Common interface for addresses, providing display-formatted and text-to-speech friendly
 * forms of their fields.
 */
interface Address {

    companion object {}

    val addressee: String?
    val streetAddress: String?
    val streetAddressLine2: String?
    val city: String?
    val state: String?
    val zip: String?
    val cityStateZip: String?
    val countryCode: String?

    fun fullAddress(withAddressee: Boolean): String?

    val displayStreetAddress: String?
        get() = streetAddress?.toDisplayFormat()
    val displayStreetAddressLine2: String?
        get() = streetAddressLine2?.toDisplayFormat()
    val displayCity: String?
        get() = city?.toDisplayFormat()
    val displayState: String?
        get() = state?.uppercase()

    /**
     * Gets a format of the state which is optimized for text-to-speech reading
     */
    val accessibleState: String?
        get() = statePairs().toMap()[displayState] ?: OTHER_STATE_PAIRS.toMap()[displayState]
    val addressDisplay: String?
    val accessibleAddressDisplay: String?

    fun getCityStateZip(keepFullZip: Boolean): String? {
        val cityStateStr = (displayCity?.plus(", ") ?: "") + (state?.uppercase() ?: "")
        val zipCodePostfix = zip?.run {
            val zipDigits = substringBefore('-')
            // Unless keepFullZip is set, a zip like "12345-6789" is cut to "12345" when the part
            // before the dash passes isNumeric; otherwise the zip is kept whole.
            zipDigits.takeIf { it.isNumeric() && !keepFullZip } ?: this
        } ?: ""
        val returnStr = "$cityStateStr $zipCodePostfix".trim()
        return returnStr.takeIf { it.isNotEmpty() }
    }
    fun fullAddress(withAddressee: Boolean, commaSeparated: Boolean): String {
        val addresseeStr = addressee?.takeIf { withAddressee }?.run { "$this\n" } ?: ""
        // The comma form is a single line with the short zip, the newline form keeps the full zip,
        // and an addressee always sits on its own line before either.
        val streetAddressStr = listOfNotNull(displayStreetAddress?.takeIf { it.isNotEmpty() }, displayStreetAddressLine2?.takeIf { it.isNotEmpty() }, getCityStateZip(!commaSeparated)).joinToString(if (commaSeparated) ", " else "\n")
        return "$addresseeStr${streetAddressStr.takeIf { it.isNotEmpty() } ?: ""}"
    }
    val mapsUrl: String? get() {
        // Both street and city-state-zip are required; URLEncoder form-encodes the joined text, so
        // spaces become "+".
        val streetStr = displayStreetAddress ?: return null
        val cityStateZip = cityStateZip ?: return null
        val address = streetStr + ", " + cityStateZip
        return "https://maps.google.com/maps?daddr=${URLEncoder.encode(address, "UTF-8")}"
    }

    val displayCountry: String?
        get() = COUNTRY_PAIRS.toMap()[countryCode]

    val isUnitedStates: Boolean
        get() = "US".equals(countryCode, ignoreCase = true)

    val accessibleCity: String?
        get() = displayCity?.expandSaintAndMount()

    val accessibleAddressee: String?

    val accessibleStreetAddress: String?
        get() = displayStreetAddress?.expandStreetAbbreviations()?.expandSaintAndMount()

    /**
     * As for the first line, street abbreviations expand before Saint/Mount, so "12 St Marks St"
     * reads "12 Saint Marks Street".
     */
    val accessibleStreetAddressLine2: String?
        get() = displayStreetAddressLine2?.expandStreetAbbreviations()?.expandSaintAndMount()

    val accessibleCityStateZip: String? get() {
        // Uses the expanded state name and the zip as given, never shortened; trimming drops the
        // separator space when state or zip is missing.
        val cityStateStr = (accessibleCity?.plus(", ") ?: "") + (accessibleState ?: "") + " " + (zip ?: "")
        val cityStateZip = cityStateStr.trim()
        return cityStateZip.takeIf { it.isNotEmpty() }
    }

    fun accessibleFullAddress(withAddressee: Boolean): String? {
        val addresseeStr = accessibleAddressee?.takeIf { withAddressee && it.isNotEmpty() }
        val streetAddressStr = accessibleStreetAddress?.takeIf { it.isNotEmpty() }
        val streetAddressLine2Str = accessibleStreetAddressLine2?.takeIf { it.isNotEmpty() }
        // Lines join with newlines; null when no part remains.
        return listOfNotNull(addresseeStr, streetAddressStr, streetAddressLine2Str, accessibleCityStateZip).joinToString("\n").takeIf { it.isNotEmpty() }
    }
}
