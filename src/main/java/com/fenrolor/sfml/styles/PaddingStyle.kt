/*
 * Holds a padding rectangle in pixels, built either from a ready RectF or from the current tag's
 * padding attribute. The parser constructor reads the attribute as a rect with Utils.parseRect,
 * then converts it from dp to px through the StylesHelper service from HelperManager, so that
 * service must be registered before parsing.
 */
package com.fenrolor.sfml.styles

import android.graphics.RectF

import com.fenrolor.injectablehelper.HelperManager
import com.fenrolor.sfml.Mockable
import com.fenrolor.sfml.Utils
import com.fenrolor.sfml.helpers.StylesHelper

import org.xmlpull.v1.XmlPullParser

@Mockable
open class PaddingStyle {
    // Public
    var padding: RectF? = null
        private set

    //region Constructors
    constructor(padding: RectF?) {
        // Takes the rect as given, with no dp-to-px conversion, unlike the parser constructor.
        this.padding = padding
    }

    constructor(parser: XmlPullParser) {
        // A null result from parseRect is an error here instead of leaving padding null.
        val padding = Utils.parseRect(parser, ATTR_PADDING, true)
                ?: throw IllegalArgumentException("padding is empty")

        // Store padding in px
        val stylesHelper = HelperManager.getService(StylesHelper::class.java)
        this.padding = stylesHelper.convertRectfToPixelsFromDp(padding)
    }
    //endregion

    companion object {
        const val TAG = "paddingStyle"

        const val ATTR_PADDING = "padding"
    }
}
