/*
 * Reads a "text" element from an XML pull parser. It stores the text's value, its style ID and an
 * optional maximum line count, taken from the element's attributes after the superclass has parsed
 * its own. Every field stays null until parseAttributes runs.
 */
package com.fenrolor.sfml

import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class SFTextV2 @Throws(IOException::class, XmlPullParserException::class) constructor(
    parser: XmlPullParser
) : SFElement(parser, TAG) {
    /**
     * @return accessor for "value" attribute, may be null
     */
    var value: String? = null
        private set
    /**
     * @return nullable style ID
     */
    var styleId: String? = null
        private set
    /**
     * Stays null when the "max-lines" attribute is absent, so getMaxLines then returns the default
     * of 1.
     */
    private var maxLines: Int? = null

    /**
     * @return the maximum amount of lines on the text view
     */
    fun getMaxLines(): Int = maxLines ?: DEFAULT_MAX_LINES

    private fun parseStyleId(parser: XmlPullParser) {
        styleId = parseAttribute(parser, ATTR_STYLE_ID)
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun parseAttributes(parser: XmlPullParser) {
        super.parseAttributes(parser)
        value = parseAttribute(parser, ATTR_TEXT_VALUE)
        if (parser.getAttributeValue(null, ATTR_TEXT_MAX_LINES) != null) {
            val stringValue: String = parseAttribute(parser, ATTR_TEXT_MAX_LINES)
            // A non-numeric value falls back to the default. For example, "3" gives 3 and "two"
            // gives 1.
            maxLines = stringValue.toIntOrNull() ?: DEFAULT_MAX_LINES
        }
        parseStyleId(parser)
    }

    companion object {
        const val ATTR_TEXT_VALUE = "value"
        const val ATTR_STYLE_ID = "style-id"
        const val ATTR_TEXT_MAX_LINES = "max-lines"

        const val TAG = "text"

        // maxLines is 1 by default.
        private const val DEFAULT_MAX_LINES = 1
    }
}
