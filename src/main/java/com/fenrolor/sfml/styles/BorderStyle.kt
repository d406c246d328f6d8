/*
 * Plain value holder for border settings. Every field has a default, so BorderStyle() describes a
 * solid, zero-width black border with all four sides hidden, and data-class equality compares all
 * seven fields.
 */
package com.fenrolor.sfml.styles

data class BorderStyle constructor(
        var borderStyleType: BorderStyleType? = defaultBorderStyleType,
        var showBorderLeft: Boolean = defaultBorderShow,
        var showBorderTop: Boolean = defaultBorderShow,
        var showBorderRight: Boolean = defaultBorderShow,
        var showBorderBottom: Boolean = defaultBorderShow,
        var borderColor: String? = defaultBorderColor,
        var borderWidth: Float = defaultBorderWidth
) {
    companion object {
        const val TAG = "borderStyle"
        const val defaultBorderShow =  false
        @JvmStatic
        val defaultBorderStyleType = BorderStyleType.SOLID
        const val defaultBorderWidth = 0f
        const val defaultBorderColor = "#000000"
    }
}
