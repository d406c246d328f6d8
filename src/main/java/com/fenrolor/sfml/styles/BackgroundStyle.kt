/*
 * Holds a background image location and a background color for a style, either passed in directly
 * or read from the current tag's attributes through an XmlPullParser. The parser constructor only
 * reads attributes and does not move the parser, so the caller keeps control of the position.
 * Invalid values end construction with IllegalArgumentException.
 */
package com.fenrolor.sfml.styles

import android.net.ParseException
import android.net.Uri

import com.fenrolor.sfml.Mockable

import org.xmlpull.v1.XmlPullParser

@Mockable
open class BackgroundStyle {
    /**
     * matches() requires the whole value to fit, so "#1a2B3c" passes while "#fff" or "#ffffffaa"
     * fail.
     */
    private val colorRegex = Regex("#[\\dA-Fa-f]{6}")

    // Public
    var backgroundUrl: String? = null
        private set

    var backgroundColor: String? = null
        private set

    //region Constructors
    constructor(backgroundUrl: String?, backgroundColor: String?) {
        this.backgroundUrl = backgroundUrl
        this.backgroundColor = backgroundColor
    }

    constructor(parser: XmlPullParser) {
        // Background Url
        backgroundUrl = parser.getAttributeValue(null, ATTR_BG_URL)
        if (!backgroundUrl.isNullOrEmpty()) {
            // Validate background-url scheme is url
            try {
                Uri.parse(backgroundUrl!!)
            } catch (e: ParseException) {
                throw IllegalArgumentException("background-url unsupported. Only valid Uris are supported")
            }
        }

        // Background Color
        backgroundColor = parser.getAttributeValue(null, ATTR_BG_COLOR)
        // A missing or empty attribute is kept as null or empty rather than rejected; only a
        // non-empty value must be a six-digit hex color.
        if (!backgroundColor.isNullOrEmpty() && !colorRegex.matches(backgroundColor!!)) {
            throw IllegalArgumentException("background-color unsupported. Only valid colors in hex format are supported")
        }
    }

    //endregion

    companion object {
        const val TAG = "backgroundStyle"
        const val ATTR_BG_URL = "background-url"
        const val ATTR_BG_COLOR = "background-color"
    }
}
