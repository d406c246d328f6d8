/*
 * Shows a list of search results, with a toolbar search bar whose title reopens search entry and
 * whose button launches the barcode scanner. A new search either opens a lone matching item
 * directly or replaces the view model's results and retitles the screen. The results header shows
 * an in-stock toggle with a store link; a change of its state goes through onQueryTypeToggled to
 * start a query of that type. When customMeasureMode is set, the base title is kept, no search bar
 * is added and the header's filter container is hidden. View model events refresh affected rows or
 * report failures, and a rebate disclaimer is appended below the results when needed.
 */
package com.bralalin.mobile.search.features.search

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import android.widget.CompoundButton
import androidx.recyclerview.widget.ConcatAdapter
import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.barcode.BarcodeUtils
import com.bralalin.mobile.barcode.ScannerFactory
import com.bralalin.mobile.barcode.ScannerUtils
import com.bralalin.mobile.contentmanagement.HtmlHandler
import com.bralalin.mobile.databinding.HeaderBinding
import com.bralalin.mobile.databinding.SearchHeaderToolbarBinding
import com.bralalin.mobile.databinding.SearchTabsBinding
import com.bralalin.mobile.mylists.features.manage.showAddToListDialog
import com.bralalin.mobile.products.model.onClickAction
import com.bralalin.mobile.products.service.ProductNavigationBuilder
import com.bralalin.mobile.search.features.SearchBaseAdapter
import com.bralalin.mobile.search.features.SearchBaseFragment
import com.bralalin.mobile.search.features.typeahead.SearchEntryActivity
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.view.BoundItemAdapter
import com.bralalin.mobile.view.notifyAllChanged
import core.bralalin.MR
import core.bralalin.cart.CartManager
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.networking.PagePath
import core.bralalin.products.ProductType
import core.bralalin.products.model.ProductActionSource
import core.bralalin.products.model.ProductActionable
import core.bralalin.search.model.ResponseType
import core.bralalin.search.model.SearchProduct
import core.bralalin.search.model.SearchResults
import core.bralalin.search.model.SelectVariation
import core.bralalin.search.model.getAsSearchResultsTitle
import core.bralalin.store.StoreManager
import core.bralalin.utils.htmlLink
import core.utils.appContext
import dev.icerock.moko.resources.format

class SearchResultListFragment : SearchBaseFragment<SearchResultViewModel>() {
    /**
     * Held so toolbarAddOns reuses an existing binding instead of inflating another; cleared in
     * onDestroyView so it does not outlive the view.
     */
    var searchBarView: SearchHeaderToolbarBinding? = null

    /**
     * True when the extras carry either key; lazy, so the extras are read once, on first use.
     */
    private val customMeasureMode by lazy {
        extras.containsKey("PRIMARY") || extras.containsKey("SECONDARY")
    }

    /**
     * Paired with the activity class for launchForResult; the callback passes its own launcher
     * (searchEntryResult.first) on, and answers false for any response other than search results.
     */
    private val searchEntryResult: Pair<ActivityResultLauncher<Intent>, Class<SearchEntryActivity>> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            SearchEntryActivity.handleSearchEntryResult(this, result, searchEntryResult.first, true) { results, builder ->
                if (results.responseType != ResponseType.SEARCH_RESULTS) return@handleSearchEntryResult false
                // A lone item skips the list and opens that product.
                val itemId = results.loneItemId
                if (itemId != null) {
                    SearchService.navigateToProduct(
                        itemId, ProductType.ITEM_ID,
                        ProductNavigationBuilder(this, true)
                    )
                    return@handleSearchEntryResult true
                }
                // Unchecking the box fires onQueryTypeToggled, which starts a query only if the
                // view model still reports a filter applied.
                viewModel.clearThenSetFirstSearchResults(results)
                viewModel.searchQuery = builder.searchTerm

                searchHeader?.selectAllCheckBox?.isChecked = false
                setupTitle()
                return@handleSearchEntryResult true
            }
        } to SearchEntryActivity::class.java

    // Handles scans started from the search bar's scan button
    private val scanResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only an OK result that yields a barcode is handled; scanResult itself is passed on
            // with it.
            ScannerUtils.getScanResult(result.data)?.let { (barcode, source) ->
                ScannerUtils.handleBralalinScanResult(this, barcode, source, scanResult)
            }
        }
    }

    override val newAdapter: SearchBaseAdapter<*> get() = SearchResultsAdapter(this)
    /**
     * Precedence: the results' own title, then the formatted search query, else an empty string;
     * with no results yet and a query of "drill", the title is "drill".getAsSearchResultsTitle().
     */
    override val title: CharSequence get() {
        viewModel.apply {
            resultsLiveData.value?.resultsTitle.let { if (it != null) return it }
            searchQuery.let { if (it != null) return it.getAsSearchResultsTitle() }
        }
        return ""
    }

    override fun initListeners() {
        super.initListeners()
        // A failed stock request shows a snackbar and unchecks the toggle, which goes through the
        // same listener as a user tap.
        viewModel.noStockEvent.observe(viewbindingLifecycleOwner) {
            showSnackbarById(R.string.request_not_completed)?.show()
            searchHeader?.selectAllCheckBox?.isChecked = false
        }
        // A product is refreshed only when its row is laid out: findViewByPosition returns null
        // for off-screen positions, and those rows are rebound when scrolled back in.
        viewModel.messageEvent.observe(viewbindingLifecycleOwner) { selectedProducts ->
            for (product in selectedProducts) {
                binding?.let { binding ->
                    val adapter = adapter
                    val recyclerView = binding.recyclerView
                    val holder = recyclerView.layoutManager?.let { layoutManager ->
                        adapter.indexOfProduct(product)
                            ?.let { layoutManager.findViewByPosition(it) }
                            ?.let { recyclerView.findContainingViewHolder(it) }
                    }

                    if (holder != null) {
                        adapter.notifyItemChanged(holder.bindingAdapterPosition)
                    }

                }
            }
        }
    }

    override fun initTopBar(header: SearchTabsBinding, searchResult: SearchResults?) {
        super.initTopBar(header, searchResult)
        // Null when no store name is known, so the label then gets no link text.
        val message = StoreManager.getStoreDetails()?.storeName?.let { storeName ->
            MR.strings.show_inventory_in_your_store.format(htmlLink(PagePath.STORE_DETAILS.path, storeName))
        }

        val toggleLabel = header.searchToggleLabel
        val checkBox = header.selectAllCheckBox

        toggleLabel.run {
            val descr = message?.toString(appContext)
            HtmlHandler.setHtmlText(toggleLabel, descr, this@SearchResultListFragment)
        }

        checkBox.apply {
            // The box and its label share one rule: visible only with the store feature enabled
            // and results reporting stock items; a null searchResult hides both.
            visibility = if (StoreManager.isStoreEnabled() && searchResult?.hasStockItems == true)
                View.VISIBLE
            else View.GONE
        }

        header.searchToggleLabel.visibility = if (StoreManager.isStoreEnabled() && searchResult?.hasStockItems == true)
            View.VISIBLE
        else View.GONE

        // The state is set before the new listener is attached; a listener left from an earlier
        // call that fires here sees the state equal to isFilterApplied, so no query starts.
        checkBox.isChecked = viewModel.isFilterApplied
        checkBox.setOnCheckedChangeListener { buttonView, isChecked -> onQueryTypeToggled(this, buttonView, isChecked) }
        // The filter container is hidden only in customMeasureMode or when a marketing landing id
        // is set.
        if (!customMeasureMode && viewModel.marketingLandingId == null) {
            return
        }
        header.filterContainer.visibility = View.GONE
    }

    fun launchAddToListsActivity(item: ProductActionable) {
        showAddToListDialog(item)
    }

    /**
     * A result row's cart action: a product already in the cart opens its quantity dialog
     * ([showQuantity]); any other gets the action the list offers it (add, choose options, pick a
     * store), a product page opened from here keeping this screen's extras.
     */
    fun addToCart(product: SearchProduct, showQuantity: (View) -> Unit) {
        // Without a view nothing happens. A null itemId counts as quantity 0; with 2 already in
        // the cart, only the quantity dialog opens.
        val view = view ?: return
        if ((product.itemId?.let(CartManager::getItemQuantity) ?: 0) > 0) return showQuantity(view)
        // Otherwise the row's action runs with a quantity of 1.
        product.onClickAction(view, ProductActionSource.SELECT, this, viewModel, 1, builder = { it.copyExtras(this) })
    }

    /** A colour variation's tap opens that variation's product. */
    fun onVariationSelected(variation: SelectVariation) {
        SearchService.navigateToProduct(variation.itemId, ProductType.ITEM_ID, ProductNavigationBuilder(this, true))
    }

    override fun onDestroyView() {
        // The binding reference is dropped before the base class tears the view down.
        searchBarView = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Every row is rebound on return, so state read at bind time, such as cart quantities, is
        // current.
        adapter.notifyAllChanged()
    }

    override fun populateView(searchResult: SearchResults) {
        super.populateView(searchResult)
        (binding?.recyclerView?.adapter as ConcatAdapter?)?.let { concatAdapter ->
            if (searchResult.searchProducts.any { it.hasRebate } && concatAdapter.adapters.size == 1) {
                concatAdapter.addAdapter(
                    BoundItemAdapter<ViewDataBinding, String?>(
                        ManagedVerbiage.REBATE_DISCLAIMER.value,
                        R.layout.widget_rebate_disclaimer,
                        BR.rebateDisclaimer
                    )
                )
            }
        }
    }

    override fun setTitle(title: CharSequence?) {
        if (customMeasureMode) {
            // Only customMeasureMode also sets the base title; the search bar text is set in both
            // cases.
            super.setTitle(title)
        }
        appBar?.let {
            // Posted so the text is set on a later pass of the app bar's message queue; if no
            // search bar exists then, nothing happens.
            it.appBar.post {
                searchBarView?.setText(title, false)
            }
        }
    }

    override fun toolbarAddOns(appBar: HeaderBinding) {
        super.toolbarAddOns(appBar)
        // No search bar is added in customMeasureMode.
        if (customMeasureMode) return

        val bar = searchBarView
            ?: SearchHeaderToolbarBinding.inflate(layoutInflater, appBar.toolbar, false)

        appBar.toolbar.addView(bar.root)
        bar.titleView.setOnClickListener {
            // The query sent to search entry follows the same precedence as title.
            val query = viewModel.run {
                resultsLiveData.value?.resultsTitle
                    ?: searchQuery?.getAsSearchResultsTitle()
                    ?: ""
            }

            launchForResult(searchEntryResult, bundleOf("query" to query), null)
        }

        bar.backButton.setOnClickListener {
            // This button launches the scanner accepting every barcode format, with results going
            // to scanResult.
            ScannerUtils.launchScanner(this, scanResult to ScannerFactory.getScannerActivityClass(), BarcodeUtils.getAllFormats())
        }
        searchBarView = bar
    }

    override fun toolbarCleanup(appBar: HeaderBinding) {
        super.toolbarCleanup(appBar)
        // Removes whatever view in the toolbar has the search_bar id.
        appBar.toolbar.removeView(appBar.toolbar.findViewById(R.id.search_bar))
    }

    /**
     * Fetched on each access; the provider returns the same instance for its scope, so state
     * persists between calls.
     */
    override val viewModel: SearchResultViewModel get() = viewModelProvider.get(SearchResultViewModel::class.java)

    companion object {
        /** The in-stock toggle of the results' header: a new state starts a query of that type. */
        @JvmStatic
        fun onQueryTypeToggled(fragment: SearchResultListFragment, buttonView: CompoundButton, isChecked: Boolean) {
            fragment.viewModel.run {
                if (isChecked != isFilterApplied) {
                    newQueryType(isChecked)
                }
            }
        }
    }
}
