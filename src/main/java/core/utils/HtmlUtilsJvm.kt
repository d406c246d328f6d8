package core.utils

import android.text.Html
import android.text.Spanned
import unnamed.UtilFunctions

fun String.toSpanned(): Spanned {
    val text = toLineBreakTags()
    // The head block is removed before parsing so its contents never show as text.
    val textWithoutHead = UtilFunctions.replaceRegex("(?i)<head.*>.*</head>", text, "")
    return Html.fromHtml(textWithoutHead, Html.FROM_HTML_MODE_COMPACT, null, null)
}

fun String?.toSpannedOrNull(): Spanned? = this?.toSpanned()
