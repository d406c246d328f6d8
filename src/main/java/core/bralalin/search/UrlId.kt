package core.bralalin.search

/**
 * The kinds of ids that the site's page addresses carry in their last segment, after a prefix:
 * "p-1000177.htm" is product 1000177.
 */
enum class UrlId(private val prefix: String) {
    P("p-"),
    M("m-");

    /** The id in [url]'s last segment when it starts with this kind's prefix, else null. */
    fun extractId(url: String): String? =
        Regex("(?:^|/)${Regex.escape(prefix)}([^/?#.]+)").find(url.substringBefore('?').substringBefore('#'))
            ?.groupValues?.get(1)
}
