package core.bralalin.utils

/** An HTML link to [href] that reads [text]. */
fun htmlLink(href: String, text: String): String = "<a href=\"$href\">$text</a>"
