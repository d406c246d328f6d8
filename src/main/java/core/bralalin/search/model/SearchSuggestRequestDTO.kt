/*
 * Holds the parameters of a search-suggestion request for kotlinx serialization.
 */
package core.bralalin.search.model

import kotlinx.serialization.Serializable

/**
 * Store number, machine type and price bounds have defaults; all other fields, nullable ones
 * included, must be passed.
 */
@Serializable
class SearchSuggestRequestDTO (
    val categoryHierarchy: String?,
    val fulfillmentStoreNumber: String = "3205",
    val machineType: String = "EXTERNAL",
    val priceMax: Double? = null,
    val priceMin: Double? = null,
    val selectedFacets: Map<String, List<String>>?,
    val sortByType: String,
    val inStockToday: Boolean,
    val search: String?,
    val contextId: String?,
    val searchExperience: String?,
)
