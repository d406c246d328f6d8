/*
 * Parses one style element into optional padding, margin, background, text and border parts,
 * through its overrides of SFMeta's parseAttributes and parseChildren hooks. Attribute presence
 * decides which parts are built, and each part reads its own attributes from the same parser
 * position. Parts whose attributes are absent stay null, while an IllegalArgumentException from
 * any part aborts the whole style. Nested elements carry no style data and are skipped.
 */
package com.fenrolor.sfml.styles

import com.fenrolor.sfml.Mockable
import com.fenrolor.sfml.SFMeta

import java.io.IOException

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

@Mockable
open class SFStyle constructor(parser: XmlPullParser) : SFMeta(parser, TAG) {
    var borderStyle: BorderStyle? = null
        private set
    var paddingStyle: PaddingStyle? = null
        private set
    var marginStyle: MarginStyle? = null
        private set
    var backgroundStyle: BackgroundStyle? = null
        private set
    var textStyle: TextStyle? = null
        private set

    //region SFMeta overrides

    private fun parseId(parser: XmlPullParser) {
        parseAttribute(parser, ATTR_ID)
    }

    @Throws(IOException::class, XmlPullParserException::class, IllegalArgumentException::class)
    override fun parseAttributes(parser: XmlPullParser) {
        super.parseAttributes(parser)
        parseId(parser)

        // Padding present?
        val padding = parser.getAttributeValue(null, ATTR_PADDING)
        // Presence alone, even with an empty value, hands parsing to PaddingStyle, which decides
        // whether the value is valid.
        if (padding != null) {
            paddingStyle = PaddingStyle(parser)
        }

        // Margin present?
        val margin = parser.getAttributeValue(null, ATTR_MARGIN)
        if (margin != null) {
            marginStyle = MarginStyle(parser)
        }

        // Background or font present?
        var backgroundPresent = false
        var fontPresent = false
        // Matches attribute names by prefix, so "background-url" or "background-color" trigger a
        // BackgroundStyle and "font-size" a TextStyle. The loop stops early once both have been
        // found.
        for (i in 0 until parser.attributeCount) {
            val attribute = parser.getAttributeName(i)
            if (attribute.startsWith(ATTR_BACKGROUND)) {
                backgroundPresent = true
            }
            if (attribute.startsWith(ATTR_FONT)) {
                fontPresent = true
            }
            if (backgroundPresent && fontPresent) {
                break
            }
        }

        if (backgroundPresent) {
            backgroundStyle = BackgroundStyle(parser)
        }

        if (fontPresent) {
            textStyle = TextStyle(parser)
        }

        // Border styles
        borderStyle = StyleParser.parseBorderStyles(parser)
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun parseChildren(parser: XmlPullParser) {
        super.parseChildren(parser)
        // Reads events until the END_TAG that closes this style, skipping each nested element
        // whole with skipTag so its own end tag does not end the loop early.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            skipTag(parser)
        }
    }

    companion object {
        const val TAG = "style"
        const val ATTR_ID = "id"
        const val ATTR_PADDING = "padding"
        const val ATTR_MARGIN = "margin"
        const val ATTR_FONT = "font"
        const val ATTR_BACKGROUND = "background"
    }

    //endregion
}
