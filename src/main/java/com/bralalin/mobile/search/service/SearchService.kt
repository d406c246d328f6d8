/*
 * Turns site URLs, typed search text and product or category ids into app navigation. URL entry
 * points first normalize the URL, trimming trailing blanks and upgrading http to https. routeUrl
 * then tries, in order, landing pages, media or contact links, off-site hosts and path-segment
 * prefixes, and falls back to a facet or keyword search or a web page. Requests are sent with a
 * SearchNavigationBuilder or a product builder as the response handler. The builder carries extras
 * such as the query, anchor and facets, and its handleResponse picks the screen from the response
 * type. The members after handleMediaOrContactLink only delegate to the methods above them.
 */
package com.bralalin.mobile.search.service

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.CookieManager
import android.widget.ImageView
import android.widget.Toast

import androidx.core.os.bundleOf

import com.bralalin.mobile.HomeFragment
import com.bralalin.mobile.R
import com.bralalin.mobile.account.features.SignInActivity
import com.bralalin.mobile.account.features.profile.CreateAccountActivity
import com.bralalin.mobile.contentmanagement.ContentFragment
import com.bralalin.mobile.customproducts.CustomProductMeasurementFragment
import com.bralalin.mobile.findTabPresenterFragment
import com.bralalin.mobile.forms.features.contactus.ContactUsActivity
import com.bralalin.mobile.forms.features.rebates.RebateFormActivity
import com.bralalin.mobile.fragment.ModalFragmentActivity
import com.bralalin.mobile.giftcard.LookUpGiftCardFragment
import com.bralalin.mobile.giftregistry.features.GiftRegistryLandingFragment
import com.bralalin.mobile.giftregistry.features.myregistries.MyRegistryListFragment
import com.bralalin.mobile.mylists.features.manage.MyListFragment
import com.bralalin.mobile.orders.fragment.OrderTrackerSearchFragment
import com.bralalin.mobile.preferencecenter.PreferenceLandingFragment
import com.bralalin.mobile.productcalculator.ProductCalculatorConversionCalculatorActivity
import com.bralalin.mobile.products.ProductAvailabilityStoreListActivity
import com.bralalin.mobile.products.service.ProductNavigationBuilder
import com.bralalin.mobile.projectgallery.SubmitProjectGalleryContactFormActivity
import com.bralalin.mobile.rayslist.BargainDetailsFragment
import com.bralalin.mobile.search.features.rayslist.RaysListResultListFragment
import com.bralalin.mobile.search.features.search.SearchResultListFragment
import com.bralalin.mobile.store.features.details.StoreDetailsFragment
import com.bralalin.mobile.store.features.locator.SelectStoreFragment
import com.bralalin.mobile.sweepstakes.SweepstakesActivity
import com.bralalin.mobile.utils.NavigationMap
import com.bralalin.mobile.utils.analytics.trackEvent
import com.bralalin.mobile.utils.enqueueDownloadOrNull
import com.bralalin.mobile.utils.matchesFlavor
import com.bralalin.mobile.utils.putParcelableWithClass
import com.bralalin.mobile.videoplayer.PlayerActivity
import com.bralalin.mobile.videoplayer.argument.PlayerParams
import com.bralalin.mobile.videoplayer.argument.VideoSubtitle
import com.bralalin.mobile.wallet.features.taxexempt.TaxExemptListFragment
import com.bralalin.mobile.wallet.features.tenders.PaymentMethodListFragment
import com.bralalin.mobile.webactivity.WebFragment
import com.bralalin.mobile.weeklyads.VerticalWeeklyAdFragment
import com.bralalin.mobile.weeklyads.WeeklyAdListFragment
import com.melverix.Navigator
import com.melverix.Presenter
import com.melverix.launchContactChooser
import com.melverix.openPdf
import com.melverix.sendRequestDeferred
import com.melverix.sendRequestDefault
import com.melverix.sendRequestFn
import com.melverix.service.NavigationBuilder

import core.bralalin.MR
import core.bralalin.account.AccountManager
import core.bralalin.account.model.GuestAccount
import core.bralalin.cart.CartManager
import core.bralalin.cart.CartService
import core.bralalin.contactus.BugReportService
import core.bralalin.designit.DesignItService
import core.bralalin.designit.QRDesignItService
import core.bralalin.list.RegistryService
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.marketing.MarketingEmailService
import core.bralalin.networking.CheckRedirects
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.PagePath
import core.bralalin.networking.getEnvironment
import core.bralalin.networking.resolveEnvironmentUrl
import core.bralalin.networking.resolveMediaUrl
import core.bralalin.orders.AccountOrderService
import core.bralalin.orders.OrderPickupService
import core.bralalin.products.ProductDetailsService
import core.bralalin.products.ProductType
import core.bralalin.projectgallery.ProjectGalleryService
import core.bralalin.search.CategoryAndSearchService
import core.bralalin.search.SearchAndSuggestService
import core.bralalin.search.UrlId
import core.bralalin.search.model.Categories
import core.bralalin.search.model.NavigationResult
import core.bralalin.search.model.ResponseType
import core.bralalin.search.model.SearchResults
import core.bralalin.search.parseFacetsFromString
import core.bralalin.store.StoreManager
import core.bralalin.storemapping.StoreMapService
import core.bralalin.utils.FirebaseBundle
import core.bralalin.utils.Flavors
import core.bralalin.utils.recordException
import core.bralalin.utils.splunk.SplunkEventDetails
import core.bralalin.utils.splunk.SplunkLogger
import core.bralalin.utils.updateutils.UpdateGateUtils
import core.bralalin.wallet.ApplyAndBuyManager
import core.bralalin.wallet.ApplyAndBuyService
import core.bralalin.wallet.CertifyTaxExemptService
import core.bralalin.wallet.TaxExemptService
import core.bralalin.weeklyads.WeeklyAdsService
import core.bralalin.weeklyads.model.AdListInformation
import core.bralalin.weeklyads.model.filterWantedFlyers
import core.utils.getAppContext
import core.utils.http.Callback
import core.utils.http.getStatusCode
import core.utils.isNotBlank
import core.utils.isNotEmpty
import core.utils.parseInt
import core.utils.toArrayListOrEmpty
import core.utils.toList
import core.utils.unescapeHtml

import dev.icerock.moko.resources.desc.Resource
import dev.icerock.moko.resources.desc.ResourceFormatted
import dev.icerock.moko.resources.desc.StringDesc

import io.ktor.http.Url

import java.util.Locale

import unnamed.ActionHandler
import unnamed.DialogChoiceCallback
import unnamed.DialogConfirmCallback
import unnamed.DialogPositiveCallback
import unnamed.DispatchRunnable
import unnamed.DispatchingLambda
import unnamed.NavigationResultHandler
import unnamed.NavigationResultHandler2
import unnamed.NavigatorDialogCallback
import unnamed.PrintRequestCallback
import unnamed.RequestErrorCallback
import unnamed.SearchNavigationHandler
import unnamed.SplunkResultCallback
import unnamed.ToastUtils

/**
 * Stateless router: every method works only on its arguments and on global managers such as
 * AccountManager, StoreManager, CartManager and ApplyAndBuyManager.
 */
object SearchService {
    /**
     * Uses a fresh builder with no extras and drops routeUrl's Boolean, so the caller cannot tell
     * a native screen from the web-page fallback.
     */
    fun handleUrl(url: Uri, navigator: Navigator) {
        routeUrl(url, SearchNavigationBuilder(navigator, false))
    }

    /**
     * Same as handleUrl, but the string first goes through routeUrlString's trailing-blank trim.
     */
    fun handleUrlString(navigator: Navigator, url: String) {
        routeUrlString(url, SearchNavigationBuilder(navigator, false))
    }

    fun routeUrlString(url: String, builder: SearchNavigationBuilder): Boolean {
        // Drop trailing whitespace, encoded spaces and plus signs before parsing
        val uri = Uri.parse(url.replace(Regex("(\\s|%20|\\+)+$"), ""))
        return routeUrl(uri, builder)
    }

    fun routeUrl(url: Uri, builder: SearchNavigationBuilder): Boolean {
        // An http URL is rebuilt as https and routed again. The rebuilt URI has scheme https, so
        // this recurses at most once, and every check below sees https, a custom scheme or no
        // scheme at all.
        if ("http" == url.scheme) {
            return routeUrl(url.buildUpon().scheme("https").build(), builder)
        }
        // Landing pages are checked before media or contact links, and both before any host test.
        // This order lets a gated or mapped path open natively even on another host. Either method
        // returns true once it has acted.
        if (handleLandingPage(url, builder.navigator) ||
            handleMediaOrContactLink(url, builder.navigator)
        ) {
            return true
        }
        // Hosts containing this literal go straight to builder.openUrl, ahead of the off-site test
        // below.
        if (url.host?.contains("examplemanufacturing.") == true) {
            builder.openUrl(url.toString())
            return true
        }
        // Off-site means the URL has a host, that host is neither the shop domain nor one of its
        // subdomains, and it is not in the environment's weblinkDomain. A relative URL has a null
        // host, skips this block and is routed by its path.
        if (url.host != null && url.host?.let { it == "shop.example" || it.endsWith(".shop.example") } != true && url.host !in getEnvironment().weblinkDomain) {
            // The GENERAL flavor asks first; the confirm callback gets this builder and the URL.
            // Every other flavor opens the URL at once.
            if (matchesFlavor(Flavors.GENERAL)) {
                builder.showRedirectDialog(url)
                return true
            }
            builder.openUrl(url.toString())
            val navigator = builder.navigator
            // On the CREDITKIOSK flavor, a link followed from HomeFragment also finishes the
            // hosting activity after openUrl has started.
            if (navigator is HomeFragment && matchesFlavor(Flavors.CREDITKIOSK)) {
                navigator.activityContext?.finish()
            }
            return true
        }
        // An empty segment fails every startsWith test below, so a URL with no path falls through
        // to the facet or search branch.
        val urlFragment = url.lastPathSegment ?: ""
        when {
            urlFragment.startsWith("merchandising") ||
                    urlFragment.startsWith("operations") -> {
                // In PROD only the last segment is sent to the redirect check; other environments
                // send the full URL. The segment and the builder go to the response handler in
                // both cases.
                val urlToCheck = if (getEnvironment() == MenardEnvironment.PROD) {
                    urlFragment
                } else {
                    url.toString()
                }
                sendRequestFn(CheckRedirects(urlToCheck), builder.navigator, DispatchingLambda(5, urlFragment, builder))
            }
            /**
             * Product page
             */
            urlFragment.startsWith("p-") -> {
                // extractId may yield null, which loadItemById passes on unchanged. copyExtras
                // receives the whole URL so the product screen gets its extras.
                loadItemById(UrlId.P.extractId(urlFragment), ProductNavigationBuilder(builder).copyExtras(url))
            }
            /**
             * Product by SKU
             */
            urlFragment.startsWith("m-") -> {
                // Same route as "p-" but the id is looked up as a SKU rather than an item id.
                loadProductDetails(
                    UrlId.M.extractId(urlFragment),
                    ProductType.SKU,
                    ProductNavigationBuilder(builder).copyExtras(
                        url
                    )
                )
            }
            /**
             * Project Gallery project details page
             */
            urlFragment.startsWith("pg-") -> {
                // An unparseable id sends nothing, yet routeUrl still returns true because the
                // segment matched.
                UrlId.PG.extractId(urlFragment)?.let {
                    sendRequestFn(
                        ProjectGalleryService.GetProjectGalleryById(it),
                        builder.navigator,
                        SearchNavigationHandler(builder, 0)
                    )
                }
            }
            /**
             * Marketing email landing page
             */
            urlFragment.startsWith("l-") -> {
                val id = UrlId.L.extractId(urlFragment)
                // getQueryParameters collects every repeat of the parameter, so
                // "?clicked-item-id=1&clicked-item-id=2" yields ["1", "2"]. An absent parameter
                // yields an empty list.
                val clickedItemIds = url.getQueryParameters("clicked-item-id")!!
                // The response goes to a UrlSearchNavigationBuilder built from this builder. It
                // adds the landing id and clicked ids to the extras and replaces the no-results
                // dialog with an expiry message.
                sendRequestDeferred(
                    MarketingEmailService(
                        id,
                        1,
                        clickedItemIds
                    ),
                    RequestErrorCallback(5),
                    UrlSearchNavigationBuilder(id, clickedItemIds, builder)
                )
            }
            PagePath.REGISTRY_DETAILS.matches(urlFragment) -> {
                // With a registryId the details open directly, with lastName passed along even
                // when null. Without one, a signed-in guest sees their registries and anyone else
                // sees the registry landing screen.
                val itemId = url.getQueryParameter("registryId")
                if (itemId.isNotEmpty()) {
                    val lastName = url.getQueryParameter("lastName")
                    openRegistryDetails(builder.navigator, itemId, lastName)
                } else {
                    when {
                        AccountManager.isGuestSignedIn() -> builder.navigator.startPresenter(MyRegistryListFragment::class.java, null)
                        else -> builder.navigator.startPresenter(GiftRegistryLandingFragment::class.java, null)
                    }
                }
            }
            urlFragment.startsWith("b-") -> {
                val bargainId = UrlId.B.extractId(urlFragment)
                // bargain_id is written into the builder's extras bundle, which is then handed to
                // the presenter with anything already put there.
                val extras = builder.extras
                extras.putString("bargain_id", bargainId)
                builder.navigator.startPresenter(BargainDetailsFragment::class.java, extras)
            }
            else -> {
                // Facets and the query are parsed from the whole URL string, not only the path.
                // Every branch below that sends a request uses them.
                val urlFacets = parseFacetsFromString(url.toString())

                val searchFacetList = ArrayList(urlFacets.facets)
                // Plus signs in the query become spaces, so "cordless+drill" gives "cordless
                // drill". The result is null when the URL has no query.
                val replaceRegex = {
                    urlFacets.query
                        ?.replace(Regex("\\+"), " ")
                }
                val searchTerm = replaceRegex()

                // These extras are set before choosing a branch, so the builder's handleResponse
                // sees the anchor, query and facets whichever request answers. setSearchTerm
                // writes "query" only for a non-empty term.
                builder.putString("ANCHOR", url.encodedFragment)
                builder.setSearchTerm(replaceRegex())
                builder.putParcelableArrayList("SEARCH_FACETS_TAG", searchFacetList)

                if (PagePath.RAYS_LIST.matches(urlFragment)) {
                    // For this one store number the list screen opens at once with the facets and
                    // no request. Every other store first fetches results, which reach
                    // handleResponse as RAYS_LIST.
                    if ("3598" == StoreManager.storeNumber) {
                        val extra = builder.extras
                        extra.putParcelableArrayList("SEARCH_FACETS_TAG", searchFacetList)
                        builder.navigator.startPresenter(RaysListResultListFragment::class.java, extra)
                        return true
                    }
                    sendRequestDeferred(
                        CategoryAndSearchService.GetRaysListResults(1, null, searchFacetList, null, null),
                        RequestErrorCallback(5),
                        builder
                    )
                    return true
                } else if (urlFragment.startsWith("c-") &&
                    !urlFragment.contains("c-${Categories.ECO_REBATES.id}")
                ) {
                    val categoryId = UrlId.C.extractId(urlFragment)
                    sendRequestDeferred(
                        CategoryAndSearchService.GetCategoryById(
                            categoryId,
                            facets = searchFacetList,
                            searchTerm = searchTerm
                        ),
                        RequestErrorCallback(5),
                        builder
                    )
                } else if (PagePath.STORE_CATEGORY.matches(url.toString())) {
                    val urlString = url.toString()
                    if (urlString.contains("cid=")) {
                        // The id is read by hand from the raw string. "...?x=1&cid=42&y=2" gives
                        // "42", and a trailing "cid=42" with no later "&" also gives "42".
                        val categoryId = urlString.substringAfter("cid=").substringBefore('&')
                        sendRequestDeferred(
                            CategoryAndSearchService.GetCategoryById(
                                categoryId,
                                facets = searchFacetList,
                                searchTerm = searchTerm
                            ),
                            RequestErrorCallback(5),
                            builder
                        )
                    } else {
                        // Without a cid the store screen depends on the store state: details when
                        // StoreManager reports a custom store, otherwise the store picker.
                        if (StoreManager.isCustomStore) {
                            builder.navigator.startPresenter(StoreDetailsFragment::class.java, null)
                        } else {
                            builder.navigator.startPresenter(SelectStoreFragment::class.java, null)
                        }
                    }
                } else if (PagePath.GIFT_CARD_INFO.matches(url.toString())) {
                    val categoryId = Categories.GIFT_CARD_INFO.id
                    // A new builder is used here, so the anchor, query and facets put on builder
                    // above do not go with this request.
                    searchCategory(categoryId, SearchNavigationBuilder(builder.navigator, false))
                } else if (PagePath.BIG_CARD_APPLICATION.matches(url.toString())) {
                    // The parameter is read with ktor's Url parser and is null when absent. The
                    // session request goes out either way.
                    val creditApplicationType = Url(url.toString()).parameters["creditApplicationType"]
                    sendRequestDefault(
                        ApplyAndBuyService.StartSession(creditApplicationType),
                        SearchNavigationHandler(builder, 1)
                    )
                } else if (urlFragment.startsWith("cn-")) {
                    val clazzName = UrlId.CN.extractId(urlFragment)
                    sendRequestDeferred(
                        CategoryAndSearchService.GetCategoryByName(
                            clazzName,
                            searchFacetList,
                            searchTerm
                        ),
                        RequestErrorCallback(5),
                        builder
                    )
                } else if (searchFacetList.isNotEmpty() || searchTerm != null) {
                    sendRequestDeferred(
                        SearchAndSuggestService.GetSearchResults(
                            1,
                            searchTerm,
                            facets = searchFacetList
                        ),
                        RequestErrorCallback(5),
                        builder
                    )
                } else {
                    // A relative URL is resolved against the current environment before it is
                    // tracked and opened, so the web view always gets an absolute address.
                    val redirectUrl = if (url.host == null) {
                        url.toString().resolveEnvironmentUrl()
                    } else {
                        url.toString()
                    }
                    trackEvent("Webview Redirect", redirectUrl)
                    builder.openUrl(redirectUrl)
                    // This is the only false return in routeUrl: nothing native matched and the
                    // URL was handed to openUrl instead.
                    return false
                }
            }
        }

        // True means a screen was opened or a request was dispatched. A request that later fails
        // is reported through the builder's onFail, not through this return value.
        return true
    }

    /**
     * Response handler for search and category requests. It holds the extras that later screens
     * receive and the searchTerm used by the no-results dialog. Subclasses override showNoResults,
     * openUrl, openSearchResults or showRedirectDialog to change how a single outcome is
     * presented.
     */
    open class SearchNavigationBuilder : NavigationBuilder<SearchResults> {
        @JvmField
        var searchTerm: String? = null

        constructor(navigator: Navigator, flag: Boolean = false) : super(navigator, flag)

        /**
         * searchTerm is not copied from nb; a builder made this way starts with a null term until
         * setSearchTerm is called.
         */
        constructor(nb: SearchNavigationBuilder) : super(nb)

        open fun showRedirectDialog(url: Uri) {
            // The dialog names only the target host, and continuing is left to the confirm
            // callback, which receives this builder and the URL.
            val builder = navigator.makeDialog("Leaving ExampleStore", "You are being redirected to ${url.host}")
            builder.setPositiveWithCancel(R.string.redirect_continue)
            builder.showWithPositive(DialogConfirmCallback(9, this, url))
        }

        override fun handleResponse(response: SearchResults) {
            // The keyboard is hidden for every response type before the screen changes.
            navigator.hideSoftKeyboard()
            when (response.responseType) {
                ResponseType.SEARCH_RESULTS -> openSearchResults(response)
                ResponseType.RAYS_LIST -> {
                    // Bundle(extras) makes a copy, so the builder's own extras stay as they were.
                    // RAYS_LIST responses must be NavigationResult instances for this cast to
                    // succeed.
                    val bundle = Bundle(extras).apply {
                        putParcelableWithClass("SEARCH_RESPONSE_TAG", response as NavigationResult)
                    }
                    navigator.startPresenter(RaysListResultListFragment::class.java, bundle)
                }
                ResponseType.CONTENT -> {
                    val bundle = Bundle(extras).apply {
                        putString(
                            "CATEGORY_ID",
                            (response as NavigationResult).categoryResult?.categoryId
                        )
                    }
                    navigator.startPresenter(ContentFragment::class.java, bundle)
                }
                ResponseType.REDIRECT -> {
                    // A redirect opens the measurement dialog only for a valid custom-measurement
                    // NavigationResult. Otherwise, if a redirect URL is given, it is routed again
                    // with this same builder after the "query" entry is removed, so the old term
                    // does not follow it.
                    if (response is NavigationResult && response.isValidCustomMeasurementRedirect) {
                        CustomProductMeasurementFragment.newInstance(response).show(navigator.dialogFragmentManager, "custom")
                    } else {
                        response.redirectUrl?.let {
                            remove("query")
                            SearchService.routeUrl(Uri.parse(it), this)
                        }
                    }
                }
                ResponseType.NO_RESULTS -> showNoResults()
            }
        }

        open fun openSearchResults(response: SearchResults) {
            // A search that resolves to exactly one item skips the list and loads that item's
            // details with a product builder made from this one.
            val loneItemId = response.loneItemId
            if (loneItemId != null) {
                SearchService.loadProductDetails(loneItemId, ProductType.ITEM_ID, ProductNavigationBuilder(this))
                return
            }
            // The copied extras get the response, the category id and, when the result carries
            // one, the server's search string, which replaces any "query" already set.
            val bundle = Bundle(extras).apply {
                putParcelableWithClass("SEARCH_RESPONSE_TAG", response)
                if (response is NavigationResult) {
                    putString("CATEGORY_ID", response.categoryResult?.categoryId)
                    response.searchResult?.searchString?.let { putString("query", it) }
                }
            }
            navigator.startPresenter(SearchResultListFragment::class.java, bundle)
        }

        open fun showNoResults() {
            // Analytics are logged only when a term exists. The term is lowercased with
            // Locale.ROOT so the logged text does not depend on the device language, and "value"
            // is 1 for an all-digit term such as "12345" and 0 for "drill".
            val term = searchTerm
            if (term != null) {
                val bundle = FirebaseBundle()
                val params = bundle.params
                params["search_term"] = term.lowercase(Locale.ROOT)
                params["value"] = if (TextUtils.isDigitsOnly(term)) 1L else 0L
                bundle.log("Unsuccessful Search")
            }
            // The message names the term when there is one; otherwise it is the generic no-results
            // text.
            val message = (
                if (term == null) {
                    StringDesc.Resource(MR.strings.search_no_results)
                } else {
                    StringDesc.ResourceFormatted(MR.strings.search_no_results_for, term)
                }
                ).toString(getAppContext())
            navigator.makeDialog(R.string.search_no_results_header, message).show(null)
        }

        /**
         * searchTerm always takes the new value, even null. "query" is written only for a
         * non-empty term, so a null or empty term leaves any earlier "query" extra in place.
         */
        fun setSearchTerm(term: String?) {
            searchTerm = term
            if (term.isNotEmpty()) {
                extras.putString("query", term)
            }
        }

        /**
         * Chosen by substring of the URL. One host's sign-in pages open through a view intent, and
         * its other pages open in a WebFragment inside a modal activity. "printcard" URLs are
         * printed or downloaded with a cookie, "customerdetail" URLs open as a PDF, and everything
         * else opens in a WebFragment presenter.
         */
        open fun openUrl(urlString: String) {
            if (urlString.contains("capitalone.com")) {
                if (urlString.contains("/signin") || urlString.contains("/sign-in")) {
                    navigator.viewActionIntent(Uri.parse(urlString), true)
                } else {
                    // With no activity attached nothing opens and the method returns silently.
                    val activity = navigator.activityContext ?: return
                    val intent = ModalFragmentActivity.createIntent(activity, WebFragment::class.java)
                    val extras = extras
                    extras.putSerializable("URL", urlString)
                    navigator.startActivity(intent.putExtras(extras), null)
                }
            } else if (urlString.contains("printcard")) {
                val cookieManager = CookieManager.getInstance()
                // The environment decides which login page's cookies are read for the print
                // request.
                val certifyTaxLoginUrl = if (getEnvironment() == MenardEnvironment.PROD) {
                    "https://examplestore.certifytax.example/custportalas.aspx"
                } else {
                    "https://examplestore-test.certifytax.example/custportalas.aspx"
                }
                // Cookies are read only when the print URL has the same host as the login page;
                // any other host gets a null cookie.
                val cookie = if (Uri.parse(urlString).host == Uri.parse(certifyTaxLoginUrl).host) cookieManager.getCookie(certifyTaxLoginUrl) else null
                if (matchesFlavor(Flavors.CREDITKIOSK)) {
                    // The CREDITKIOSK flavor forwards the PDF to a printer, with a null cookie
                    // sent as an empty string. Other flavors download it as a file, with the
                    // cookie in a header map that may hold null.
                    CertifyTaxExemptService.ForwardPDFToPrinter(urlString, cookie.orEmpty()).uponResponse(PrintRequestCallback(this, 20))
                } else {
                    val headers = mapOf<String, String?>("Cookie" to cookie)
                    navigator.enqueueDownloadOrNull(
                        urlString,
                        "CertifyTaxPrint.pdf",
                        headers
                    )
                }
            } else if (urlString.contains("customerdetail")) {
                navigator.openPdf(urlString)
            } else {
                val extras = extras
                extras.putSerializable("URL", urlString)
                navigator.startPresenter(WebFragment::class.java, extras)
            }
        }

        /**
         * Final so subclasses cannot change it. Status 204 or 404 counts as "nothing found": the
         * no-results dialog is shown and the failure is reported as handled. Every other error
         * goes to NavigationBuilder's onFail.
         */
        final override fun onFail(e: Throwable): Boolean =
            if (e.getStatusCode() == 204 || e.getStatusCode() == 404) {
                showNoResults()
                true
            } else super.onFail(e)
    }

    /**
     * Used only for marketing landing pages. It builds on the caller's builder and keeps a
     * reference to it only for its navigator.
     */
    private class UrlSearchNavigationBuilder(
        marketingLandingPageId: String?,
        clickedItemIds: List<String>,
        private val builder: SearchNavigationBuilder,
    ) : SearchNavigationBuilder(builder) {

        init {
            // The ids are added to this builder's extras at construction, before any response, so
            // the results screen receives them.
            extras.putString("MARKETING_LANDING_ID", marketingLandingPageId)
            extras.putStringArray("MARKETING_CLICKED_ID", clickedItemIds.toTypedArray())
        }

        /**
         * Replaces the term-based message and its analytics log with a fixed expiry notice.
         */
        override fun showNoResults() {
            builder.navigator.makeDialog(null, "This promotion has expired").show(null)
        }
    }

    /**
     * Response handler for the weekly-ad list fetched by the WEEKLY_ADS landing branch. It opens
     * the flyer named by the link, or the list when that flyer is not among the results.
     */
    private class WeeklyAdLandingCallback(
        private val navigator: Navigator,
        private val pageNumber: String?,
        private val flyerRunId: String?,
    ) : Callback<List<AdListInformation>> {

        override fun handleResponse(response: List<AdListInformation>) {
            // The first ad whose flyerRunId equals the requested id is used. A missing id or an
            // empty response means no match.
            val ad = response.firstOrNull { it.flyerRunId == flyerRunId }
            if (ad == null) {
                // The list screen receives only the flyers that filterWantedFlyers keeps, as an
                // ArrayList.
                val bundle = bundleOf("FLYER_LIST" to response.filterWantedFlyers().toArrayListOrEmpty())
                navigator.startPresenter(WeeklyAdListFragment::class.java, bundle)
            } else {
                val bundle = bundleOf(
                    "WEEKLY_AD" to ad,
                    "PAGE_NUMBER" to pageNumber,
                )
                navigator.startPresenter(VerticalWeeklyAdFragment::class.java, bundle)
            }
        }

        /**
         * Cancellation is reported as not handled.
         */
        override fun onCancel(): Boolean = false

        /**
         * The base handling runs first, then the failure is reported as not handled.
         */
        override fun onFail(e: Throwable): Boolean {
            super.onFail(e)
            return false
        }
    }

    /**
     * Runs after a payment session is saved from a LOGIN link. Success and cancel both route the
     * redirect URL, but through handleLandingPage only, so a redirect that is not a known landing
     * page opens nothing.
     */
    private class LandingPageRedirectCallback(
        private val navigator: Navigator,
        private val url: String,
    ) : Callback<GuestAccount> {

        override fun handleResponse(response: GuestAccount) {
            // The success toast appears only when the managed text exists and is not empty.
            ManagedVerbiage.APPLY_BUY_SUCCESS.text()
                ?.takeIf { it.isNotEmpty() }
                ?.let { ToastUtils.showToast(1, it) }
            handleLandingPage(Uri.parse(url), navigator)
        }

        /**
         * Cancelling still follows the redirect and reports the cancel as handled.
         */
        override fun onCancel(): Boolean {
            handleLandingPage(Uri.parse(url), navigator)
            return true
        }

        override fun onFail(e: Throwable): Boolean {
            super.onFail(e)
            return false
        }
    }

    /**
     * Returns true when the path is gated or matched one of the branches below, and false when the
     * path is null or unmatched so that routeUrl keeps trying. The update gate is checked before
     * anything else.
     */
    fun handleLandingPage(url: Uri, navigator: Navigator): Boolean {
        val message = UpdateGateUtils.updateMessageFor(url.path ?: "")
        // A non-null message means the path is gated. An empty message blocks it silently; a
        // non-empty one shows an update dialog. Either way nothing else in this method runs.
        if (message != null) {
            if (message.isNotEmpty()) {
                val builder = navigator.makeDialog(null, message)
                builder.setNegativeButton(R.string.update_not_now)
                builder.setPositiveButton(R.string.update_now)
                builder.show(NavigatorDialogCallback(1, navigator))
            }
            return true
        }
        // The update gate above treats a null path as an empty one, but only a real path can reach
        // the table below.
        val path = url.path ?: return false
        when {
            PagePath.WISH_LIST.matches(path) -> navigator.startPresenter(MyListFragment::class.java, null)
            PagePath.PROJECT_GALLERY_FORM.matches(path) -> navigator.startActivity(
                Intent(
                    navigator.activityContext,
                    SubmitProjectGalleryContactFormActivity::class.java,
                ),
                null,
            )
            PagePath.REBATE_FORM.matches(path) -> navigator.startActivity(
                Intent(
                    navigator.activityContext,
                    RebateFormActivity::class.java,
                ),
                null,
            )
            PagePath.PREFERENCE_CENTER.matches(path) -> navigator.startPresenter(PreferenceLandingFragment::class.java, null)
            PagePath.ORDER_LOOKUP.matches(path) -> {
                // An orderId fetches that order's details. Otherwise the order number is taken
                // from fullPo, falling back to orderNumber, and the tracker search opens with it
                // and secondaryInput, either of which may be null.
                val orderId = url.getQueryParameter("orderId")
                if (orderId.isNotEmpty()) {
                    sendRequestDefault(
                        AccountOrderService.GetAccountOrderDetails(orderId),
                        NavigationResultHandler2(7, navigator),
                    )
                } else {
                    val number = url.getQueryParameter("fullPo")
                        ?: url.getQueryParameter("orderNumber")
                    val query = url.getQueryParameter("secondaryInput")
                    val extras = bundleOf(
                        "fullPo" to number,
                        "validation" to query,
                    )
                    navigator.startPresenter(OrderTrackerSearchFragment::class.java, extras)
                }
            }
            PagePath.REGISTRY_LANDING.matches(path) -> navigator.startPresenter(GiftRegistryLandingFragment::class.java, null)
            PagePath.ANONYMOUS_ORDER.matches(path) -> {
                // Both tokens are required. If either is missing the link is consumed with no
                // action, because returning false would let routeUrl try other routes.
                val token1 = url.getQueryParameter("token1")
                    ?: return true
                val token2 = url.getQueryParameter("token2")
                    ?: return true
                sendRequestDefault(
                    AccountOrderService.GetAnonymousAccountOrderDetails(
                        token1,
                        token2,
                    ),
                    NavigationResultHandler(navigator, url, 1),
                )
            }
            PagePath.MY_REGISTRIES.matches(path) -> {
                // Not signed in: the sign-in screen opens with this URL as its redirect.
                if (AccountManager.isGuestSignedIn()) {
                    navigator.startPresenter(MyRegistryListFragment::class.java, null)
                } else {
                    requireSignIn(navigator, url.toString())
                }
            }
            PagePath.CONTACT_US.matches(path) -> navigator.startActivity(
                Intent(
                    navigator.activityContext,
                    ContactUsActivity::class.java,
                ).putExtras(bundleOf("online" to url.getBooleanQueryParameter("online", false))),
                null,
            )
            PagePath.CONVERTER.matches(path) -> navigator.startActivity(
                Intent(
                    navigator.activityContext,
                    ProductCalculatorConversionCalculatorActivity::class.java,
                ),
                null,
            )
            PagePath.STORE_LOCATOR.matches(path) -> navigator.startPresenter(SelectStoreFragment::class.java, null)
            PagePath.STORE_DETAILS.matches(path) -> if (StoreManager.isCustomStore) {
                navigator.startPresenter(StoreDetailsFragment::class.java, null)
            } else {
                navigator.startPresenter(SelectStoreFragment::class.java, null)
            }
            PagePath.STORE_AVAILABILITY.matches(path) -> {
                // A missing iid opens nothing and records an exception, but still returns true.
                val productIid = url.getQueryParameter("iid")
                if (productIid != null) {
                    navigator.startPresenter(ProductAvailabilityStoreListActivity::class.java, bundleOf("ITEM_ID" to productIid))
                } else {
                    recordException(RuntimeException("$url missing iid parameter"))
                }
            }
            PagePath.REBATE_CENTER.matches(path) -> NavigationMap.navigatePlatformCategories(R.id.rebate_center, navigator)
            PagePath.MEASUREMENT.matches(path) || PagePath.WT_MEASUREMENT.matches(path) -> {
                // Without cid nothing is requested, yet the link still counts as handled.
                val categoryId = url.getQueryParameter("cid")
                if (categoryId != null) {
                    sendRequestDefault(
                        CategoryAndSearchService.GetCategoryById(categoryId),
                        NavigationResultHandler(
                            navigator,
                            url,
                            0,
                        ),
                    )
                }
            }
            PagePath.SWEEPSTAKES.matches(path) -> {
                // A missing contestId gives -1, which the sweepstakes screen receives as its
                // contest.
                val contestId = url.getQueryParameter("contestId")?.parseInt() ?: -1
                navigator.startPresenter(SweepstakesActivity::class.java, bundleOf("SweepstakesContest" to contestId))
            }
            PagePath.ORDER_PICK_UP.matches(path) -> {
                // Both email and order-number are needed; otherwise the link is consumed with no
                // action.
                val email = url.getQueryParameter("email")
                    ?: return true
                val thd = url.getQueryParameter("order-number")
                    ?: return true
                // When the link's email differs from the signed-in account's, a three-button
                // prompt asks first, and its callback gets the order number, the email and the
                // navigator. A matching email fetches pickup orders at once.
                if (email != AccountManager.email) {
                    val builder = navigator.makeDialog(null, R.string.order_pickup_prompt)
                    builder.setPositiveButton(R.string.yes)
                    builder.setNegativeButton(R.string.no)
                    builder.setNeutralButton(R.string.cancel).show(DialogChoiceCallback(thd, email, navigator, 1))
                } else {
                    sendRequestDefault(OrderPickupService.PickUpOrders(), DispatchingLambda(4, navigator, thd))
                }
            }
            PagePath.LOGIN.matches(path) -> {
                val plsId = url.getQueryParameter("PLSID")
                if (plsId != null) {
                    // PLSID is stored globally before the sign-in check, so it is still available
                    // after the guest signs in.
                    ApplyAndBuyManager.plsid = plsId
                }

                // With no redirecturl, a PLSID alone points the redirect at the payment-options
                // page; with neither, redirectUrl is null.
                val redirectUrl = url.getQueryParameter("redirecturl") ?: plsId?.let { PagePath.PAYMENT_OPTIONS.url() }
                if (AccountManager.isGuestSignedIn()) {
                    if (redirectUrl.isNotBlank()) {
                        // Stored ids mean a session must be saved before following the redirect,
                        // which then goes through LandingPageRedirectCallback. Without them the
                        // redirect is routed at once.
                        if (ApplyAndBuyManager.hasStoredIds()) {
                            sendRequestDeferred(
                                ApplyAndBuyService.SaveSession(),
                                RequestErrorCallback(5),
                                LandingPageRedirectCallback(navigator, redirectUrl!!),
                            )
                        } else {
                            handleLandingPage(Uri.parse(redirectUrl!!), navigator)
                        }
                    } else {
                        Toast.makeText(navigator.requireContext(), R.string.session_error, Toast.LENGTH_LONG).show()
                    }
                } else {
                    // Not signed in: sign-in opens with the redirect, which may be null.
                    requireSignIn(navigator, redirectUrl)
                }
            }
            PagePath.PAYMENT_OPTIONS.matches(path) -> when {
                AccountManager.isGuestSignedIn() -> navigator.startPresenter(PaymentMethodListFragment::class.java, null)
                else -> requireSignIn(navigator, url.toString())
            }
            PagePath.REGISTER.matches(path) -> when {
                AccountManager.isGuestSignedIn() -> Toast.makeText(getAppContext(), R.string.already_logged_in, Toast.LENGTH_LONG).show()
                else -> {
                    // Only the exact value "business" asks for a business account; any other value
                    // or none gives false.
                    val createBusiness = when (url.getQueryParameter("accountType")) {
                        "business" -> true
                        else -> false
                    }
                    navigator.startPresenter(CreateAccountActivity::class.java, bundleOf("CREATEBUSINESS" to createBusiness))
                }
            }
            PagePath.ACCOUNT_LANDING.matches(path) -> findTabPresenterFragment(R.id.account, navigator)
            PagePath.MY_LIST_LANDING.matches(path) -> findTabPresenterFragment(R.id.my_lists, navigator)
            PagePath.GIFT_CARD_BALANCE.matches(path) -> navigator.startPresenter(LookUpGiftCardFragment::class.java, null)
            // HOME goes back only when the navigator is a Presenter; otherwise the link is
            // consumed with no action.
            PagePath.HOME.matches(path) -> (navigator as? Presenter)?.back()
            // Error-page links are consumed so they never open as web pages.
            PagePath.ERROR_PAGE.matches(path) -> Unit
            PagePath.WEEKLY_ADS.matches(path) -> {
                // Either spelling of the flyer parameter is accepted. The ad list is fetched only
                // when a flyer id and the current store are both present; otherwise the list
                // screen opens without a request.
                val flyerRunId = url.getQueryParameter("flyerRunId") ?: url.getQueryParameter("flyer_run_id")
                val pageNumber = url.getQueryParameter("page")
                val store = StoreManager.getStoreDetails()
                if (flyerRunId.isNotEmpty() && store != null) {
                    val zip = store.address?.zip!!
                    sendRequestDeferred(
                        WeeklyAdsService.WeeklyAdListRequest(store.number, zip, false).toList(),
                        RequestErrorCallback(5),
                        WeeklyAdLandingCallback(navigator, pageNumber, flyerRunId),
                    )
                } else {
                    navigator.startPresenter(WeeklyAdListFragment::class.java, null)
                }
            }
            PagePath.STORE_MAP.matches(path) -> {
                // The store parameter overrides the current store. With a sku the product's
                // location in that store is fetched; without one the whole store map is.
                val store = url.getQueryParameter("store") ?: StoreManager.storeNumber
                val product = url.getQueryParameter("sku")
                if (product == null) {
                    sendRequestDefault(StoreMapService.GetSVGStoreMaps(store).toList(), NavigationResultHandler2(1, navigator))
                } else {
                    sendRequestDefault(StoreMapService.GetProductStoreLocation(store, product), NavigationResultHandler2(2, navigator))
                }
            }
            PagePath.CART.matches(path) -> {
                // With an external cart id, an existing cart is merged with it; without a cart,
                // that id is adopted as the cart and the cart tab opens. With no id the cart tab
                // just opens.
                val externalCartId = url.getQueryParameter("external-cart")
                if (externalCartId.isNotBlank()) {
                    if (CartManager.hasCart()) {
                        sendRequestDefault(CartService.MergeCart(externalCartId), NavigationResultHandler2(3, navigator))
                    } else {
                        CartManager.setCartId(externalCartId)
                        findTabPresenterFragment(R.id.cart, navigator)
                    }
                } else {
                    findTabPresenterFragment(R.id.cart, navigator)
                }
            }
            PagePath.DEEP_LINK.matches(path) -> {
                // A design-uuid saves that QR design for a signed-in guest or sends anyone else to
                // sign in. Any other deep link shows the unsupported dialog.
                if (url.queryParameterNames.contains("design-uuid")) {
                    if (AccountManager.isGuestSignedIn()) {
                        val id = url.getQueryParameter("design-uuid") ?: return true
                        sendRequestDefault(QRDesignItService.SaveQRDesign(id), ActionHandler(id, 4))
                    } else {
                        requireSignIn(navigator, url.toString())
                    }
                } else {
                    val title =
                        navigator.makeDialog(null, "QR Code not supported, please update the app and try again")
                    title.setPositiveWithCancel(R.string.ok)
                    title.showWithPositive(DialogPositiveCallback(1, navigator))
                }

                // Parameter names only, not values, are logged joined by commas, for example
                // "design-uuid,source". This runs after either branch above.
                val parameterList = url.queryParameterNames.toList()
                SplunkLogger.WriteToSplunk(
                    SplunkEventDetails(
                        "Deep Link QR Code Scanned",
                        BugReportService.currentView(),
                        BugReportService.previousViews().lastOrNull(),
                        mapOf("parameter" to parameterList.joinToString(",")),
                    ),
                ).uponResponse(SplunkResultCallback(12))
            }
            // The landing path matches only with this exact appName; other tax-exempt links fall
            // through to the later branches.
            PagePath.TAX_EXEMPT_LANDING.matches(path) && url.getQueryParameter("appName") == "CERTifyTax" -> {
                if (AccountManager.isGuestSignedIn()) {
                    sendRequestDefault(TaxExemptService.GetTaxExemptToken(), NavigationResultHandler2(5, navigator))
                } else {
                    requireSignIn(navigator, url.toString())
                }
            }
            // Matches "a-" at the start of the path or after a slash, in any case, so "/x/A-12"
            // matches and "/xa-12" does not.
            Regex("(/|^)a-", RegexOption.IGNORE_CASE).containsMatchIn(path) -> {
                val designId = UrlId.A.extractId(path) ?: return true
                // An id containing "TTR" opens the tax-exempt list for a signed-in guest. Any
                // other id requests a design token, sending the environment-resolved URL with it.
                if (designId.contains("TTR")) {
                    if (AccountManager.isGuestSignedIn()) {
                        navigator.startPresenter(TaxExemptListFragment::class.java, null)
                    } else {
                        requireSignIn(navigator, url.toString())
                    }
                } else {
                    sendRequestDefault(
                        DesignItService.GetDesignItToken(
                            designId,
                            url.toString().resolveEnvironmentUrl(),
                        ),
                        NavigationResultHandler2(6, navigator),
                    )
                }
            }
            // Sweepstakes category links and the store-promotions page open the sweepstakes screen
            // unless skipNative=true is present.
            !url.getBooleanQueryParameter("skipNative", false) &&
                    (UrlId.C.extractId(path) == Categories.SWEEPSTAKES.id || path.contains("cn-store%20promotions.htm")) ->
                navigator.startPresenter(SweepstakesActivity::class.java, null)
            else -> return false
        }
        return true
    }

    /**
     * The redirect travels in the bundle for the sign-in screen. On the CREDITKIOSK flavor, when
     * called from HomeFragment, the hosting activity is also finished.
     */
    fun requireSignIn(navigator: Navigator, redirect: String?) {
        val bundle = bundleOf("redirect" to redirect)
        navigator.startPresenter(SignInActivity::class.java, bundle)
        if (navigator is HomeFragment && matchesFlavor(Flavors.CREDITKIOSK)) {
            navigator.activityContext?.finish()
        }
    }

    fun openCategoryOf(category: Categories, navigator: Navigator) = openCategory(navigator, category.id)

    /**
     * Each call gets a fresh builder, so no query, anchor or facet extras go with the request.
     */
    fun openCategory(navigator: Navigator, categoryId: String) =
        searchCategory(categoryId, SearchNavigationBuilder(navigator, false))

    fun searchCategory(categoryId: String, builder: SearchNavigationBuilder) {
        // Category requests carry no search term
        builder.setSearchTerm(null)
        // The response goes to builder's handleResponse, and a 204 or 404 reaches its no-results
        // dialog without a term.
        sendRequestDeferred(
            CategoryAndSearchService.GetCategoryById(categoryId, searchTerm = null),
            RequestErrorCallback(5),
            builder
        )
    }

    fun searchKeyword(keyword: String, builder: SearchNavigationBuilder) {
        // The term is set on the builder before sending so that a no-results answer names it and
        // the results screen gets it as "query".
        val request = SearchAndSuggestService.GetSearchResults(1, keyword)
        builder.setSearchTerm(keyword)
        sendRequestDeferred(request, RequestErrorCallback(5), builder)
    }

    /** A web page's add-to-cart request: one of [itemId] goes to the cart, the result shown over [webview]. */
    fun addItemToCart(itemId: String, webview: com.bralalin.mobile.view.BralalinContentWebview) =
        DispatchRunnable(24, itemId, webview).run()

    /**
     * Same as loadProductDetails with ProductType.ITEM_ID.
     */
    fun loadItemById(itemId: String?, builder: NavigationBuilder<*>) =
        loadProductDetails(itemId, ProductType.ITEM_ID, builder)

    /**
     * The id may be null and is passed to the request unchanged; the response goes to the given
     * builder.
     */
    fun loadProductDetails(itemId: String?, type: ProductType, callback: NavigationBuilder<*>) =
        sendRequestDeferred(ProductDetailsService.GetProductBy(type, itemId, false), RequestErrorCallback(5), callback)

    fun loadProductImage(identifier: String?, navigator: Navigator, v: ImageView, fallbackImage: String?) {
        // The product builder is given the image view and fallback image before the request, so
        // the details screen can use them.
        val builder = ProductNavigationBuilder(navigator, false).image(fallbackImage, v)
        loadProductDetails(identifier, ProductType.ITEM_ID, builder)
    }

    /**
     * The last name may be null and is passed to the request unchanged.
     */
    fun openRegistryDetails(navigator: Navigator, registryId: String, lastName: String?) {
        sendRequestDefault(RegistryService.GetRegistryDetails(registryId, lastName), NavigationResultHandler2(0, navigator))
    }

    /**
     * Checked in a fixed order: PDF or electronic-disclosure segments open as PDFs, ".doc" shows
     * an unsupported dialog, then mailto, tel and ".mp4" are handled. Each case returns true, and
     * only a URL matching none returns false.
     */
    fun handleMediaOrContactLink(url: Uri, navigator: Navigator): Boolean {
        val lastPathSegment = url.lastPathSegment
        if (lastPathSegment?.endsWith(".pdf") == true ||
            lastPathSegment?.contains("electronic_disclosure") == true
        ) {
            navigator.openPdf(url.toString().resolveMediaUrl())
            return true
        }
        if (lastPathSegment?.endsWith(".doc") == true) {
            navigator.makeDialog(null, R.string.intent_doc_uri_not_supported).show(null)
            return true
        }
        if ("mailto" == url.scheme) {
            // HTML entities in the whole URL are unescaped before the send intent is built, so
            // "&amp;" in a mailto link becomes "&".
            navigator.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url.toString().unescapeHtml())), null)
            return true
        }
        if ("tel" == url.scheme) {
            navigator.launchContactChooser(url)
            return true
        }
        if (url.lastPathSegment?.endsWith(".mp4") == true) {
            val mediaUrl = url.toString().resolveMediaUrl()
            // The subtitle URL is the media URL with ".mp4" replaced by ".srt", so ".../clip.mp4"
            // gets ".../clip.srt". Every ".mp4" in the string is replaced, not only the last.
            val subtitle = mediaUrl.replace(".mp4", ".srt")
            val params = PlayerParams(mediaUrl, listOf(VideoSubtitle(url = subtitle)))
            val intent = Intent(navigator.requireContext(), PlayerActivity::class.java).putExtra("playerParamsExtra", params)
            navigator.startActivity(intent, null)
            return true
        }
        return false
    }

    // The names and argument orders that the app's screens call the members above by.

    /** Searches for [query] (the typed text of a search box) from [navigator]. */
    /** Searches [query]; a link of the site (as the links in a text hand it over) opens its page. */
    fun search(navigator: Navigator, query: String) =
        if (query.startsWith("/") || query.startsWith("https://")) handleUrlString(navigator, query) else searchKeyword(query, SearchNavigationBuilder(navigator, false))

    /**
     * This and the next two all call searchKeyword, so builder gets the term before the request is
     * sent.
     */
    fun performSearch(query: String, builder: SearchNavigationBuilder) = searchKeyword(query, builder)

    fun searchByJson(query: String, builder: SearchNavigationBuilder) = searchKeyword(query, builder)

    fun searchByCode(code: String, builder: SearchNavigationBuilder) = searchKeyword(code, builder)

    /** Runs a saved search again by its URL. */
    fun searchByUrl(url: String, builder: SearchNavigationBuilder) = routeUrlString(url, builder)

    /** Loads a product by [identifier] of [type] and hands it to [builder]. */
    fun search(identifier: String?, type: ProductType, builder: NavigationBuilder<*>) = loadProductDetails(identifier, type, builder)

    /**
     * This and the next three call loadProductDetails unchanged, passing a null identifier on as
     * is.
     */
    fun searchByIdentifier(identifier: String?, type: ProductType, builder: NavigationBuilder<*>) = loadProductDetails(identifier, type, builder)

    fun searchProduct(identifier: String?, type: ProductType, builder: NavigationBuilder<*>) = loadProductDetails(identifier, type, builder)

    fun findProduct(identifier: String?, type: ProductType, builder: NavigationBuilder<*>) = loadProductDetails(identifier, type, builder)

    fun navigateToProduct(identifier: String?, type: ProductType, builder: NavigationBuilder<*>) = loadProductDetails(identifier, type, builder)

    /**
     * Both this and openProduct below look the id up as an item id through loadItemById.
     */
    fun navigateToProduct(itemId: String?, builder: NavigationBuilder<*>) = loadItemById(itemId, builder)

    fun openProduct(itemId: String?, builder: NavigationBuilder<*>) = loadItemById(itemId, builder)

    /** Opens a product by [identifier] of the type named [type] (a [ProductType] name). */
    fun navigateToProduct(navigator: Navigator, identifier: String, type: String) =
        loadProductDetails(identifier, ProductType.valueOf(type), ProductNavigationBuilder(navigator, false))

    /** Opens a product by item id, its [imageView] showing [imagePath] in the transition. */
    fun openProduct(itemId: String?, navigator: Navigator, imageView: ImageView, imagePath: String?) =
        loadProductImage(itemId, navigator, imageView, imagePath)

    /**
     * This and goToProductDetails below call loadProductImage with the same arguments in the same
     * order.
     */
    fun showProduct(itemId: String, navigator: Navigator, imageView: ImageView, imagePath: String?) =
        loadProductImage(itemId, navigator, imageView, imagePath)

    fun goToProductDetails(itemId: String, navigator: Navigator, imageView: ImageView, imagePath: String?) =
        loadProductImage(itemId, navigator, imageView, imagePath)

    /**
     * Both openCategory overloads taking Categories reach openCategoryOf; only the argument order
     * differs.
     */
    fun openCategory(category: Categories, navigator: Navigator) = openCategoryOf(category, navigator)

    fun openCategory(navigator: Navigator, category: Categories) = openCategoryOf(category, navigator)

    /** Follows [url] (a scanned QR code's or a checked redirect's) with [builder]. */
    fun openCategory(url: String, builder: SearchNavigationBuilder) = routeUrlString(url, builder)

    /**
     * navigateToCategory and the category aliases below all open the category with a fresh
     * builder, carrying no extras.
     */
    fun navigateToCategory(category: Categories, navigator: Navigator) = openCategoryOf(category, navigator)

    /**
     * Takes a raw category id string instead of a Categories value.
     */
    fun navigateToCategory(navigator: Navigator, categoryId: String) = openCategory(navigator, categoryId)

    fun navigateToCategories(category: Categories, navigator: Navigator) = openCategoryOf(category, navigator)

    fun navigate(category: Categories, navigator: Navigator) = openCategoryOf(category, navigator)

    fun getCategoryDetail(category: Categories, navigator: Navigator) = openCategoryOf(category, navigator)

    fun openHelp(category: Categories, navigator: Navigator) = openCategoryOf(category, navigator)

    /** Follows [url] (a full URL or a path of the site) from [navigator], as a tapped link. */
    fun openLink(navigator: Navigator, url: String) = handleUrlString(navigator, url)

    /**
     * This and each alias down to lookup call handleUrlString with a fresh builder, trimming the
     * string and discarding routeUrl's result.
     */
    fun open(navigator: Navigator, url: String) = handleUrlString(navigator, url)

    fun openUrl(navigator: Navigator, url: String) = handleUrlString(navigator, url)

    fun openURL(navigator: Navigator, url: String) = handleUrlString(navigator, url)

    fun navigateToUrl(navigator: Navigator, url: String) = handleUrlString(navigator, url)

    fun navigateToUrl(url: String, navigator: Navigator) = handleUrlString(navigator, url)

    fun navigateToLink(navigator: Navigator, url: String) = handleUrlString(navigator, url)

    fun navigateToSearchLink(url: String, navigator: Navigator) = handleUrlString(navigator, url)

    fun navigate(navigator: Navigator, url: String) = handleUrlString(navigator, url)

    fun showSearch(navigator: Navigator, url: String) = handleUrlString(navigator, url)

    fun showFullSiteUrl(navigator: Navigator, url: String) = handleUrlString(navigator, url)

    fun lookup(navigator: Navigator, url: String) = handleUrlString(navigator, url)

    /**
     * Both this and onNavigationItemClicked take a parsed Uri, so no trailing-blank trim is
     * applied.
     */
    fun openUri(uri: Uri, navigator: Navigator) = handleUrl(uri, navigator)

    fun onNavigationItemClicked(uri: Uri, navigator: Navigator) = handleUrl(uri, navigator)

    /** Has the guest sign in, then opens [redirect]. */
    fun signInAndOpen(navigator: Navigator, redirect: String?) = requireSignIn(navigator, redirect)

    /**
     * Same as openRegistryDetails; the last name may be null.
     */
    fun openRegistry(navigator: Navigator, registryId: String, lastName: String?) = openRegistryDetails(navigator, registryId, lastName)

    /** Opens the registry whose id the guest entered; nothing without one. */
    fun logPresentedRegistryId(navigator: Navigator, registryId: String?, lastName: String?) {
        // isNotEmpty rules out null and an empty id, so the non-null assertion holds when the
        // details request is sent.
        if (registryId.isNotEmpty()) openRegistryDetails(navigator, registryId!!, lastName)
    }
}
