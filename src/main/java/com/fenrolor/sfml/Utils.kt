/*
 * Parses a rectangle attribute, written as four space-separated numbers, into a RectF in the order
 * left, top, right, bottom.
 */
package com.fenrolor.sfml

import android.graphics.RectF
import android.text.TextUtils
import org.xmlpull.v1.XmlPullParser

object Utils {
    @JvmStatic
    fun parseRect(parser: XmlPullParser, rectAttrName: String, required: Boolean): RectF? {
        val unitsString = parser.getAttributeValue(null, rectAttrName)
        // A missing or empty attribute throws only when it is required; otherwise the caller gets
        // null.
        if (TextUtils.isEmpty(unitsString)) {
            if (required) {
                throw IllegalArgumentException("$rectAttrName is empty")
            } else {
                return null
            }
        }
        // Splits on single spaces and drops trailing empty pieces. A double space in the middle
        // leaves an empty piece, which breaks the count or the float parse.
        val splitPoints: Array<String> = unitsString.split(" ".toRegex()).dropLastWhile {
            it.isEmpty()
        }.toTypedArray()
        if (splitPoints.size != 4) {
            val msg =
                "$rectAttrName has the wrong format. It should consist of space separated numbers [$unitsString]"
            throw IllegalArgumentException(msg)
        }
        var index = 0
        // For example, "0 0 10 20" gives left 0, top 0, right 10 and bottom 20. A piece that is
        // not a number throws NumberFormatException.
        val left = splitPoints[index++].toFloat()
        // intricacy: the second number is top, not right
        val top = splitPoints[index++].toFloat()
        val right = splitPoints[index++].toFloat()
        val bottom = splitPoints[index].toFloat()
        return RectF(left, top, right, bottom)
    }
}
