/*
 * Builds a BorderStyle from the border attributes of the current tag without moving the parser.
 * Unlike the other style parsers it never throws for bad values: an unknown style name, a
 * malformed color or a non-numeric width each fall back to the defaults. The result is null when
 * no side is set to show.
 */
package com.fenrolor.sfml.styles

import java.util.Locale

import org.xmlpull.v1.XmlPullParser

class StyleParser {
    companion object {
        const val ATTR_MARGIN = "margin"
        const val ATTR_PADDING = "padding"
        const val ATTR_BORDER_STYLE = "border-style"
        const val ATTR_BORDER_LEFT_SHOW = "border-left-show"
        const val ATTR_BORDER_RIGHT_SHOW = "border-right-show"
        const val ATTR_BORDER_TOP_SHOW = "border-top-show"
        const val ATTR_BORDER_BOTTOM_SHOW = "border-bottom-show"
        const val ATTR_BORDER_COLOR = "border-color"
        const val ATTR_BORDER_WIDTH = "border-width"
        const val ATTR_BORDER_BACKGROUND_COLOR = "background-color"

        private val hexColorRegex= Regex("#[\\dA-Fa-f]{6}")

        private fun parseBooleanAttribute(parser: XmlPullParser, attribute: String): Boolean {
            val attributeValue = parser.getAttributeValue(null, attribute)
            // Case-insensitive, so "TRUE" or "True" count as true; anything else, including an
            // absent, empty or "yes" value, counts as false.
            return !attributeValue.isNullOrEmpty() && attributeValue.equals("true", true)

        }

        fun parseBorderStyles(parser: XmlPullParser): BorderStyle? {
            var returnBorderStyle: BorderStyle? = null
            var borderStyleType: BorderStyleType = BorderStyle.defaultBorderStyleType
            // Starts from the same black and zero width as BorderStyle's defaults.
            var backColor = "#000000"
            var width = 0f

            // Border Style
            val styleString = parser.getAttributeValue(null, ATTR_BORDER_STYLE)
            if (!styleString.isNullOrEmpty()) {
                try {
                    // Enum lookup is by the upper-cased name, so "solid" maps to
                    // BorderStyleType.SOLID.
                    borderStyleType = BorderStyleType.valueOf(styleString.toUpperCase(Locale.getDefault()))
                } catch (e: IllegalArgumentException) {
                    // An unknown name keeps the default type instead of failing the style.
                    val msg = e.localizedMessage
                    // Ignore illegal argument exceptions, fall back to default style
                }
            }
            // Border's
            val showLeft = parseBooleanAttribute(parser, ATTR_BORDER_LEFT_SHOW)
            val showTop = parseBooleanAttribute(parser, ATTR_BORDER_TOP_SHOW)
            val showRight = parseBooleanAttribute(parser, ATTR_BORDER_RIGHT_SHOW)
            val showBottom = parseBooleanAttribute(parser, ATTR_BORDER_BOTTOM_SHOW)

            // Color
            run {
                val colorString = parser.getAttributeValue(null, ATTR_BORDER_COLOR)
                // A color that is not exactly # plus six hex digits, such as "#fff", is ignored
                // and the border stays black.
                if (!colorString.isNullOrEmpty() && hexColorRegex.matches(colorString)) {
                    backColor = colorString
                }
            }

            // Width
            run {
                val widthString = parser.getAttributeValue(null, ATTR_BORDER_WIDTH)
                if (!widthString.isNullOrEmpty()) {
                    // "1.5" or "-2" parse as given, while text like "2dp" leaves width at 0. No dp
                    // conversion is applied here.
                    val value = widthString.toFloatOrNull()
                    if (value != null) {
                        width = value
                    }
                }
            }

            // With every side hidden the other border attributes are dropped, so for example
            // border-width="3" alone yields no BorderStyle.
            if(showLeft||showTop||showRight||showBottom) {
                returnBorderStyle = BorderStyle(
                    borderStyleType = borderStyleType,
                    showBorderLeft = showLeft,
                    showBorderTop = showTop,
                    showBorderRight = showRight,
                    showBorderBottom = showBottom,
                    borderColor = backColor,
                    borderWidth = width
                )
            }

            return returnBorderStyle
        }
    }
}
