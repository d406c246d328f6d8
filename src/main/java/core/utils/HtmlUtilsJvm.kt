@file:JvmName("HtmlUtilsJvm")

package core.utils

import android.text.Html
import android.text.Spanned

fun String.toSpanned(): Spanned {
    val text = toLineBreakTags()
    // The head block is removed before parsing so its contents never show as text.
    val textWithoutHead = "(?i)<head.*>.*</head>".toRegex().replace(text, "")
    return Html.fromHtml(textWithoutHead, Html.FROM_HTML_MODE_COMPACT, null, null)
}

fun String?.toSpannedOrNull(): Spanned? = this?.toSpanned()

/** The HTML text as styled text, or null for no text; the form the binding classes call. */
fun fromHtml(html: String?): Spanned? = html.toSpannedOrNull()
