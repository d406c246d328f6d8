/*
 * Holds font settings for a style: family as a Uri, weight, hex color and integer size, either
 * passed directly or read from the current tag's attributes. The parser constructor checks each
 * attribute on its own. Absent ones leave their field null, while present but unsupported values
 * throw IllegalArgumentException, so one bad font attribute rejects the whole TextStyle.
 */
package com.fenrolor.sfml.styles

import android.net.ParseException
import android.net.Uri

import com.fenrolor.sfml.FontWeight

import java.util.Objects

import org.xmlpull.v1.XmlPullParser

class TextStyle {
    private val colorRegex = Regex("#[\\dA-Fa-f]{6}")

    // Public
    var fontFamily: Uri? = null
        private set
    var fontWeight: FontWeight? = null
        private set
    var fontColor: String? = null
        private set
    var fontSize: Int? = null
        private set

    //region Constructors
    constructor(fontFamily: Uri?, fontWeight: FontWeight?, fontColor: String?, fontSize: Int?) {
        this.fontFamily = fontFamily
        this.fontWeight = fontWeight
        this.fontColor = fontColor
        this.fontSize = fontSize
    }

    constructor(parser: XmlPullParser) {
        // Font Family
        if (parser.getAttributeValue(null, ATTR_FONT_FAMILY) != null) {
            val fontFamily = Uri.parse(parser.getAttributeValue(null, ATTR_FONT_FAMILY))
            // Opaque URIs such as "data:abc" are dropped and leave fontFamily null instead of
            // throwing; relative paths like "fonts/a.ttf" count as hierarchical and are kept.
            if (fontFamily.isHierarchical) {
                try {
                    this.fontFamily = fontFamily.normalizeScheme()
                    Objects.toString(this.fontFamily)
                } catch (e: ParseException) {
                    throw IllegalArgumentException("font-family unsupported. Only valid Uris are supported")
                }
            }
        }

        // Font Weight
        run {
            val weightString = parser.getAttributeValue(null, ATTR_FONT_WEIGHT)
            if (!weightString.isNullOrEmpty()) {
                // Comparison is exact and case-sensitive: "bold" and "normal" are accepted, while
                // "Bold" or "700" throw.
                fontWeight = when {
                    FONT_WEIGHT_BOLD == weightString -> FontWeight.BOLD
                    FONT_WEIGHT_NORMAL == weightString -> FontWeight.NORMAL
                    else -> throw IllegalArgumentException("font-weight unsupported. Only bold and normal are supported weight types")
                }
            }
        }

        // Font Color
        fontColor = parser.getAttributeValue(null, ATTR_FONT_COLOR)
        // An empty font-color is stored as an empty string, not null; only non-empty values must
        // match.
        if (!fontColor.isNullOrEmpty() && !colorRegex.matches(fontColor!!)) {
            throw IllegalArgumentException("font-color unsupported. Only valid colors in hex format are supported")
        }

        // Font Size
        val fontSizeString = parser.getAttributeValue(null, ATTR_FONT_SIZE)
        if (!fontSizeString.isNullOrEmpty()) {
            // Values like "12.5" or "12sp" give null and throw below. A valid size is kept as the
            // raw integer with no unit conversion.
            fontSize = fontSizeString.toIntOrNull()
            if (fontSize == null) {
                throw IllegalArgumentException("font-size unsupported. Only valid integers are supported")
            }
        }
    }

    companion object {
        const val TAG = "textStyle"
        const val ATTR_FONT_FAMILY = "font-family"
        const val ATTR_FONT_WEIGHT = "font-weight"
        const val ATTR_FONT_COLOR = "font-color"
        const val ATTR_FONT_SIZE = "font-size"
        const val FONT_WEIGHT_BOLD = "bold"
        const val FONT_WEIGHT_NORMAL = "normal"
    }

    //endregion
}
