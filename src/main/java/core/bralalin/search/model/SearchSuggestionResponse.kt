/*
 * Deserializes a search suggestion payload and turns it into SearchHistoryItem rows, recomputed on
 * every read of toSearchHistoryItems. When fallback is true, each suggestion expands into an "All"
 * category row plus one row per facet, whose query URL appends the facet as the search parameter.
 * Otherwise each suggestion becomes a single row built only from its normalized value.
 */
package core.bralalin.search.model

import core.utils.normalize
import kotlinx.serialization.Serializable

@Serializable
class SearchSuggestionResponse(
    val responseId: String? = null,
    val suggestions: List<SearchSuggestion> = emptyList(),
    val fallback: Boolean = false
) {
    val toSearchHistoryItems: List<SearchHistoryItem>
        get() =
            if (fallback) {
                suggestions.flatMap { categorySearchSuggestion ->
                    listOf(
                        SearchHistoryItem(
                            primaryText = "All ${categorySearchSuggestion.value}",
                            queryUrl = categorySearchSuggestion.categoryUrl
                        )
                    ) + categorySearchSuggestion.facets.map { facetItemName ->
                        val strToReplace = categorySearchSuggestion.value.replace(Regex("^All "), "")
                        // With value "All Shoes" the stripped name is "Shoes", so facet "Shoes
                        // Red" gets no secondary text while facet "Boots" gets "in Shoes".
                        SearchHistoryItem(
                            primaryText = facetItemName,
                            secondaryText = if(facetItemName.startsWith(strToReplace)){ null }else{ "in $strToReplace" },
                            queryUrl = "${categorySearchSuggestion.categoryUrl}?search=$facetItemName",
                        )
                    }
                }
            } else {
                suggestions.map {
                    val normalizedItemName = it.value.normalize()
                    SearchHistoryItem(normalizedItemName)
                }
            }
}
