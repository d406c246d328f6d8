/*
 * Shows a horizontally paged carousel of recommended products for one product type, fed by
 * calculator search results, along with the details of the centered product. init configures the
 * scroller, requests page 1 and installs a scroll listener that requests later pages near the end.
 * Every search reply goes through the shared callback into handleSearchResponse, which builds the
 * adapter on the first reply and appends to it on later ones. When the centered item changes, its
 * details come from setLocalData or, if that returns false, from a product details request. The
 * loading flag, page counter, searchResult and dtoMap are shared between these paths.
 */
package com.bralalin.mobile.productcalculator

import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.databinding.ToolboxProductRecommendationBinding
import com.melverix.sendRequestDefault
import com.melverix.sendRequestDeferred
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import core.bralalin.products.ProductDetailsService
import core.bralalin.products.ProductType
import core.bralalin.search.CategoryAndSearchService
import core.bralalin.search.model.NavigationResult
import core.utils.http.Callback
import core.bralalin.products.model.ProductDetails
import unnamed.DispatchingFunction2

class ProductRecommendationFragment : ProductRecommendationParentFragment() {

    /**
     * Requests the details of one item, looked up by its item id; the reply goes to the dispatcher
     * passed with the request.
     */
    private fun getProductInfo(itemId: String) = sendRequestDefault(
        ProductDetailsService.GetProductBy(ProductType.ITEM_ID, itemId, false), DispatchingFunction2(this, 15)
    )

    override fun init(binding: ToolboxProductRecommendationBinding) {
        binding.recommenationImageScroller.apply {
            setItemTransitionTimeMillis(200)
            // The same threshold of 5 sets how many items are laid out offscreen and how close to
            // the end the paging listener starts the next page.
            setOffscreenItems(visibleThreshold)
            setOrientation(DSVOrientation.HORIZONTAL)
            setItemTransformer(
                ScaleTransformer.Builder().setMinScale(0.55f)
                    .setPivotX(Pivot.X.CENTER)
                    .setPivotY(Pivot.Y.CENTER)
                    .build()
            )
            setSlideOnFling(true)
            // Adapter items are pairs of item id and (title, image path), and only the id is used
            // here. Comparing with selectedItem skips repeat reports for the item already shown,
            // such as position 0 after the first reply sets it.
            addOnItemChangedListener { viewHolder, adapterPosition ->
                if (selectedItem != adapterPosition) {
                    selectedItem = adapterPosition
                    this@ProductRecommendationFragment.adapter?.items?.get(selectedItem)?.first?.let { itemID ->
                        if (!setLocalData(itemID, binding))
                            getProductInfo(itemID)
                    }
                }
            }
            // layoutManager is asserted non-null, so the scroller must already have one when init
            // runs.
            addOnScrollListener(LoadingScrollListener(layoutManager!!))

            // Requests page 1, which is why the listener's page counter starts at 1 and its first
            // request is page 2.
            sendRequestDeferred(
                CategoryAndSearchService.GetCalculatorSearchResults(
                    productTypeData.jsonName,
                    1
                ), navigatorGetter = { this@ProductRecommendationFragment }, callback = callback
            )
        }
    }

    private val callback = object : Callback<NavigationResult> {
        override fun handleResponse(response: NavigationResult) {
            // Paging requests share this callback, so an empty reply to any page shows this dialog
            // and leaves the screen.
            if (response.searchResult?.selectDTOs.isNullOrEmpty()) {
                makeDialog(null, "Search yielded no products from given search criteria")
                    .showWithPositive(::back)
            } else handleSearchResponse(response)
        }

        // Cancelling leaves the screen and returns true to report the cancel as handled.
        override fun onCancel() = back().let { true }

        // Runs the parent failure handling, then clears loading so a later scroll can request
        // again, and returns false.
        override fun onFail(ex: Throwable) = super.onFail(ex).let { loading = false; false }
    }

    inner class LoadingScrollListener(private val layoutManager: RecyclerView.LayoutManager) :
        RecyclerView.OnScrollListener() {
        var page = 1
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val currentItem =
                (recyclerView as com.yarolegovich.discretescrollview.DiscreteScrollView).currentItem
            // childCount is the number of attached child views and itemCount is the adapter size,
            // whatever the variable names say. Example: 20 items, 7 children and the current item
            // at 8 give 20 - 7 = 13 <= 5 + 8, so the next page is requested.
            val firstVisibleItem = layoutManager.childCount
            val visibleItemCount = layoutManager.itemCount
            // loading blocks a second request until handleSearchResponse or onFail clears it. Paging stops
            // once the count reaches objectCount, and never starts while searchResult is null,
            // because the count is compared with 0.
            if (!loading && visibleItemCount - firstVisibleItem <= visibleThreshold + currentItem && visibleItemCount < (searchResult?.objectCount
                    ?: 0)
            ) {
                sendRequestDeferred(
                    CategoryAndSearchService.GetCalculatorSearchResults(
                        productTypeData.jsonName,
                        ++page
                    ), navigatorGetter = { this@ProductRecommendationFragment }, callback = callback
                )
                loading = true
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
    }

    /**
     * Applies one page of search results: it keeps the page as the latest searchResult, whose
     * objectCount bounds paging, and indexes each entry in dtoMap by item id.
     */
    fun handleSearchResponse(searchResultsNavigationResult: NavigationResult) {
        loading = false
        searchResult = searchResultsNavigationResult.searchResult
        searchResultsNavigationResult.searchResult?.selectDTOs?.forEach { selectDTO ->
            dtoMap[selectDTO.itemId] = selectDTO
        }
        // An empty or missing adapter means this is the first page, so a new adapter is bound, the
        // first entry is selected and its details are requested. The callback has already rejected
        // empty results, so selectDTOs[0] exists here.
        if ((adapter?.items?.size ?: 0) == 0) {
            adapter = RecommendationAdapter(
                searchResultsNavigationResult.searchResult?.selectDTOs ?: emptyList()
            )
            binding?.recommenationImageScroller?.adapter = adapter
            selectedItem = 0
            getProductInfo(searchResultsNavigationResult.searchResult!!.selectDTOs!![0].itemId)
        } else {
            // Later pages are appended one entry at a time, and each entry gets its own insert
            // notification at the end of the list.
            searchResultsNavigationResult.searchResult?.selectDTOs?.forEach { selectDTO ->
                adapter?.let {
                    it.items.add(
                        Pair(
                            selectDTO.itemId,
                            Pair(selectDTO.title, selectDTO.imagePath)
                        )
                    )
                    it.notifyItemInserted(it.items.size - 1)
                }
            }
        }
    }

    companion object {
        const val visibleThreshold = 5

        /** Shows the loaded product, unless the view binding is gone by then. */
        @JvmStatic
        fun onProductDetailsLoaded(fragment: ProductRecommendationFragment, itemDetails: ProductDetails) {
            fragment.binding?.let { fragment.handleProductResponse(itemDetails, it) }
        }
    }
}
