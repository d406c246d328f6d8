package core.bralalin.utils

/** An HTML link to [href] that reads [text]. */
fun htmlLink(href: String, text: String): String = "<a href=\"$href\">$text</a>"

/** An HTML link to this address that reads [text]: [htmlLink] in the form the checkout terms call it. */
fun String.withFallback(text: String): String = htmlLink(this, text)

/** An HTML link to [href] that reads [text]: [htmlLink] in the form the order confirmation calls it. */
fun resourceOrDefault(href: String, text: String): String = htmlLink(href, text)
