/*
 * URL string helpers; stripScheme returns the whole string when it has no "://".
 */
package core.utils.http

import io.ktor.http.Url

fun String.extractHost(): String {
    return Url(this).host
}

fun String.stripScheme(): String {
    return this.substringAfter("://")
}
