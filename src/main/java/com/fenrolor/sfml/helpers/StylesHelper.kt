/*
 * Keeps an in-memory registry of styles keyed by id and converts dp rectangles to pixels through
 * LayoutHelper. Adding a style with an existing id replaces it, and unknown ids return null.
 */
package com.fenrolor.sfml.helpers

import android.graphics.RectF

import com.fenrolor.injectablehelper.HelperManager
import com.fenrolor.injectablehelper.InjectableHelper
import com.fenrolor.injectablehelper.LayoutHelper
import com.fenrolor.sfml.Mockable
import com.fenrolor.sfml.styles.SFStyle

@Mockable
open class StylesHelper : InjectableHelper() {

    companion object {
        val TAG: String = StylesHelper::class.java.simpleName
    }

    private val styles = mutableMapOf<String, SFStyle>()

    open fun clearStyles()  {
        styles.clear()
    }

    open fun addStyle(style: SFStyle) {
        styles[style.id] = style
    }

    open fun getStyle(id: String): SFStyle? {
        return styles[id]
    }

    /**
     * Converts each side on its own into a new RectF, leaving the input unchanged, and each side
     * becomes a whole pixel value.
     */
    open fun convertRectfToPixelsFromDp(dpRect: RectF): RectF {
        val layoutHelper = HelperManager.getService(LayoutHelper::class.java)
        val pixelRect = RectF()
        pixelRect.left = layoutHelper.dp2px(dpRect.left).toFloat()
        pixelRect.top = layoutHelper.dp2px(dpRect.top).toFloat()
        pixelRect.right = layoutHelper.dp2px(dpRect.right).toFloat()
        pixelRect.bottom = layoutHelper.dp2px(dpRect.bottom).toFloat()
        return pixelRect
    }
}
