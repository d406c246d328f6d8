/*
 * Runs the search entry screen, where typing in the header input either requests suggestions from
 * TypeAheadViewModel or shows and filters recent search history. historyShown is shared between
 * the text watcher and the suggestion handler, and tracks which of the two lists the adapter
 * currently holds. The scan button, the menu item and the search button all start other screens.
 * Their results go to handleSearchEntryResult, which picks a JSON, history-URL or code search, or
 * scan handling, based on the result code. An optional callback there can take over navigation
 * from SearchNavigationBuilder.
 */
package com.bralalin.mobile.search.features.typeahead

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import com.google.android.material.internal.TextWatcherAdapter
import com.bralalin.mobile.R
import com.bralalin.mobile.barcode.ScannerFactory
import com.bralalin.mobile.barcode.ScannerUtils
import com.bralalin.mobile.databinding.SearchEntryScreenBinding
import com.bralalin.mobile.databinding.SearchHeaderBinding
import com.bralalin.mobile.databinding.SearchTypeaAheadCellBinding
import com.bralalin.mobile.fragment.BralalinFragment
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.view.AdapterFilter
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.setOnEditorAction
import com.bralalin.mobile.view.setVerticalLayout
import com.melverix.Presenter
import core.bralalin.search.SearchAndSuggestService
import core.bralalin.search.SearchHistoryManager
import core.bralalin.search.model.ResponseType
import core.bralalin.search.model.SearchHistoryItem
import core.bralalin.search.model.SearchProductsResponse
import core.bralalin.search.model.SearchResults
import core.bralalin.utils.qubit.QubitScreenConfig
import core.bralalin.utils.qubit.model.QBSearch
import core.bralalin.utils.qubit.model.QBSearchInteraction
import core.bralalin.utils.qubit.model.QBSearchQuery
import core.bralalin.utils.qubit.qubitLogger
import core.utils.http.json
import core.utils.isNumeric
import unnamed.ActivityResultDispatcher
import unnamed.FunctionDispatcher
import unnamed.MultiLambdaRouter
import unnamed.DispatchingLambda
import unnamed.SearchEntryInitializer

class SearchEntryActivity : ModalActivity() {
    val searchBinding : SearchEntryScreenBinding by lazy(SearchEntryInitializer(this, 0))
    val headerBinding : SearchHeaderBinding by lazy(SearchEntryInitializer(this, 1))

    val historyAdapter: HistoryCellAdapter by lazy(SearchEntryInitializer(this, 2))

    /**
     * registerForActivityResult has to run while the activity is being constructed, before it
     * reaches STARTED, so the launcher is created in a field initializer rather than in a click
     * handler.
     */
    private val scanLauncher : ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultDispatcher(this, 18)
    )

    /**
     * Whether the history list is shown rather than suggestions. Starts true because onCreate
     * binds the history list before any text arrives; DispatchingLambda 3 reads it.
     */
    var historyShown = true

    override // com.bralalin.mobile.fragment.ModalActivity
    val qubitConfig: QubitScreenConfig? get() = null

    override // com.bralalin.mobile.fragment.ModalActivity
    /**
     * Left empty, so any call the ModalActivity base makes to hide the keyboard does nothing on
     * this screen.
     */
    fun hideKeyboard() {
    }

    override
    fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentLayout(searchBinding)
        title = BralalinFragment.createLogoSpan()
        searchBinding.searchItems.setVerticalLayout()
        searchBinding.searchItems.adapter = historyAdapter
        // This runs before the watcher is added and before setText below, so the history filter
        // already exists when the prefilled text first triggers filtering.
        bindHistory(searchBinding)
        headerBinding.searchInput.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = s.toString()
                // The scan button shows only while the field is empty; typing any character hides
                // it.
                if (text.length > 0) {
                    searchBinding.scanButton.isVisible = false
                } else {
                    searchBinding.scanButton.isVisible = true
                }
                // Suggestions are requested only for two or more characters that are not numeric.
                // For example, "ab" requests suggestions, while "a" or "12345" fall through to
                // history filtering.
                if (text.length > 1 && !text.isNumeric()) {
                    viewModelProvider[TypeAheadViewModel::class.java].requestWithHandler(SearchAndSuggestService.GetSuggestions(text), DispatchingLambda(3, this, this@SearchEntryActivity))
                    historyShown = false
                } else {
                    // This block runs only on the switch from suggestions back to history. It
                    // cancels the pending suggestion request, reloads the first ten history items
                    // and rebuilds the filter. Staying in history mode skips all of this and only
                    // re-filters.
                    if (!historyShown) {
                        viewModelProvider[TypeAheadViewModel::class.java].cancelRequest(null)
                        historyShown = true
                        historyAdapter.submitList(SearchHistoryManager.getHistory().take(10))
                        bindHistory(searchBinding)
                    }
                    historyAdapter.filter?.filter(text)
                }
                // The back button, which finishes the screen, is visible only while there is text.
                headerBinding.backButton.isVisible = text.length != 0
            }
        })
        // setText runs the watcher above. A passed-in query of two or more non-numeric characters
        // therefore requests suggestions at once, and the cursor is then moved to the end of it.
        headerBinding.searchInput.setText(extras.getString("query"))
        headerBinding.searchInput.let {
            it.setSelection(headerBinding.searchInput.length())
            it.setOnEditorAction { }
        }
        searchBinding.scanButton.setOnClickListener ({
            // The scan comes back through the launcher's own callback (ActivityResultDispatcher 18),
            // which hands it on to the screen that opened this one (result 17).
            launchForResult(scanLauncher to ScannerFactory.getScannerActivityClass())
        })
        searchBinding.searchButton.setOnClickListener ({
            // The results screen gets the current query, and its result is handled with
            // allowForceInternal false and no callback, so the default SearchNavigationBuilder
            // navigation always applies.
            launchAndForwardForResult<Bundle?>(SearchResultActivity.getCreationIntent(this, headerBinding.query)) { result: ActivityResult -> handleSearchEntryResult(this@SearchEntryActivity, result, this@SearchEntryActivity.scanLauncher, false, null  ) }
        })
        headerBinding.backButton.setOnClickListener ({
            finish()
        })
        // The search-box interaction is logged only on a fresh start, not when the activity is
        // recreated from saved state.
        if (bundle == null) {
            qubitLogger.invoke("bralalin.ecInteraction", QBSearchInteraction("searchBox").toJson())
        }
    }

    override // android.app.Activity
    fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_entry_menu, menu)
        return true
    }

    override // android.app.Activity
    fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_enter_product) {
            // The scanner is launched with MultiLambdaRouter 13 added, and super still decides the
            // return value for every item, including this one.
            launchForResult(scanLauncher to ScannerFactory.getScannerActivityClass() , MultiLambdaRouter(13))
        }
        return super.onOptionsItemSelected(item)
    }

    fun bindHistory(binding: SearchEntryScreenBinding) {
        // The container is hidden when history is empty. The filter is built over the whole
        // history, not just the ten items submitted on the switch back from suggestions.
        binding.historyContainer.isVisible = SearchHistoryManager.getHistory().isNotEmpty()
        @Suppress("UNCHECKED_CAST")
        historyAdapter.filter = AdapterFilter(SearchHistoryManager.getHistory(), (FunctionDispatcher(4) as (CharSequence, List<SearchHistoryItem>) -> List<SearchHistoryItem>), historyAdapter)
    }

    companion /* static */ object {
        /**
         * Result code 7 runs a JSON search from the DATA string, 17 hands a scan result to
         * ScannerUtils along with launcher, 27 searches by a history item's URL, and 37 searches
         * by a DATA code. Any other code does nothing. In every search branch, the callback
         * returning true means it handled navigation, while a null callback or a false return
         * falls back to the builder's default handleResponse.
         */
        fun handleSearchEntryResult(
            presenter: Presenter,
            activityResult: ActivityResult,
            launcher: ActivityResultLauncher<Intent>,
            allowForceInternal: Boolean,
            callback: ((SearchResults, SearchService.SearchNavigationBuilder)-> Boolean)?
        ) {
            val resultCode : Int = activityResult.resultCode
            val data : Intent? = activityResult.data
            if (resultCode != 7) {
                if (resultCode != 17) {
                    if (resultCode == 27) {
                        // Unlike the 7 and 37 branches, which skip quietly when DATA is missing,
                        // this branch throws IllegalArgumentException if the intent or its
                        // parcelable item is absent.
                        val historyItem : SearchHistoryItem = requireNotNull(
                            IntentCompat.getParcelableExtra(requireNotNull(data), "DATA", SearchHistoryItem::class.java)
                        )
                        SearchService.searchByUrl(historyItem.searchUrl, object : SearchService.SearchNavigationBuilder(presenter, allowForceInternal) {
                            override // com.bralalin.mobile.search.service.SearchService.SearchNavigationBuilder
                            fun handleResponse(response: SearchResults) {
                                val primaryText = historyItem.primaryText
                                val productsResponse = response as? SearchProductsResponse
                                // Only the history branch logs search analytics. The status is
                                // "redirect" for REDIRECT responses and "success" otherwise, and
                                // the source defaults to "Incumbent". The timing and A/B fields
                                // stay null unless the response is a SearchProductsResponse.
                                val search = QBSearch(
                                    "omniboxAnalytics",
                                    if (response.responseType == ResponseType.REDIRECT) "redirect" else "success",
                                    QBSearchQuery(response, primaryText, null),
                                    response.objectCount,
                                    response.searchSource ?: "Incumbent",
                                    null,
                                    response.pipeline,
                                    productsResponse?.responseTime,
                                    productsResponse?.abTestId,
                                    productsResponse?.abTestArmId
                                )
                                qubitLogger.invoke("bralalin.ecSearch", json.encodeToString(QBSearch.serializer(), search))
                                if (callback?.invoke(response, this) != true) {
                                    super.handleResponse(response)
                                }
                            }
                        })
                    } else if (resultCode == 37) {
                        data?.getStringExtra("DATA")?.let { code ->
                            SearchService.searchByCode(code, object : SearchService.SearchNavigationBuilder(presenter, allowForceInternal) {
                                override // com.bralalin.mobile.search.service.SearchService.SearchNavigationBuilder
                                fun handleResponse(response: SearchResults) {
                                    if (callback?.invoke(response, this) != true) {
                                        super.handleResponse(response)
                                    }
                                }
                            })
                        }
                    }
                } else {
                    // A null scan result, such as a missing intent or no scan data, leaves the
                    // screen without any follow-up.
                    ScannerUtils.getScanResult(data)?.let {
                        ScannerUtils.handleBralalinScanResult(presenter, it.first, it.second, launcher)
                    }
                }
            } else {
                data?.getStringExtra("DATA")?.let { _json ->
                    SearchService.searchByJson(_json, object : SearchService.SearchNavigationBuilder(presenter, allowForceInternal) {
                        override // com.bralalin.mobile.search.service.SearchService.SearchNavigationBuilder
                        fun handleResponse(response: SearchResults) {
                            if (callback?.invoke(response, this) != true) {
                                super.handleResponse(response)
                            }
                        }
                    })
                }
            }
        }
    }
}
