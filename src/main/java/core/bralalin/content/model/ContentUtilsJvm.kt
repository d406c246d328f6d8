/*
 * JVM-side accessors that turn TextObject colors and alignment into Android-style Int values, null
 * when a color is unset, plus the app update URL.
 */
@file:JvmName("ContentUtilsJvm")

package core.bralalin.content.model

val TextObject.backgroundColor : Int? get() = bg?.argb?.toInt()

/**
 * Horizontal and vertical androidValue flags are joined with bitwise or into one gravity value.
 */
val TextObject.textAlignment : Int get() {
    val horizontalGravity = align.first.androidValue
    val verticalGravity = align.second.androidValue
    return horizontalGravity or verticalGravity
}

val TextObject.textColor: Int? get() = color?.argb?.toInt()

val appUpdateUrl: String = "https://play.google.com/store/apps/details?id=com.example.mobile"
