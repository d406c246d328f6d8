/*
 * Reads a query and facets out of search page addresses, and sends the category, calculator,
 * bargain-list and breadcrumb requests of the category and search service. parseFacets turns an
 * address into SearchFacets, and toFilterMap turns a facet list into the filter map of a request
 * body. Each request class is a KtorRequest whose execute builds one call. That call sets the
 * environment and endpoint, the method, page, store number and page size as query parameters, and
 * a CategoryAndSearchRequestDTO body. The store number is read from StoreManager when execute
 * runs. Both category lookups make a second, unfiltered call when a filtered one finds nothing,
 * and the single-id breadcrumb request is answered by the multi-id one.
 */
package core.bralalin.search

import core.bralalin.search.model.Facet
import io.ktor.http.URLDecodeException
import io.ktor.http.URLParserException
import io.ktor.http.Url
import java.net.URLDecoder
import core.bralalin.networking.KtorRequest
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.BralalinService
import core.bralalin.networking.getEnvironment
import core.bralalin.search.model.Category
import core.bralalin.search.model.CategoryAndSearchRequestDTO
import core.bralalin.search.model.NavigationResult
import core.bralalin.search.model.ResponseType
import core.bralalin.search.model.SearchQuery
import core.bralalin.search.model.SearchSort
import core.bralalin.store.StoreManager
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod

/** The start of the names of the facet parameters in a search page address. */
const val FACET_START = "sf_"

/**
 * Reads the query from a q or search parameter and turns each parameter whose name starts with
 * FACET_START into a Facet; other parameters are ignored. Names and values go through URLDecoder
 * and are lowercased, so sf_Color=Red&sf_Color=Blue gives the facet color with filters red and
 * blue. A bad percent escape makes URLDecoder throw IllegalArgumentException, which
 * parseFacetsFromString catches.
 */
fun parseFacets(url: Url): SearchFacets {
    var query: String? = null
    val facets = mutableListOf<Facet>()
    url.parameters.forEach { name, value ->
        when {
            // Only the first value of a repeated q (or search, as the app's own search links name
            // it) parameter is kept.
            name == "q" || name == "search" -> query = value.first()
            name.startsWith(FACET_START) -> {
                val facetName = URLDecoder.decode(name.removePrefix(FACET_START), "UTF-8").lowercase()
                val filterName = value.map {
                    URLDecoder.decode(it, "UTF-8").lowercase()
                }
                // Facets follow the order of the parameters in the address, and a repeated facet
                // name yields one Facet holding all its values.
                facets.add(Facet(facetName, filterName))
            }
        }
    }
    return SearchFacets(query, facets)
}

// Falls back to empty facets when the URL can't be parsed or decoded
fun parseFacetsFromString(urlString: String): SearchFacets {
    // Each of the three failures gives the same result as an address with no search parameters: a
    // null query and no facets.
    return try {
        parseFacets(Url(urlString))
    } catch (_: URLParserException) {
        SearchFacets(null, emptyList())
    } catch (_: URLDecodeException) {
        SearchFacets(null, emptyList())
    } catch (_: IllegalArgumentException) {
        SearchFacets(null, emptyList())
    }
}

/**
 * Returns null rather than an empty map when there are no facets, so the request body carries no
 * filter map at all. If every facet is a priceMin or priceMax one, the result is an empty map
 * instead. Keys come from formattedFacetName, and when two facets share a key the later facet's
 * filters win, since associate keeps the last pair.
 */
fun List<Facet>.toFilterMap(): Map<String, List<String>>? {
    return takeIf { it.isNotEmpty() }
        ?.filterNot { it.facetName.startsWith("priceMin", ignoreCase = true) || it.facetName.startsWith("priceMax", ignoreCase = true) }
        ?.associate { it.formattedFacetName to it.filterNames }
}

object CategoryAndSearchService: BralalinService {

    class GetCalculatorSearchResults(
        val calculatorType: String,
        val page: Int
    ): KtorRequest<NavigationResult>(
        description = "Get Search Results"
    ){
        /**
         * Posts to the calculator-type-search endpoint for one page of 20 results. Unlike the
         * category requests, its body asks for caching and carries neither a sort nor filters.
         */
        override suspend fun execute(httpClient: HttpClient): NavigationResult {
            return httpClient.request {
                applyEnvironment(
                    applyRBrain = true
                ).endpoint("/CategoryAndSearchService/v6/calculator-type-search")
                method = HttpMethod.Post
                parameter("page", page)
                parameter("calculatorType", calculatorType)
                parameter("storeNumber", StoreManager.getStoreNumber())
                parameter("itemsPerPage", 20)

                val dto = CategoryAndSearchRequestDTO(
                    useCache = true,
                    includePmd = true,
                )
                setBody(dto)
            }.body<NavigationResult>()
        }
    }

    class GetCategoryById(
        val categoryId: String?,
        val page: Int = 1,
        val queryFieldType: String? = null,
        val sortType: String? = null,
        val facets: List<Facet> = emptyList(),
        val searchTerm: String? = null,
        val latitude: Double? = null,
        val longitude: Double? = null,
        // A custom product's measures (inches), which the category's results are priced for
        val primaryMeasure: Double? = null,
        val secondaryMeasure: Double? = null
        ): KtorRequest<NavigationResult>(
        description = "Get Search Results"
    ) {
        override suspend fun execute(httpClient: HttpClient): NavigationResult {

            // A null category id fails here with IllegalArgumentException before any call is made.
            requireNotNull(categoryId)

            val request = httpClient.request {
                applyEnvironment(
                    applyRBrain = true
                ).endpoint("/CategoryAndSearchService/v6/category-navigation")
                method = HttpMethod.Post
                parameter("page", page)
                // Ktor's parameter skips null values, so with no search term the call has no
                // search parameter.
                parameter("search", searchTerm)
                parameter("storeNumber", StoreManager.getStoreNumber())
                parameter("itemsPerPage", 20)

                var sort = sortType
                if (sort == null) {
                    sort = SearchSort.SORT_BEST_MATCH.sortType
                }

                val isPreviewProd: Boolean = getEnvironment() == MenardEnvironment.PREVIEW_PROD
                // Coordinates override the requested query type. With latitude 44.9 and
                // queryFieldType AVAILABLE_IN_STORE, queryType becomes ALL_ITEMS and
                // isAvailableInStore is false. The same type with no coordinates is sent as given
                // and flags in-store availability. A null queryFieldType also falls back to
                // ALL_ITEMS.
                val isAvailableInStore: Boolean = latitude == null && longitude == null && queryFieldType != null && queryFieldType == SearchQuery.AVAILABLE_IN_STORE.queryType
                val isFirstPage: Boolean = page == 1
                val queryType = if (latitude != null || longitude != null || queryFieldType == null) SearchQuery.ALL_ITEMS.queryType else queryFieldType

                val dto = CategoryAndSearchRequestDTO(
                    categoryId = categoryId,
                    primaryMeasurement = primaryMeasure,
                    secondaryMeasurement = secondaryMeasure,
                    latitude = latitude,
                    longitude = longitude,
                    sort = sort,
                    isPreviewProd = isPreviewProd,
                    isAvailableInStore = isAvailableInStore,
                    isFirstPage = isFirstPage,
                    useJsonAggregations = true,
                    useCache = false,
                    queryFieldType = queryType,
                    filterMap = facets.toFilterMap(),
                    md5Hex = md5Hex()
                )
                setBody(dto)
            }.body<NavigationResult>()

            // An empty filtered result is retried without the search term and facets
            return if (request.responseType == ResponseType.NO_RESULTS && (searchTerm != null || facets.isNotEmpty())) {
                // The retry has no search term and an empty facet list, so its own retry condition
                // is false and at most one extra call is made. It keeps the category, page, query
                // type, sort and measures.
                GetCategoryById(
                    categoryId = categoryId,
                    page = page,
                    queryFieldType = queryFieldType,
                    sortType = sortType,
                    primaryMeasure = primaryMeasure,
                    secondaryMeasure = secondaryMeasure
                ).execute(httpClient)
            } else request
        }
    }

    class GetCategoryByName(
        val categoryName: String?,
        val facets: List<Facet>,
        val searchTerm: String?
    ): KtorRequest<NavigationResult>(
        description = "Get Search Results"
    ) {
        override suspend fun execute(httpClient: HttpClient): NavigationResult {

            // A null name fails with IllegalArgumentException before any call is made.
            requireNotNull(categoryName)

            val request = httpClient.request {
                applyEnvironment(
                    applyRBrain = true
                ).endpoint("/CategoryAndSearchService/v6/category-navigation")
                method = HttpMethod.Post
                parameter("page", 1)
                parameter("search", searchTerm)
                parameter("storeNumber", StoreManager.getStoreNumber())
                parameter("itemsPerPage", 20)

                val sort = SearchSort.SORT_BEST_MATCH.sortType

                val isPreviewProd: Boolean = getEnvironment() == MenardEnvironment.PREVIEW_PROD

                val queryType = SearchQuery.ALL_ITEMS.queryType

                // A lookup by name always asks for the first page, best-match order and all items,
                // with locationType none.
                val dto = CategoryAndSearchRequestDTO(
                    sort = sort,
                    locationType = "none",
                    isPreviewProd = isPreviewProd,
                    isFirstPage = true,
                    includePmd = true,
                    useJsonAggregations = true,
                    categoryName = categoryName,
                    useCache = false,
                    queryFieldType = queryType,
                    filterMap = facets.toFilterMap(),
                    md5Hex = md5Hex()
                )
                setBody(dto)
            }.body<NavigationResult>()

            // An empty filtered result is retried without the search term and facets
            return if (request.responseType == ResponseType.NO_RESULTS && (searchTerm != null || facets.isNotEmpty())) {
                // Retried at most once, since the retry carries no term and no facets.
                GetCategoryByName(
                    categoryName = categoryName,
                    facets = emptyList(),
                    searchTerm = null
                ).execute(httpClient)
            } else request
        }
    }

    class GetRaysListResults(
        val page: Int,
        val sortType: String?,
        val facets: List<Facet>?,
        val searchLocation: String?,
        val searchTerm: String?,
    ): KtorRequest<NavigationResult>(
        description = "Get Search Results"
    ) {
        /**
         * Bargain-list searches always use the AVAILABLE_BARGAINS query type and flag preview
         * production. They search the STORE location unless another one is given, and they are
         * never retried. Null facets leave the filter map null.
         */
        override suspend fun execute(httpClient: HttpClient): NavigationResult {
            val request = httpClient.request {
                applyEnvironment(
                    applyRBrain = true
                ).endpoint("/CategoryAndSearchService/v6/search-navigation")
                method = HttpMethod.Post
                parameter("page", page)
                parameter("search", searchTerm)
                parameter("storeNumber", StoreManager.getStoreNumber())
                parameter("itemsPerPage", 20)

                val sort = sortType ?: SearchSort.SORT_BEST_MATCH.sortType

                val isFirstPage: Boolean = page == 1
                val queryType = SearchQuery.AVAILABLE_BARGAINS.queryType
                val location = searchLocation ?: "STORE"

                val dto = CategoryAndSearchRequestDTO(
                    isPreviewProd = true,
                    isFirstPage = isFirstPage,
                    sort = sort,
                    useJsonAggregations = true,
                    useCache = false,
                    searchLocation = location,
                    queryFieldType = queryType,
                    filterMap = facets?.toFilterMap(),
                )
                setBody(dto)
            }.body<NavigationResult>()

            return request
        }
    }

    class GetCategoryBreadcrumbsById(
        val categoryId: String,
    ): KtorRequest<Array<Category>>(
        description = null
    ){
        /**
         * Takes the chain returned for this id, drops its last entry, drops entries whose
         * skipSeoPath property reads true, and reverses the rest. A chain A, B, C, D with C marked
         * skipSeoPath gives B, A. If the response has no entry for the id, requireNotNull throws
         * IllegalArgumentException.
         */
        override suspend fun execute(httpClient: HttpClient): Array<Category> {
            return requireNotNull(GetCategoryBreadcrumbsByIds(
                categoryId = listOf(categoryId),
            ).execute(httpClient)[categoryId]).dropLast(1).filterNot { it.properties["skipSeoPath"].toBoolean() }.reversed().toTypedArray()
        }
    }

    class GetCategoryBreadcrumbsByIds(
        val categoryId: List<String>,
    ): KtorRequest<Map<String, Array<Category>>>(
        description = null
    ){
        override suspend fun execute(httpClient: HttpClient): Map<String, Array<Category>> {
            // An empty id list returns an empty map without making a call.
            if (categoryId.isEmpty()) return emptyMap()

            return httpClient.request {
                applyEnvironment(
                    applyRBrain = true
                ).endpoint("/CategoryAndSearchService/v6/parent-categories-by-ids")
                method = HttpMethod.Get
                // Each id becomes its own categoryIds parameter, so ids 1 and 2 are sent as
                // categoryIds=1&categoryIds=2.
                categoryId.forEach { id ->
                    parameter("categoryIds", id)
                }
                parameter("includeRequestedCategories", true)
            }.body()
        }
    }

}
