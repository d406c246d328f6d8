/*
 * Runs the search, suggestion, category, compare, bargain, marketing and barcode requests against
 * the local backend's seed catalogue. It asserts on response types, ordering and counts. Setup
 * passes initializeApp a callback that records each logged event name in searchEvents, which is
 * how the analytics check works. SearchHistoryManager is driven through submitted searches and
 * directly through addHistory. Searches that should leave the history alone pass saveToHistory =
 * false.
 */
package core.bralalin.search

import core.bralalin.barcode.BarcodeTargetType
import core.bralalin.barcode.GetBarcodeTarget
import core.bralalin.marketing.MarketingEmailService
import core.bralalin.networking.TestApplication
import core.bralalin.rayslist.BargainDetailsService
import core.bralalin.search.model.Facet
import core.bralalin.search.model.ResponseType
import core.bralalin.search.model.SearchHistoryItem
import core.bralalin.search.model.SearchSort
import core.bralalin.utils.updateutils.FeatureFlagName
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendRule

/**
 * The search, category, compare and bargain requests, through the app's own request classes and
 * client, against the local backend's seed catalogue; and the scan of a code to its target.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class SearchRequestsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private val searchEvents = mutableListOf<String>()

    @Before
    fun pointAtTheLocalBackend() {
        // Only the event name is recorded; the callback's second argument is ignored.
        backend.initializeApp({ name, _ -> searchEvents += name })
    }

    @Test
    fun typedTextIsSuggestedAndASubmittedSearchIsKeptInTheHistory() = runBlocking {
        val suggested = SearchAndSuggestService.GetSuggestions("stud").execute().toSearchHistoryItems
        assertTrue(suggested.isNotEmpty())
        assertTrue(suggested.all { it.primaryText.contains("stud") })

        val results = SearchAndSuggestService.GetSearchResults(1, "stud").execute()
        assertEquals(ResponseType.SEARCH_RESULTS, results.responseType)
        assertTrue(results.searchProducts.all { it.formattedTitle.contains("Stud") })
        // The whole result set fits on page 1, so the total count equals the number of products
        // returned.
        assertEquals(results.objectCount, results.searchProducts.size)
        // The submitted search is logged and kept, newest first.
        assertEquals(listOf("bralalin.ecSearch"), searchEvents)
        // The newest entry is the one just submitted.
        assertEquals("stud", SearchHistoryManager.getHistory().first().primaryText)

        // A SKU that finds its one product is kept as a link to that product.
        SearchAndSuggestService.GetSearchResults(1, "4000333").execute()
        val sku = SearchHistoryManager.getHistory().first()
        assertEquals("4000333", sku.primaryText)
        // The stored entry links to the product page, whose id UrlId.P reads back.
        assertEquals("5021000111", UrlId.P.extractId(sku.queryUrl))
    }

    @Test
    fun theHistoryKeepsEachSearchOnceNewestFirstAndAtMostThirty() {
        (1..35).forEach { SearchHistoryManager.addHistory(SearchHistoryItem("query $it")) }
        // Worked case: 35 adds keep queries 35 down to 6, which is 30 entries. Adding query 20
        // again moves it to the front without a second copy, so the size stays 30.
        SearchHistoryManager.addHistory(SearchHistoryItem("query 20"))
        val history = SearchHistoryManager.history.map { it.primaryText }
        assertEquals(30, history.size)
        assertEquals(listOf("query 20", "query 35", "query 34"), history.take(3))
        assertEquals(1, history.count { it == "query 20" })
    }

    @Test
    fun resultsShowTheTitlesOfTheirPromotions() = runBlocking {
        // saveToHistory = false keeps this search out of the history.
        val paint = SearchAndSuggestService.GetSearchResults(1, "eggshell", saveToHistory = false).execute().searchProducts
        // The promotion ids of all products are fetched in one request.
        val promos = PromoService.GetPromos(paint.flatMap { it.promotionIds }).execute()
        // distinct() shows that every product displays the same promotion title.
        assertEquals(listOf("10% off interior paint"), paint.map { it.getPromoDisplay(promos) }.distinct())
    }

    @Test
    fun resultsAreSortedAndFilteredByTheChosenFacets() = runBlocking {
        // "*" matches the whole catalogue, sorted by ascending price.
        val all = SearchAndSuggestService.GetSearchResults(1, "*", sortByType = SearchSort.SORT_PRICE_ASC.sortType).execute()
        val prices = all.searchProducts.map { it.salePrice }
        assertEquals(prices.sorted(), prices)

        // single() asserts one facet group; its first viable choice is the brand used as the
        // filter.
        val brand = all.facetGroupings.single().viableChoices.first()
        val filtered = SearchAndSuggestService.GetSearchResults(1, "*", facets = listOf(Facet("brandName", listOf(brand.value!!)))).execute()
        // The brand's facet count must equal the filtered total.
        assertEquals(brand.count, filtered.objectCount)
        assertTrue(filtered.searchProducts.all { it.brandName == brand.value })
    }

    @Test
    fun aMisspelledSearchIsRunAgainWithTheSuggestedSpelling() = runBlocking {
        // The misspelling still yields results, not a no-results response.
        val results = SearchAndSuggestService.GetSearchResults(1, "studd", saveToHistory = false).execute()
        assertEquals(ResponseType.SEARCH_RESULTS, results.responseType)
        assertTrue(results.searchProducts.all { it.formattedTitle.contains("Stud") })
    }

    @Test
    fun aSearchForACategoryNameLeadsToTheCategoryPage() = runBlocking {
        val results = SearchAndSuggestService.GetSearchResults(1, "Lumber", saveToHistory = false).execute()
        // A category name redirects instead of listing products. The redirect URL carries category
        // 5000.
        assertEquals(ResponseType.REDIRECT, results.responseType)
        assertEquals("5000", UrlId.C.extractId(results.contentUrl))
    }

    @Test
    fun aCategoryIsBrowsedByIdOrNameWithItsBreadcrumbs() = runBlocking {
        val byId = CategoryAndSearchService.GetCategoryById("5200").execute()
        assertEquals(ResponseType.SEARCH_RESULTS, byId.responseType)
        assertEquals("Power Tools", byId.resultsTitle)
        assertTrue(byId.searchProducts.isNotEmpty())

        // The lowercase name finds the same category, with the same items in the same order.
        val byName = CategoryAndSearchService.GetCategoryByName("power tools", emptyList(), null).execute()
        assertEquals(byId.searchProducts.map { it.itemId }, byName.searchProducts.map { it.itemId })

        // A search with no hit in the category is retried without it.
        val retried = CategoryAndSearchService.GetCategoryById("5200", searchTerm = "no such thing").execute()
        // The retry without the search term gives the unfiltered category's count.
        assertEquals(byId.objectCount, retried.objectCount)

        val crumbs = CategoryAndSearchService.GetCategoryBreadcrumbsById("5200").execute()
        // A top-level category has one crumb: itself.
        assertEquals(listOf("Power Tools"), crumbs.map { it.description })
    }

    @Test
    fun productsAreComparedWithTheOthersOfTheirCategory() = runBlocking {
        // Comparison is requested only after the auto-compare flag is on.
        FeatureFlagName.enableAutoCompare.setEnabled(true)
        // Fully qualified because these classes live in the products package.
        val product = core.bralalin.products.ProductDetailsService.GetProductBy(
            core.bralalin.products.ProductType.ITEM_ID, "5021000111", false
        ).execute()
        val others = SearchAndSuggestService.GetProductCompare(product.productDTO).execute()
        assertTrue(others.isNotEmpty())
        // The compared product is left out of its own comparison.
        assertTrue(others.none { it.itemId == "5021000111" })
    }

    @Test
    fun bargainListsShowTheStoresBargainsAndABargainItemOpens() = runBlocking {
        val all = CategoryAndSearchService.GetRaysListResults(1, null, null, "ALL", null).execute()
        assertEquals(ResponseType.RAYS_LIST, all.responseType)
        // The seed data holds three bargains.
        assertEquals(3, all.objectCount)
        // The distance facet comes first.
        assertEquals("distance_facet", all.facetGroupings.first().value)

        // itemId!! fails the test if the first bargain has no id.
        val item = BargainDetailsService.GetBargainItem(all.searchProducts.first().itemId!!).execute()
        assertEquals(all.searchProducts.first().title, item.title)
        // A bargain item may have no PDFs. Where it has any, the second value of the first pair is
        // a path containing /pdf/.
        assertTrue(item.pdfs.isEmpty() || item.pdfs.first().second.contains("/pdf/"))
    }

    @Test
    fun aMarketingLandingPageListsItsItemsWithTheClickedOneFirst() = runBlocking {
        // The clicked id is passed twice, yet the page lists 5 items with that item first.
        val landing = MarketingEmailService("spring-paint", 1, listOf("5021000243", "5021000243")).execute()
        assertEquals(ResponseType.SEARCH_RESULTS, landing.responseType)
        assertEquals(5, landing.objectCount)
        assertEquals("5021000243", landing.searchProducts.first().itemId)
    }

    @Test
    fun scannedCodesResolveToTheirTargets() = runBlocking {
        // A 13-digit EAN_13 code resolves to a product under 12 digits.
        val product = GetBarcodeTarget("0012345678905", "EAN_13").execute()
        assertEquals(BarcodeTargetType.PRODUCT, product.type)
        // A leading zero is dropped.
        assertEquals("012345678905", product.value)

        val registry = GetBarcodeTarget("XGR12345678901234", "CODE_128").execute()
        // The leading XGR is dropped, leaving the 14-digit registry number.
        assertEquals(BarcodeTargetType.GIFT_REG, registry.type)
        assertEquals("12345678901234", registry.value)

        val sweepstakes = GetBarcodeTarget("SWP777", "PDF_417").execute()
        assertEquals(BarcodeTargetType.SWEEPSTAKES, sweepstakes.type)
        // The leading SWP is dropped, leaving the contest number.
        assertEquals("777", sweepstakes.value)

        // A QR code's link is followed to the page it leads to.
        val link = GetBarcodeTarget("https://qr.store.example/qr/spring-paint", "QR_CODE").execute()
        assertEquals(BarcodeTargetType.URL, link.type)
        // The link resolves to a category page, whose id UrlId.C reads back.
        assertEquals("5100", UrlId.C.extractId(link.value))

        // Scanning into a list takes product codes only.
        assertEquals("012345678905", BarcodeTargetType.PRODUCT.createTarget("0012345678905", "EAN_13")?.value)
        // createTarget returns null for a code that is not a product code.
        assertNull(BarcodeTargetType.PRODUCT.createTarget("SWP777", "PDF_417"))
    }

    @Test
    fun aLinkWhoseFilterHoldsAPercentSignIsReadWithoutFilters() {
        // "50%25" reads as "50%", which a second decode cannot take.
        val facets = parseFacetsFromString("https://www.bralalin.example/main/search.html?search=paint&sf_size=50%25")
        // The whole facet list is dropped, not just the bad filter.
        assertEquals(emptyList<Facet>(), facets.facets)
    }
}
