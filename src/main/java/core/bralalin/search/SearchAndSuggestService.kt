/*
 * Sends requests to the search and suggest service: text search, suggestions, product comparison
 * and recommendation sliders. md5Hex derives a fixed context id from the visitor id, and both
 * search and suggest requests send it. The two cart and product recommendation classes each build
 * a RecommendationsRequestDTO and hand it to GetRecommendationProducts, which posts it and keeps
 * only slider-usable products. GetSearchResults posts the query, may rerun itself with a spelling
 * suggestion, logs the search, updates SearchHistoryManager and rewrites store redirects.
 */
package core.bralalin.search

import com.soywiz.krypto.MD5
import core.bralalin.networking.visitorId
import io.ktor.utils.io.core.toByteArray
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import core.bralalin.cart.model.ShoppingCart
import core.bralalin.networking.KtorRequest
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.BralalinService
import core.bralalin.networking.applyDefaultUrlParameters
import core.bralalin.networking.getVisitorId
import core.bralalin.products.model.Product
import core.bralalin.products.model.ProductActionSource
import core.bralalin.products.model.SliderProduct
import core.bralalin.search.model.CartItem
import core.bralalin.search.model.Facet
import core.bralalin.search.model.FacetGrouping
import core.bralalin.search.model.RecommendationType
import core.bralalin.search.model.RecommendationsRequestDTO
import core.bralalin.search.model.RecommendationsResponse
import core.bralalin.search.model.ResponseType
import core.bralalin.search.model.SearchHistoryItem
import core.bralalin.search.model.SearchItem
import core.bralalin.search.model.SearchProductsResponse
import core.bralalin.search.model.SearchSort
import core.bralalin.search.model.SearchSuggestRequestDTO
import core.bralalin.search.model.SearchSuggestionResponse
import core.bralalin.search.model.toSassFacets
import core.bralalin.store.StoreManager
import core.bralalin.utils.qubit.getQubitLogger
import core.bralalin.utils.qubit.model.QBSearch
import core.bralalin.utils.qubit.model.QBSearchQuery
import core.bralalin.utils.updateutils.FeatureFlagName
import core.utils.http.json
import core.utils.isNotEmpty
import core.utils.isNumeric
import core.utils.normalize
import core.utils.splitKeepDelimiters
import core.utils.toTitleCase
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

// UUID-formatted MD5 digest of the visitor id
@OptIn(ExperimentalUuidApi::class)
fun md5Hex(): String {
    // An MD5 digest is 16 bytes, the exact size Uuid.fromByteArray takes, so the result is a
    // hyphenated 36-character string that stays the same for as long as the visitor id does.
    return Uuid.fromByteArray(MD5.digest(visitorId().toByteArray()).bytes).toString()
}

/** The client id the search service's requests carry: the visitor id. */
fun getSearchAndSuggestClientId(): String = getVisitorId().invoke()

object SearchAndSuggestService : BralalinService {

    class GetAlsoBoughtProducts(val itemId: String) : KtorRequest<Array<SliderProduct>>("Get Customers Also Bought") {
        override suspend fun execute(client: HttpClient): Array<SliderProduct> {
            // The reference url is always built for the PROD environment as p-<id>.htm, whatever
            // environment the app runs in.
            val recommendations =
                RecommendationsRequestDTO(
                    productId = itemId,
                    referenceUrl = MenardEnvironment.PROD.buildUrl("p-$itemId.htm"),
                    clientId = getVisitorId().invoke(),
                    storeNumber = StoreManager.getStoreNumber(),
                    recommendationType = RecommendationType.PDP
                )
            return GetRecommendationProducts(recommendations).execute(client)
        }
    }

    class GetAlsoShopped(shoppingCart: ShoppingCart) :
        KtorRequest<Array<SliderProduct>>("Customers Who Bought Items in Your Cart Also Shopped These") {
        /**
         * Built once, when the request is created: cart products without an item id are left out,
         * and each remaining one is sent with quantity 1.
         */
        val cartItems = shoppingCart.allProducts.filter { it.itemId != null }.map { CartItem(requireNotNull(it.itemId), 1) }.toTypedArray()
        override suspend fun execute(client: HttpClient): Array<SliderProduct> {
            val recommendations =
                RecommendationsRequestDTO(
                    cartItems = cartItems,
                    clientId = getVisitorId().invoke(),
                    storeNumber = StoreManager.getStoreNumber(),
                    recommendationType = RecommendationType.CART,
                    referenceUrl = "https://www.store.example/shopping-cart/cart.html"
                )
            return GetRecommendationProducts(recommendations).execute(client)
        }
    }

    class GetProductCompare(val product: Product) : KtorRequest<Array<SearchItem>>(null) {
        /**
         * Returns the service's compare items, minus any with the same item id as the given
         * product.
         */
        override suspend fun execute(client: HttpClient): Array<SearchItem> {
            return client.request {
                // The check runs inside the request builder, so with the enableAutoCompare flag
                // off a RuntimeException is thrown before anything is sent.
                if (!FeatureFlagName.enableAutoCompare.isEnabled()) throw RuntimeException()
                applyEnvironment(true)
                appendPath("/SearchAndSuggestService/v1/compare-item")
                method = HttpMethod.Get
                applyDefaultUrlParameters()
                parameter("item-id", product.itemId)
                parameter("category-id", product.originalCategoryId)
                parameter("store-number", StoreManager.getStoreNumber())
                parameter("client-id", getVisitorId().invoke())
                // The product type comes from the product's Spec_Product Type property; when that
                // property is null, Ktor leaves the parameter out.
                parameter("product-type", product.properties["Spec_Product Type"])
            }.call.body<SearchProductsResponse>().items.filter { it.itemId != product.itemId }.toTypedArray()
        }
    }

    class GetRecommendationProducts(val recommendationsDTO: RecommendationsRequestDTO) : KtorRequest<Array<SliderProduct>>("Get Recommended Products") {
        /**
         * Only products with a null item type and a non-null slider action are kept, so entries
         * the slider can't act on never reach it.
         */
        override suspend fun execute(client: HttpClient): Array<SliderProduct> {
            return client.request {
                applyEnvironment(true)
                appendPath("/SearchAndSuggestService/v1/recommendations.ajx")
                method = HttpMethod.Post
                applyDefaultUrlParameters()
                setBody(recommendationsDTO)
            }.call.body<RecommendationsResponse>().products.filter { it.itemType == null && it.actionType(ProductActionSource.SLIDER) != null }
                .toTypedArray()
        }
    }

    data class GetSearchResults(
        val page: Int,
        val searchString: String?,
        val inStockToday: Boolean = false,
        val sortByType: String? = null,
        val facets: List<Facet>? = null,
        val saveToHistory: Boolean = true,
        val searchExperience: String? = null
    ) :
        KtorRequest<SearchProductsResponse>("Get Search Results") {
        override suspend fun execute(client: HttpClient): SearchProductsResponse {
            val resultsPerPage = 20

            val result = client.request {
                applyEnvironment(true)
                appendPath("/SearchAndSuggestService/v1/search")
                method = HttpMethod.Post
                applyDefaultUrlParameters()
                parameter("page", page)
                parameter("store-number", StoreManager.getStoreNumber())
                parameter("items-per-page", resultsPerPage)
                // The category hierarchy is the first filter of the first facet whose name matches
                // categoryRegex and has filters. The sort type, defaulting to best match, is split
                // before each capital letter and rejoined title-cased with underscores.
                setBody(
                    SearchSuggestRequestDTO(
                        categoryHierarchy = facets?.firstOrNull { FacetGrouping.categoryRegex.containsMatchIn(it.facetName) && it.filterNames.isNotEmpty() }?.filterNames?.getOrNull(
                            0
                        ),
                        selectedFacets = facets?.toSassFacets(),
                        sortByType = (sortByType ?: SearchSort.SORT_BEST_MATCH.sortType).splitKeepDelimiters("(?=[A-Z])").joinToString("_") { it.toTitleCase() },
                        contextId = md5Hex(),
                        inStockToday = inStockToday,
                        search = searchString,
                        searchExperience = searchExperience ?: "COVEO"
                    )
                )
            }.call.body<SearchProductsResponse>()

            // A typo search without products is repeated with the first spelling suggestion
            if (result.isTypoSearch && result.searchProducts.isEmpty())
                // The rerun keeps every other parameter, including saveToHistory, so logging and
                // history happen in the rerun under the suggested term. This call returns the
                // rerun's result directly. first() throws NoSuchElementException if the suggestion
                // list is empty.
                return GetSearchResults(
                    page,
                    result.spellingSuggestions.first(),
                    inStockToday,
                    sortByType,
                    facets,
                    saveToHistory,
                    searchExperience
                ).execute(client)

            if (saveToHistory && searchString.isNotEmpty()) {
                // One search event is logged as JSON under bralalin.ecSearch. Its outcome is fail
                // for NO_RESULTS, redirect for REDIRECT and success otherwise, and its search
                // source defaults to Incumbent.
                QBSearch(
                    "searchboxSubmit",
                    result.responseType.let {
                        when (it) {
                            ResponseType.NO_RESULTS -> "fail"
                            ResponseType.REDIRECT -> "redirect"
                            else -> "success"
                        }
                    },
                    QBSearchQuery(searchResults = result, term = searchString, facetState = null),
                    result.objectCount,
                    result.searchSource ?: "Incumbent",
                    null,
                    result.pipeline,
                    result.responseTime,
                    result.abTestId,
                    result.abTestArmId
                ).run { getQubitLogger().invoke("bralalin.ecSearch", json.encodeToString(QBSearch.serializer(), this)) }

                // Searches with no results are logged but not saved. A numeric term of at least
                // seven digits that finds exactly one item, such as 12345678, is saved with that
                // item's title and product url. Any other search saves the corrected query, or the
                // term when there is none, normalized, if it is at least two characters long, so a
                // one-letter search is skipped.
                if (result.responseType != ResponseType.NO_RESULTS) {
                    if (result.items.size == 1 && searchString.isNumeric() && searchString.length >= 7) {
                        SearchHistoryManager.instance.addHistory(SearchHistoryItem(searchString, result.items[0].formattedTitle, UrlId.P.createUrl(result.items[0].itemId, true)))
                    } else {
                        result.correctedQuery.run {
                            val query = this ?: searchString
                            if (query.length >= 2)
                                SearchHistoryManager.instance.addHistory(SearchHistoryItem(query.normalize()))
                        }
                    }
                }
            }

            // Store redirects are answered with a relative page url built from the cid
            if (result.responseType == ResponseType.REDIRECT) {
                // The whole content url must match and must begin with store.html. For example,
                // store.html?cid=123&sort=x becomes c-123.html?sort=x, and store.html?cid=123
                // becomes c-123.html. The rewritten response carries only the content url, and a
                // redirect url of any other shape is returned unchanged.
                val regex = Regex("(store.html\\?cid=)(\\d+)(&?)(.*)")
                result.contentUrl?.let { regex.matchEntire(it) }
                    ?.groupValues?.run {
                        return SearchProductsResponse(contentUrl = "c-${get(2)}.html${if (!getOrNull(3).isNullOrEmpty()) "?" + get(4) else ""}")
                    }
            }
            return result
        }
    }

    class GetSuggestions(val query: String) : KtorRequest<SearchSuggestionResponse>(null) {
        /**
         * Sends the same md5Hex context id as GetSearchResults, so suggestions and searches from
         * one visitor share it.
         */
        override suspend fun execute(client: HttpClient): SearchSuggestionResponse {
            return client.request {
                applyEnvironment(true)
                appendPath("/SearchAndSuggestService/v1/suggest.ajx")
                method = HttpMethod.Get
                parameter("search", query)
                parameter("context-id", md5Hex())
                parameter("search-experience", "COVEO")
                applyDefaultUrlParameters()
            }.call.body<SearchSuggestionResponse>()
        }
    }
}
