package core.bralalin.search

import core.bralalin.search.model.Facet
import io.ktor.http.URLDecodeException
import io.ktor.http.URLParserException
import io.ktor.http.Url
import java.net.URLDecoder

/** The start of the names of the facet parameters in a search page address. */
const val FACET_START = "sf_"

fun parseFacets(url: Url): SearchFacets {
    var query: String? = null
    val facets = mutableListOf<Facet>()
    url.parameters.forEach { name, value ->
        when {
            // Only the first value of a repeated q parameter is kept.
            name == "q" -> query = value.first()
            name.startsWith(FACET_START) -> {
                // Facet names and values are decoded again and lowercased, so differently cased
                // names compare equal.
                val facetName = URLDecoder.decode(name.removePrefix(FACET_START), "UTF-8").lowercase()
                val filterName = value.map {
                    URLDecoder.decode(it, "UTF-8").lowercase()
                }
                facets.add(Facet(facetName, filterName))
            }
        }
    }
    return SearchFacets(query, facets)
}

// Falls back to empty facets when the URL can't be parsed or decoded
fun parseFacetsFromString(urlString: String): SearchFacets {
    return try {
        parseFacets(Url(urlString))
    } catch (_: URLParserException) {
        SearchFacets(null, emptyList())
    } catch (_: URLDecodeException) {
        SearchFacets(null, emptyList())
    }
}

fun List<Facet>.toFilterMap(): Map<String, List<String>>? {
    // Returns null only when there are no facets; if every facet is a price bound, the map is
    // empty instead.
    return takeIf { it.isNotEmpty() }
        ?.filterNot { it.facetName.startsWith("priceMin") || it.facetName.startsWith("priceMax") }
        ?.associate { it.formattedFacetName to it.filterNames }
}
