package core.utils

/**
 * The code and name pairs that [Address] and the address helpers read: countries, US states,
 * Canadian provinces ("other states"), and the zone codes that spoken addresses expand.
 */
val COUNTRY_PAIRS: List<Pair<String, String>> = listOf("US" to "USA", "CA" to "Canada")

val OTHER_STATE_PAIRS: List<Pair<String, String>> = listOf(
    "AB" to "Alberta", "BC" to "British Columbia", "MB" to "Manitoba", "NT" to "Northwest Territory",
    "NB" to "New Brunswick", "NL" to "Newfoundland", "NS" to "Nova Scotia", "NU" to "Nunavut",
    "ON" to "Ontario", "PE" to "Prince Edward Island", "QC" to "Quebec", "SK" to "Saskatchewan",
    "YT" to "Yukon Territory",
)

private val STATE_PAIRS: List<Pair<String, String>> = listOf(
    "AL" to "Alabama", "AK" to "Alaska", "AZ" to "Arizona", "AR" to "Arkansas", "CA" to "California",
    "CO" to "Colorado", "CT" to "Connecticut", "DE" to "Delaware", "DC" to "District of Columbia",
    "FL" to "Florida", "GA" to "Georgia", "HI" to "Hawaii", "ID" to "Idaho", "IL" to "Illinois",
    "IN" to "Indiana", "IA" to "Iowa", "KS" to "Kansas", "KY" to "Kentucky", "LA" to "Louisiana",
    "ME" to "Maine", "MD" to "Maryland", "MA" to "Massachusetts", "MI" to "Michigan", "MN" to "Minnesota",
    "MS" to "Mississippi", "MO" to "Missouri", "MT" to "Montana", "NE" to "Nebraska", "NV" to "Nevada",
    "NH" to "New Hampshire", "NJ" to "New Jersey", "NM" to "New Mexico", "NY" to "New York",
    "NC" to "North Carolina", "ND" to "North Dakota", "OH" to "Ohio", "OK" to "Oklahoma", "OR" to "Oregon",
    "PA" to "Pennsylvania", "RI" to "Rhode Island", "SC" to "South Carolina", "SD" to "South Dakota",
    "TN" to "Tennessee", "TX" to "Texas", "UT" to "Utah", "VT" to "Vermont", "VA" to "Virginia",
    "WA" to "Washington", "WV" to "West Virginia", "WI" to "Wisconsin", "WY" to "Wyoming",
)

/** The US states (District of Columbia included), code first. */
fun statePairs(): List<Pair<String, String>> = STATE_PAIRS

/** State and province codes with the names a spoken address uses for them. */
val ZONE_PAIRS: Map<String, String> by lazy { (STATE_PAIRS + OTHER_STATE_PAIRS).toMap() }

/** Capitalizes each word and lowers the rest: "1200 HARBOR RD" gives "1200 Harbor Rd". */
fun String.toDisplayFormat(): String =
    lowercase().split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.uppercaseChar() } }

/** The US state codes; a state outside them is Canadian. */
val TerritoriesUSVCAN: Lazy<List<String>> = lazy { STATE_PAIRS.map { it.first } }
