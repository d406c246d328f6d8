/*
 * Shows search results in a RecyclerView, with a results header inflated into the toolbar. The
 * header holds facet bubbles, a count, a suggestion and a filter button. The subclass adapter is
 * wrapped as the first child of a ConcatAdapter. The view model's LiveData feeds
 * onSearchResultsChanged, which refreshes the header and applies the results to the adapter. A
 * scroll listener requests further pages, and the loading flag stops it from requesting the same
 * page twice. Store changes trigger a reload of the results, and the list's scroll position is
 * saved in onPause and reapplied in onViewStateRestored.
 */
package com.bralalin.mobile.search.features

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.R
import com.bralalin.mobile.contentmanagement.HtmlHandler
import com.bralalin.mobile.databinding.HeaderBinding
import com.bralalin.mobile.databinding.RecyclerviewLayoutBinding
import com.bralalin.mobile.databinding.SearchTabsBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.BottomlessDividerItemDecoration
import com.bralalin.mobile.view.setHorizontalLayout
import com.bralalin.mobile.view.setOptionalText
import com.bralalin.mobile.view.setUp
import core.bralalin.MR
import core.bralalin.networking.resolveEnvironmentUrl
import core.bralalin.search.model.SearchProductsResponse
import core.bralalin.search.model.SearchResults
import core.bralalin.store.StoreManager
import core.bralalin.utils.qubit.QubitScreenConfig
import core.utils.appContext
import core.utils.livedata.observeFlow
import dev.icerock.moko.resources.format

abstract class SearchBaseFragment<T : SearchBaseViewModel<*>> : BralalinBoundFragment<RecyclerviewLayoutBinding>(R.layout.recyclerview_layout) {

    internal abstract val viewModel: T
    /**
     * Set when a next page is requested. Cleared by populateView or when the view model stops
     * requesting.
     */
    private var loading = false
    /**
     * Total number of matches reported by the latest results. Paging stops once the adapter holds
     * this many items.
     */
    private var objectCount: Int = 0
    /**
     * Set in toolbarAddOns and cleared in onDestroyView, so the callbacks check for null before
     * touching the header.
     */
    var searchHeader: SearchTabsBinding? = null
    /**
     * The layout manager's state captured in onPause, so the scroll position survives the view
     * being rebuilt.
     */
    private var viewState: Parcelable? = null

    companion object {
        const val SEARCH_RESPONSE_TAG = "SEARCH_RESPONSE_TAG"
        const val FILTER_ARRAY_TAG = "FILTER_ARRAY_TAG"
        const val SEARCH_SORT_TAG = "SEARCH_SORT_TAG"
        const val SEARCH_FACETS_TAG = "SEARCH_FACETS_TAG"
        const val CONTENT_ANCHOR_TAG = "ANCHOR"
        const val MARKETING_LANDING_ID = "MARKETING_LANDING_ID"
        const val MARKETING_CLICKED_ID = "MARKETING_CLICKED_ID"
        /**
         * Number of items allowed to remain below the visible ones before the next page is
         * requested.
         */
        const val VISIBLE_THRESHOLD = 5
    }

    /**
     * Fallback returned by the adapter getter when the RecyclerView has no ConcatAdapter to read
     * from.
     */
    abstract val newAdapter: SearchBaseAdapter<*>
    override val qubitConfig: QubitScreenConfig get() = QubitScreenConfig.SEARCH_RESULTS

    open fun handleIntent(extras: Bundle) {
        viewModel.restoreFromBundle(extras)
    }

    open fun initListeners() {
        // Observers are bound to the view binding's lifecycle, so they detach when the view is
        // destroyed.
        viewModel.hasFiltersLiveData.observe(viewbindingLifecycleOwner, onHasFiltersChanged)
        val value = viewModel.resultsLiveData
        value.observe(viewbindingLifecycleOwner, onSearchResultsChanged)
        // Once the view model's requests end, a failed or dropped page no longer blocks the next.
        viewModel.isRequesting.observe(viewbindingLifecycleOwner) { if (it == false) loading = false }
    }

    /**
     * Filtering is offered only after some results have arrived.
     */
    fun filter() {
        if (viewModel.resultsLiveData.value != null) {
            SelectFilterFragment().show()
        }
    }

    private val onHasFiltersChanged: (Boolean) -> Unit = { hasFilters ->
        val applyButton = searchHeader?.applyButton
        if (applyButton != null) {
            // INVISIBLE keeps the button's space in the layout, while the bubbles below are
            // removed from it entirely with GONE.
            applyButton.visibility = if (hasFilters) View.INVISIBLE else View.VISIBLE
        }
        val searchBubbles = searchHeader?.searchBubbles
        if (searchBubbles != null) {
            searchBubbles.visibility = if (hasFilters) View.GONE else View.VISIBLE
        }
    }

    /**
     * Null results are ignored. objectCount is stored before setupTitle runs, so the title
     * reflects the new total.
     */
    private val onSearchResultsChanged: (SearchResults?) -> Unit = { searchResult ->
        searchResult?.let {
            val header = searchHeader
            if (header != null) {
                initTopBar(header, it)
            }
            objectCount = it.objectCount
            setupTitle()
            populateView(it)
        }
    }

    open fun initTopBar(header: SearchTabsBinding, searchResult: SearchResults?) {
        header.searchBubbles.run {
            setHorizontalLayout()
            // The first call creates the bubbles adapter. Later calls reuse it, replacing its
            // groups and facets and redrawing it in full.
            if (adapter == null) {
                adapter = SearchBubblesAdapter(this@SearchBaseFragment, searchResult)
            }
            else {
                val adapter = adapter as SearchBubblesAdapter
                adapter.groups = searchResult?.viableFacetGroups ?: emptyList()
                adapter.facets = viewModel.facets
                adapter.notifyDataSetChanged()
            }
        }

        val suggestion = (searchResult as? SearchProductsResponse)?.correctedQueryDisplay(viewModel.searchQuery)
        searchHeader?.run {
            headerText?.setOptionalText(suggestion)
        }
        // Only when a suggestion exists are the title, the suggestion link and the tabs filled in
        // and shown.
        searchResult?.suggestionString?.let {
            viewModel.searchQuery?.let { query ->
                header.titleText.text = MR.strings.sd_bralalin_search_intro_text.format(query).toString(appContext)
            }
            val subtitleString = MR.strings.sd_bralalin_search_did_you_intro_text.format("<a href=\"${"/search.html?search=$it".resolveEnvironmentUrl()}\">$it</a>").toString(appContext)
            HtmlHandler.setHtmlText(header.suggestionTextHighlighted, subtitleString, this@SearchBaseFragment)
            header.tabsContainer.visibility = View.VISIBLE
        }

        val count = searchResult?.objectCount ?: 0
        // count is passed twice: once to choose the plural form and once as the number that is
        // formatted into the text.
        header.countText.text = MR.plurals.sd_generic_results_found.format(count, count).toString(appContext)
        header.applyButton.setOnClickListener { filter() }
    }

    open fun populateView(searchResult: SearchResults) {
        // Clearing the flag here allows the next page to be requested as soon as a page has been
        // applied.
        loading = false
        objectCount = searchResult.objectCount
        adapter.updateResults(searchResult, binding?.recyclerView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the view model from the fragment's extras before any view observers are
        // attached.
        handleIntent(extras)
    }

    override fun toolbarAddOns(appBar: HeaderBinding) {
        val header = SearchTabsBinding.inflate(layoutInflater, appBar.contentFrame, false)
        appBar.addScrollingToolbarViews(header)
        searchHeader = header

        // Populate header with last known results, if any
        val results = viewModel.resultsLiveData.value
        if (results != null) {
            initTopBar(header, results)
        }
    }

    override fun getBinding(view: View): RecyclerviewLayoutBinding {
        return RecyclerviewLayoutBinding.bind(view).apply {
            // The subclass adapter must stay the first child of the ConcatAdapter, because the
            // adapter getter reads it from there.
            recyclerView.adapter = ConcatAdapter(adapter)
        }.also { onBindingCreated(it) }
    }

    private fun onBindingCreated(binding: RecyclerviewLayoutBinding) {
        // The paging listener is attached only when the layout manager is a LinearLayoutManager,
        // since it needs visible positions.
        binding.recyclerView.setUp(BottomlessDividerItemDecoration(requireContext()))
        (binding.recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            binding.recyclerView.addOnScrollListener(SearchLoadingScrollListener(layoutManager))
        }
        setupTitle()
        initListeners()
        StoreManager.storeChanges().observeFlow(viewbindingLifecycleOwner, onStoreChanged)
    }

    val adapter: SearchBaseAdapter<*>
        get() = (binding?.recyclerView?.adapter as ConcatAdapter?)?.adapters?.get(0) as? SearchBaseAdapter<*> ?: newAdapter

    inner class SearchLoadingScrollListener(val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

        override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
            hideSoftKeyboard()

            val visibleItemCount = layoutManager.childCount
            val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
            val totalItemCount = layoutManager.itemCount

            if (!loading) {
                // For example, with 40 items loaded, 10 visible and the first visible at position
                // 26, 40 - 10 = 30 <= 31, so a downward scroll loads more while objectCount is
                // above 40.
                if (dy > 0 && totalItemCount - visibleItemCount <= pastVisibleItems + VISIBLE_THRESHOLD && totalItemCount < objectCount) {
                    // Let's load some more
                    viewModel.loadNextPage()
                    // Blocks repeat requests until the request ends or populateView clears it.
                    loading = true
                }
            }
        }
    }

    /**
     * Any store change reloads the results, and the emitted string is ignored.
     */
    private val onStoreChanged: (String) -> Unit = {
        viewModel.reloadResults()
    }

    override fun onDestroyView() {
        // The adapter is detached before the view is torn down, so the RecyclerView does not keep
        // the adapter beyond the view's life.
        binding?.recyclerView?.adapter = null
        super.onDestroyView()
        searchHeader = null
    }

    override fun onPause() {
        super.onPause()
        viewState = binding?.recyclerView?.layoutManager?.onSaveInstanceState()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Reapplies the position saved in onPause once the view hierarchy has restored its own
        // state.
        binding?.recyclerView?.layoutManager?.onRestoreInstanceState(viewState)
    }
}
