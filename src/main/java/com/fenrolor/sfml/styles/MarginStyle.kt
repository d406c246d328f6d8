/*
 * Holds a margin rectangle in pixels, built either from a ready RectF or from the current tag's
 * margin attribute. The parser constructor reads the attribute as a rect with Utils.parseRect,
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
open class MarginStyle {
    // Public
    var margin: RectF? = null
        private set

    //region Constructors
    constructor(margin: RectF?) {
        // Takes the rect as given, with no dp-to-px conversion, unlike the parser constructor.
        this.margin = margin
    }

    constructor(parser: XmlPullParser) {
        // A null result from parseRect is an error here instead of leaving margin null.
        val margin = Utils.parseRect(parser, ATTR_MARGIN, true)
                ?: throw IllegalArgumentException("margin is empty")

        // Store margin in px
        val stylesHelper = HelperManager.getService(StylesHelper::class.java)
        this.margin = stylesHelper.convertRectfToPixelsFromDp(margin)
    }
    //endregion

    companion object {
        const val TAG = "marginStyle"

        const val ATTR_MARGIN = "margin"
    }
}
