/*
 * Extension helpers that turn raw content attributes into usable values: HTML color strings into
 * Color, store-locator links into in-page anchors, inline CSS into single values. They also remove
 * platform app-store links from text or HTML. The store-link pattern is chosen once for the
 * running platform, and each helper returns its input unchanged, or null, when nothing matches.
 */
package core.bralalin.content.model

import core.bralalin.search.UrlId
import core.utils.OS
import core.utils.platform
import core.utils.stripHtml
import dev.icerock.moko.graphics.Color
import dev.icerock.moko.graphics.parseColor

/**
 * Prefix of the running platform's app-store URLs; callers append '?' so its trailing .+ matches
 * lazily.
 */
private val platformUrlRegexBase: String =
    when (platform) {
        OS.IOS -> "https?://apps\\.apple\\.com.+"
        OS.ANDROID -> "https?://play\\.google\\.com/store/apps.+"
    }

/**
 * Matches HTML color formats into `iOS`/`Android` compatible color codes.
 */
internal fun String?.normalizeHtmlColors(): Color? {
    val color = this ?: return null
    if (color.contains("white")) return Color(255, 255, 255, 255)
    try {
        // Splits on '#' and spaces and keeps tokens of only hex digits with length 6 or 3. The
        // empty token before a leading '#' passes the hex check but fails the length one.
        return color.split('#', ' ')
            .filter {
                it.all { char ->
                    val value =
                        when (char) {
                            in '0'..'9' -> char - '0'
                            in 'a'..'f' -> char - 'a' + 10
                            in 'A'..'F' -> char - 'A' + 10
                            else -> return@filter false
                        }
                    value >= 0
                }
            }
            .filter { it.length == 6 || it.length == 3 }
            .map {
                // A 3-digit token of one repeated digit becomes six, e.g. 'fff' becomes #ffffff;
                // other 3-digit tokens reach parseColor unchanged.
                if (it.matches(Regex("^([0-9a-fA-F])\\1{2}$"))) {
                    return@map Color.parseColor("#" + it.replace(Regex("([0-9a-fA-F])\\1{2}"), "$1$1$1$1$1$1"))
                }
                Color.parseColor("#$it")
            }
            .let {
                // Several colors are averaged per channel with integer division, e.g. '#000000
                // #ffffff' gives 127 for red, green and blue; no tokens or a parse failure gives
                // null.
                return when (it.size) {
                    0 -> null
                    1 -> it[0]
                    else ->
                        Color(
                            it.sumOf { s -> s.red } / it.size,
                            it.sumOf { s -> s.green } / it.size,
                            it.sumOf { s -> s.blue } / it.size,
                            it.sumOf { s -> s.alpha } / it.size,
                        )
                }
            }
    } catch (_: IllegalArgumentException) {
        return null
    }
}

internal fun String.parseAnchorTag(storeLocatorKey: String?): String {
    val tag = this
    // Only tags with a '#' whose UrlId.C id equals the key are rewritten to the fragment after the
    // key, e.g. key '12' and '...12.htm#hours' give '#hours'.
    return if (tag.contains('#') && storeLocatorKey != null && UrlId.C.idFromUrl(tag) == storeLocatorKey) {
        val value = tag.substringAfter(storeLocatorKey)
        "#" + value.substringAfter('#')
    } else {
        tag
    }
}

internal fun String.parseAnchorTagFromText(storeLocatorKey: String?): String {
    val text = this
    return if (storeLocatorKey != null) {
        // Rewrites each href pointing at c-<key>.htm# to a bare '#', keeping the anchor name after
        // it; the key enters the pattern unescaped.
        text.replace(Regex("href=\".*?c-$storeLocatorKey.htm#"), "href=\"#")
    } else {
        text
    }
}

/**
 * Searches for the requested style tag and then parses out the value.
 */
internal fun String.parseStyle(key: String): String? {
    val styles = this
    return when {
        // The key may sit at the start, after '; ' or after ';'. Each start skips the key plus one
        // following character, e.g. 'color:red; font-size:12px' with 'font-size' gives '12px'. The
        // first case ends at the string's first ';', matching ignores case, and the result is
        // trimmed.
        styles.startsWith(key, ignoreCase = true) -> {
            val start = key.length + 1
            var end = styles.indexOf(';')
            if (end == -1) end = styles.length
            styles.substring(start, end)
        }

        styles.contains("; $key", ignoreCase = true) -> {
            val start = styles.indexOf("; $key", ignoreCase = true) + key.length + 3
            var end = styles.indexOf(';', start)
            if (end == -1) end = styles.length
            styles.substring(start, end)
        }

        styles.contains(";$key", ignoreCase = true) -> {
            val start = styles.indexOf(";$key", ignoreCase = true) + key.length + 2
            var end = styles.indexOf(';', start)
            if (end == -1) end = styles.length
            styles.substring(start, end)
        }

        else -> {
            null
        }
    }?.trim()
}

internal fun String.stripPlatformLinks(): String {
    // Removes store URLs ending at whitespace or the string's end, then strips the remaining HTML.
    return replace(Regex("$platformUrlRegexBase?(?=\\s|$)"), "").stripHtml()
}

internal fun String.sanitizePlatformLinks(): String {
    val html = this
    // Each anchor whose href starts with a store URL is replaced by its inner text, so a linked
    // 'Get it' becomes plain 'Get it'.
    val matches = Regex("(<a\\s[^<]*?href=\"$platformUrlRegexBase?>)(.*?)(</a>)").findAll(html)
    var newHtml = html
    matches.map { it.groupValues }.forEach {
        val newA = it[0].replace(it[1], "").replace(it[3], "")
        newHtml = newHtml.replace(it[0], newA)
    }
    return newHtml
}
