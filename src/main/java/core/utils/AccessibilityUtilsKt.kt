/*
 * Rewrites address and product text into forms that read better aloud: street-type and compass
 * abbreviations, Saint and Mount prefixes, measurement units, size and fraction notation,
 * trademark symbols, repeated punctuation and all-caps text. Each function takes a String, returns
 * a new one and keeps no state between calls. normalizeAddressText runs expandMeasurements first
 * and then its own clean-up. expandMeasurements calls replaceUnitAbbreviation once per unit in a
 * fixed order. The street and Saint/Mount passes are independent; running street expansion first
 * lets a trailing "St" become "Street" rather than "Saint".
 */
@file:JvmName("AccessibilityUtilsKt")

package core.utils

import core.utils.htmltranslation.NumericEntityUnescaper

fun String.expandStreetAbbreviations(): String {
    val abbreviationMap = mapOf(
            "Cir" to "Circle",
            "Ct" to "Court",
            "Dr" to "Drive",
            "Hwy" to "Highway",
            "Ln" to "Lane",
            "Pkwy" to "Parkway",
            "Pl" to "Place",
            "Rd" to "Road",
            "St" to "Street",
            "Trl" to "Trail"
    )
    var returnString = this
    for (abbreviation in abbreviationMap.keys) {
        // The abbreviation is replaced only where it ends the text or a line, optionally followed
        // by one capitalised word of one or two letters such as a directional, and matching is
        // case-sensitive; "12 Oak Dr Ne" becomes "12 Oak Drive Ne", but "Main St Apt 4" is left
        // alone because "Apt 4" is not such a word.
        returnString = " $abbreviation(?=(( [A-Z][a-zA-Z]?)?(\$|\n)))".toRegex().replace(returnString, " ${abbreviationMap[abbreviation]!!}")
    }

    val prefixMap = mapOf(
            "N" to "North",
            "S" to "South",
            "E" to "East",
            "W" to "West",
            "Nw" to "Northwest",
            "Ne" to "Northeast",
            "Sw" to "Southwest",
            "Se" to "Southeast"
    )
    for (prefix in prefixMap.keys) {
        // Expands a directional that follows a word and ends the text or a line, as "Oak Drive Ne"
        // to "Oak Drive Northeast"; a key never matches the start of a longer one, because end of
        // text or a newline must follow it directly.
        returnString = "(?<=[a-zA-Z]) $prefix(?=(\$|\n))".toRegex().replace(returnString, " ${prefixMap[prefix]!!}")
        // Expands a directional right after a house number of up to six digits at the start, as
        // "123 N Main" to "123 North Main"; the trailing space keeps "N" from matching the start
        // of "Nw".
        returnString = "(?<=^[0-9]{1,6}) $prefix ".toRegex().replace(returnString, " ${prefixMap[prefix]!!} ")
    }

    return returnString
}

fun String.expandSaintAndMount(): String {
    // Matches "St" or "Mt", with or without a period, only at the start or after a space and only
    // when a space follows, so "St. Louis" becomes "Saint Louis" while "Street" and "Mtn" stay as
    // they are.
    return this.replace("(?<=(^| ))St\\.? ".toRegex(), "Saint ").replace("(?<=(^| ))Mt\\.? ".toRegex(), "Mount ")
}

fun String.normalizeAddressText(): String {
    //replace measurement abbreviations, then expand zone abbreviations
    val expandedString = this.expandMeasurements()
    var returnString = expandedString
    for (zone in ZONE_PAIRS.entries) {
        expandedString.takeIf { it.contains(", ${zone.key}") }?.run {
            // The key is replaced only when end of text, a space and five digits, or a period
            // follows it; the contains test on the measurement-expanded text skips the regex when
            // the key is absent.
            returnString = ", ${zone.key}(?=(\$| \\d{5}|\\.))".toRegex().replace(returnString, ", ${zone.value}")
        }
    }

    returnString = returnString.replace("©", "").replace("®", "").replace("&copy;", "").replace("&reg;", "")
    // Must run before ".." is collapsed, since collapsing first would turn "..." into ".." instead
    // of one ellipsis character.
    returnString = returnString.replace("...", "…")
    // Runs of question marks here, and exclamation marks next, shrink to a single mark, so
    // "Sale!!!" becomes "Sale!".
    returnString = returnString.replace("\\?+".toRegex(), "?")
    returnString = returnString.replace("!+".toRegex(), "!").replace("..", ".")

    //change ALLCAPS to sentence case
    if (returnString == returnString.uppercase()) {
        returnString = returnString.lowercase().replaceFirstChar { it.uppercase() }
        returnString = returnString.replace(" i(?!([a-z]))".toRegex(), " I")
    }

    return returnString
}

fun String.expandMeasurements(): String {
    var stringWithExpandedMeasurements = NumericEntityUnescaper.instance.translate(this)

    // Order matters: "fl oz" runs before "oz" so the result is "fluid ounce", not "fl ounce"; "lb"
    // does not touch "lbs" because a space, a period or end of text must follow the abbreviation.
    stringWithExpandedMeasurements = stringWithExpandedMeasurements.replaceUnitAbbreviation("fl oz", "fluid ounce")
    stringWithExpandedMeasurements = stringWithExpandedMeasurements.replaceUnitAbbreviation("oz", "ounce")
    stringWithExpandedMeasurements = stringWithExpandedMeasurements.replaceUnitAbbreviation("lb", "pound")
    stringWithExpandedMeasurements = stringWithExpandedMeasurements.replaceUnitAbbreviation("lbs", "pounds")
    stringWithExpandedMeasurements = stringWithExpandedMeasurements.replaceUnitAbbreviation("gal", "gallon")
    stringWithExpandedMeasurements = stringWithExpandedMeasurements.replaceUnitAbbreviation("pk", "pack")
    stringWithExpandedMeasurements = stringWithExpandedMeasurements.replaceUnitAbbreviation("sq ft", "square foot")
    stringWithExpandedMeasurements = stringWithExpandedMeasurements.replaceUnitAbbreviation("qt", "quart")

    stringWithExpandedMeasurements = stringWithExpandedMeasurements.replaceUnitAbbreviation("sq yd", "square yard")
    stringWithExpandedMeasurements = stringWithExpandedMeasurements.replaceUnitAbbreviation("sq in", "square inch")
    stringWithExpandedMeasurements = stringWithExpandedMeasurements.replaceUnitAbbreviation("cu ft", "cubic foot")
    stringWithExpandedMeasurements = stringWithExpandedMeasurements.replaceUnitAbbreviation("cu yd", "cubic yard")
    stringWithExpandedMeasurements = stringWithExpandedMeasurements.replaceUnitAbbreviation("cu in", "cubic inch")
    stringWithExpandedMeasurements = stringWithExpandedMeasurements.replaceUnitAbbreviation("bndl", "bundle")
    stringWithExpandedMeasurements = stringWithExpandedMeasurements.replaceUnitAbbreviation("pkg", "package")
    stringWithExpandedMeasurements = stringWithExpandedMeasurements.replaceUnitAbbreviation("ctn", "carton")
    stringWithExpandedMeasurements = stringWithExpandedMeasurements.replaceUnitAbbreviation("lin ft", "linear foot")
    stringWithExpandedMeasurements = stringWithExpandedMeasurements.replaceUnitAbbreviation("ln ft", "linear foot")
    // The single-word units come after the spaced forms that end in them, as "oz" after "fl oz".
    stringWithExpandedMeasurements = stringWithExpandedMeasurements.replaceUnitAbbreviation("ft", "foot")
    // An "in" followed by a space and a digit is kept, so "2 in 1" is unchanged while "6 in"
    // becomes "6 inch".
    stringWithExpandedMeasurements = stringWithExpandedMeasurements.replaceUnitAbbreviation("in", "inch")
    stringWithExpandedMeasurements = stringWithExpandedMeasurements.replaceUnitAbbreviation("yd", "yard")

    //replace the 'x' char when used between product sizes, eg "Size 5 x 5"
    stringWithExpandedMeasurements = stringWithExpandedMeasurements.replace("(?<=\\d([\"'])?) ?x ?(?=\\d)".toRegex(), " by ")

    //replace foot and inch marks that follow a digit with words
    val returnStringBuilder = StringBuilder()
    // The scan runs only when some digit is directly followed by a quote mark; otherwise the
    // builder stays empty and the emptiness check below keeps the text as it was.
    if ("\\d([\"'])".toRegex().containsMatchIn(stringWithExpandedMeasurements)) {
        val returnCharArray = stringWithExpandedMeasurements.toCharArray()
        var isOpenFootQuote = false
        var isOpenDoubleQuote = false
        // A mark right after a digit becomes " inch" or " foot" unless a mark of the same kind is
        // open, in which case it closes that quote; a mark after anything else opens one. In
        // "Deluxe" 6" with quotes, the first two marks stay as a pair and the last becomes "
        // inch".
        for ((index, char) in returnCharArray.withIndex()) {
            if (char == '"') {
                if (isOpenDoubleQuote) {
                    returnStringBuilder.append(char)
                    isOpenDoubleQuote = false
                } else if (returnCharArray.getOrNull(index - 1)?.isDigit() == true) {
                    returnStringBuilder.append(" inch")
                } else {
                    returnStringBuilder.append(char)
                    isOpenDoubleQuote = true
                }
            } else if (char == '\'') {
                if (isOpenFootQuote) {
                    returnStringBuilder.append(char)
                    isOpenFootQuote = false
                } else if (returnCharArray.getOrNull(index - 1)?.isDigit() == true) {
                    returnStringBuilder.append(" foot")
                } else {
                    returnStringBuilder.append(char)
                    isOpenFootQuote = true
                }
            } else {
                returnStringBuilder.append(char)
            }
        }
    }
    val returnString = returnStringBuilder.toString()
    if (returnString.isNotEmpty()) {
        stringWithExpandedMeasurements = returnString
    }

    //convert "-" dashes between a number and a fraction to "and" instead, eg "12-3/4" should be converted to "12 and 3/4"
    stringWithExpandedMeasurements = "(?<=\\d)-(?=\\d+/\\d)".toRegex().replace(stringWithExpandedMeasurements, " and ")

    return stringWithExpandedMeasurements
}

fun String.replaceUnitAbbreviation(abbreviation: String, replacement: String): String {
    // Skips building a regex when the abbreviation text does not occur at all.
    if (!this.contains(abbreviation)) return this
    val regex = StringBuilder()
    if (replacement.contains(' ')) {
        // For multi-word replacements, the abbreviation must start after a digit or slash with one
        // optional space between, or after a space that joins the match; "12oz" and "12 oz" both
        // match.
        regex.append("(((?<=(\\d|/)) ?)| )")
    } else {
        // Here a lookbehind allows a space, digit or slash before the optional space.
        regex.append("(?<=(( |\\d|/))) ?")
    }
    if (abbreviation.contains(' ')) {
        // A spaced abbreviation also matches with the space removed or turned into a period: "sq
        // ft", "sqft" and "sq.ft".
        regex.append("((${abbreviation})|(${abbreviation.replace(" ", "")})|(${abbreviation.replace(" ", "\\.")}))")
    } else {
        regex.append(abbreviation)
    }
    // A trailing period is consumed, and a space or end of text must follow.
    regex.append("\\.?(?=( |\$))")
    if (abbreviation == "in") {
        regex.append("(?!( \\d))")
    }
    // Each match becomes a space plus the word, so "12oz" gives "12 ounce"; a slash and space
    // before the word then become "per", turning "$3 / lb" into "$3 per pound".
    return regex.toString().toRegex().replace(this, " $replacement").replace("/ $replacement".toRegex(), "per $replacement")
}
