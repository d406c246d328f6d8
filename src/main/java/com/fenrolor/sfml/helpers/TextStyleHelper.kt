/*
 * Applies a registered style, looked up by id in StylesHelper, to a TextView in this order: font
 * weight, size in sp, color, and then, when a background color is set, the background through
 * SFMLHelper. A null or unknown id leaves the view untouched. Any exception, such as a bad color
 * string, ends the sequence, and the steps already done stay applied.
 */
package com.fenrolor.sfml.helpers

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView

import com.fenrolor.injectablehelper.HelperManager
import com.fenrolor.injectablehelper.InjectableHelper
import com.fenrolor.sfml.FontWeight
import com.fenrolor.sfml.styles.BackgroundStyle
import com.fenrolor.sfml.styles.SFStyle

class TextStyleHelper : InjectableHelper() {

    companion object {
        val TAG: String = TextStyleHelper::class.java.simpleName
    }

    fun applyTextStyle(textView: TextView, styleId: String?) {
        if (styleId == null) {
            return
        }

        HelperManager.getService(StylesHelper::class.java).getStyle(styleId)?.let { style ->
            try {
                // The weight is always set, so a style without BOLD turns bold text back to normal
                // while keeping the current typeface.
                textView.setTypeface(textView.typeface, getFontWeightFlag(style))
                // A missing size or color leaves the view's current value.
                getFontSizeOf(style)?.let { fontSize ->
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
                }
                getFontColorOf(style)?.let { fontColor ->
                    textView.setTextColor(Color.parseColor(fontColor))
                }

                getBackgroundStyleOf(style)?.let { backgroundStyle ->
                    if (!TextUtils.isEmpty(backgroundStyle.backgroundColor)) {
                        HelperManager.getService(SFMLHelper::class.java).applyItemStyleToView(textView, backgroundStyle)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Only FontWeight.BOLD maps to Typeface.BOLD, and every other or missing weight gives NORMAL.
     */
    private fun getFontWeightFlag(style: SFStyle): Int {
        val fontWeight = style.textStyle?.fontWeight
        var flag = Typeface.NORMAL
        if (fontWeight != null) {
            when (fontWeight) {
                FontWeight.BOLD -> {
                    flag = Typeface.BOLD
                }
                else -> {
                }
            }
        }
        return flag
    }

    private fun getFontSizeOf(style: SFStyle): Float? {
        return style.textStyle?.fontSize?.toFloat()
    }

    private fun getFontColorOf(style: SFStyle): String? {
        return style.textStyle?.fontColor
    }

    private fun getBackgroundStyleOf(style: SFStyle): BackgroundStyle? {
        return style.backgroundStyle
    }
}
