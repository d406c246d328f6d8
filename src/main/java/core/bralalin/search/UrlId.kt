package core.bralalin.search

import core.bralalin.networking.resolveEnvironmentUrl

/**
 * The kinds of id a site link carries, as the prefix of its page name: "/main/p-<id>.htm" is a
 * product, "/main/c-<id>.htm" a category.
 */
enum class UrlId(val prefix: String) {
    P("p"),
    C("c"),
    CN("cn"),
    M("m"),
    L("l"),
    PG("pg"),
    B("b"),
    A("a");

    /**
     * The link of the page for [id]; with [absolute], on the current environment's host.
     */
    fun buildUrl(id: String?, absolute: Boolean): String =
        "/main/$prefix-$id.htm".let { if (absolute) resolveEnvironmentUrl(it) else it }

    /**
     * The id in a link to a page of this kind, or null when the link is to another kind.
     */
    fun extractId(url: String?): String? =
        url?.let { Regex("(?:^|/)${prefix}-([^/?#]+?)\\.html?(?:$|[?#])").find(it)?.groupValues?.get(1) }

    fun valueFrom(url: String?): String? = extractId(url)

    fun parseUrlId(url: String?): String? = extractId(url)

    fun findId(url: String?): String? = extractId(url)

    fun idFromUrl(url: String?): String? = extractId(url)

    fun fromString(url: String?): String? = extractId(url)

    fun createUrl(id: String?, absolute: Boolean): String = buildUrl(id, absolute)

    companion object {
        /**
         * The link of category [categoryId]: its store page when [isStore], else its category page.
         */
        fun getUrl(categoryId: String, isStore: Boolean): String =
            if (isStore) "/main/store.html?cid=$categoryId" else C.buildUrl(categoryId, false)

        @JvmField
        val PRODUCT = P

        @JvmField
        val CATEGORY = C

        /**
         * The main image of an item; with [absolute], on the current environment's host.
         */
        fun imageUrl(itemId: String?, absolute: Boolean): String =
            "/main/items/media/$itemId.jpg".let { if (absolute) resolveEnvironmentUrl(it) else it }
    }
}
