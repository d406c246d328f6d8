/*
 * Serializable search suggestion whose optional id maps to a non-store URL.
 */
package core.bralalin.search.model

import core.bralalin.search.UrlId
import kotlinx.serialization.Serializable

@Serializable
class SearchSuggestion (
    val id: String? = null,
    val value: String,
    val facets: List<String> = listOf(),
) {
    /**
     * Computed again on each access; null whenever id is null.
     */
    val categoryUrl
        get() = id?.let { UrlId.getUrl(it, isStore = false) }
}
