/*
 * Carries the parameters of one category or search request as a read-only value that
 * kotlinx.serialization converts to and from its wire form. Every field has a default, so a caller
 * or a decoded payload supplies only the fields it needs.
 */
package core.bralalin.search.model

import kotlinx.serialization.Serializable

/**
 * The generated serializer treats each defaulted property as optional: a missing key decodes to
 * null, or to the non-null default for store number, machine type and in-stock flag. As a plain
 * class, instances compare by identity.
 */
@Serializable
class CategoryAndSearchRequestDTO(
    val abTestToken: String? = null,
    val categoryId: String? = null,
    val categoryName: String? = null,
    val primaryMeasurement: Double? = null,
    val secondaryMeasurement: Double? = null,
    val solrSortByType:  String? = null,
    val fulfillmentStoreNumber: String = "3205",
    val ignoreHidden: Boolean? = null,
    val inStockToday: Boolean = false,
    val returnFacets: Boolean?  = null,
    val runSimpleSearch: Boolean? = null,
    val searchRefinementId: String? = null,
    val searchSessionId: String? = null,
    val skipKeywordInCategory: Boolean? = null,
    val machineType: String = "EXTERNAL",
    val groupResults: Boolean? = null,
    val solrDistanceType: String? = null,
    val solrQueryType: String? = null,
    val facetMap: Map<String, List<String>>? = null,
    val clientId: String? = null,
    // What the category and search-navigation requests send
    val latitude: Double? = null,
    val longitude: Double? = null,
    val sort: String? = null,
    val isPreviewProd: Boolean? = null,
    val isAvailableInStore: Boolean? = null,
    val isFirstPage: Boolean? = null,
    val useJsonAggregations: Boolean? = null,
    val useCache: Boolean? = null,
    val includePmd: Boolean? = null,
    val locationType: String? = null,
    val searchLocation: String? = null,
    val queryFieldType: String? = null,
    val filterMap: Map<String, List<String>>? = null,
    val md5Hex: String? = null,
)
