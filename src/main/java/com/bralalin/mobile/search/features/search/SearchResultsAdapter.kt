/*
 * Adapts search results into a RecyclerView list of product cards, with one optional banner row at
 * a position supplied by the latest search content. The stored search content drives every
 * position calculation: the row count, view types, product lookup, diffing and binding all shift
 * product indices past the banner row. Product cells wire an image pager with tab dots,
 * availability messages, colour variations, cart and quantity actions, a popup menu and top and
 * bottom badges. Views released by recycling have their adapters and images cleared.
 */
package com.bralalin.mobile.search.features.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.content.ContextCompat.getDrawable
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import java.util.WeakHashMap
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ColorVariationsCellBinding
import com.bralalin.mobile.databinding.SearchBannerContentBinding
import com.bralalin.mobile.databinding.SearchProductsContainerBinding
import com.bralalin.mobile.fragment.UpdateQuantityFragment
import com.bralalin.mobile.search.features.SearchBaseAdapter
import com.bralalin.mobile.search.features.SearchResultsImagePager
import com.bralalin.mobile.utils.diffutils.SimpleDiffCallback
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.bindListAdapter
import com.bralalin.mobile.view.passThroughTouches
import com.bralalin.mobile.view.setImageTint
import com.bralalin.mobile.view.setPromoText
import com.bralalin.mobile.view.setDividers
import com.melverix.showWhenLifecycleReady
import core.bralalin.MR
import core.bralalin.cart.CartManager
import core.bralalin.search.model.SearchContent
import core.bralalin.search.model.SearchProduct
import core.bralalin.search.model.SearchResults
import core.bralalin.search.model.SelectVariation
import core.utils.getAppContext
import unnamed.ClickActionListener2
import unnamed.DeferredViewProvider
import unnamed.DispatchFunction3
import unnamed.IndexProvider
import unnamed.ProductActionCallback
import unnamed.SearchResultClickListener2

class SearchResultsAdapter(val fragment: SearchResultListFragment) :
    SearchBaseAdapter<ViewDataBinding>(emptyList()) {
    /**
     * Null until the first updateResults; while null, or while its banner position is out of
     * range, the list has no banner row.
     */
    private var searchContent: SearchContent? = null
    /**
     * Keyed weakly by each cell's TabLayout, so entries for views that are no longer referenced
     * can be dropped; each entry is the mediator to detach before rebinding that cell.
     */
    private val tabMediators = WeakHashMap<View, TabLayoutMediator>()

    /**
     * A banner position within 0..product count adds exactly one extra row for the banner.
     */
    override fun getItemCount(): Int {
        // With 10 products, a banner position of 3 or 10 gives 11 rows; 11 or -1 gives 10.
        val count = super.getItemCount()
        val bannerPosition = searchContent?.searchBannerPosition
        return count + if (bannerPosition != null && bannerPosition in 0..count) 1 else 0
    }
    /**
     * A null search content or a negative position never equals a row index, so every row is then
     * a product.
     */
    override fun getItemViewType(position: Int) =
        if (position == searchContent?.searchBannerPosition) VIEW_TYPE_BANNER else VIEW_TYPE_PRODUCT

    /**
     * Maps a product's list index to its adapter row: with the banner at 3, index 5 becomes row 6
     * and index 2 stays row 2; a null lookup stays null.
     */
    override fun indexOfProduct(id: SearchProduct): Int? {
        return super.indexOfProduct(id)
            ?.let {
                if (it >= (searchContent?.searchBannerPosition ?: Int.MAX_VALUE)) it + 1 else it
            }
    }

    override fun createDiffCallback(
        oldItems: List<SearchProduct?>,
        newItems: List<SearchProduct?>,
    ): SimpleDiffCallback<SearchProduct> {
        // Both copies get the placeholder at the same index, so their entries line up with adapter
        // rows; a position past the end of a list leaves that list unchanged.
        val bannerPosition = searchContent?.searchBannerPosition ?: Int.MAX_VALUE
        // A null placeholder stands for the banner row
        return SimpleDiffCallback(newItems.toMutableList().apply {
            if (bannerPosition in 0..size) add(bannerPosition, null)
        }, oldItems.toMutableList().apply {
            if (bannerPosition in 0..size) add(bannerPosition, null)
        })
    }

    /**
     * The new content is stored before the base update runs, so the banner position read by
     * getItemCount, createDiffCallback and bindItem already belongs to these results.
     */
    override fun updateResults(results: SearchResults, view: RecyclerView?) {
        searchContent = results.searchContent
        super.updateResults(results, view)
    }

    override fun createBinding(
        viewType: Int,
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewDataBinding {
        // Any view type other than the product type inflates the banner layout.
        return if (viewType == VIEW_TYPE_PRODUCT) {
            SearchProductsContainerBinding.inflate(inflater, parent, false)
        } else {
            SearchBannerContentBinding.inflate(inflater, parent, false)
        }
    }

    override fun bindItem(
        binding: ViewDataBinding,
        position: Int,
        adapterPosition: IndexProvider,
    ) {
        val fragment = fragment
        when (binding) {
            is SearchProductsContainerBinding -> {
                // Throws if the base adapter holds no product list.
                val items = requireNotNull(items)
                // Positions after the banner row are shifted by one
                items[if (position > (searchContent?.searchBannerPosition ?: Int.MAX_VALUE)) {
                    position - 1
                } else {
                    position
                }].apply {
                    binding.setVariable(79, this)
                    // True when filters are active or either the primary or secondary value is
                    // set.
                    binding.setVariable(
                        42,
                        fragment.viewModel.hasFiltersLiveData.value ||
                                fragment.viewModel.primaryValue != null ||
                                fragment.viewModel.secondaryValue != null
                    )
                    // Captures this product and cell so the tap handlers and addToCart open the
                    // quantity dialog for the right row.
                    val showQuantity = { view: View ->
                        showQuantityDialog(this, this@SearchResultsAdapter, binding, view)
                    }
                    // The pager gets up to two images, the main and rollover paths that are not
                    // null; tapping an image replays a tap on the card.
                    SearchResultsImagePager(
                        itemId, Glide.with(binding.searchResultsImagePager),
                        listOfNotNull(imagePath, rolloverImagePath)
                    ) { _, _ ->
                        binding.card.performClick()
                    }.also {
                        try {
                            binding.searchResultsImagePager.adapter = it
                        } catch (e: IllegalStateException) {
                            // Ignored: the pager keeps its current adapter
                        }
                        binding.searchResultImageTabs.run {
                            // The old mediator is detached first so a recycled cell's tabs stop
                            // following the previous product's pager.
                            tabMediators.remove(this)?.detach()
                            TabLayoutMediator(this, binding.searchResultsImagePager) { tab, _ ->
                                tab.icon = getDrawable(context, R.drawable.circle_gray)
                            }.also { mediator -> tabMediators[this] = mediator }.attach()
                            // Dots show only when there is more than one image to page through.
                            visibility = if (it.imagePaths.size > 1) View.VISIBLE else View.GONE
                        }
                    }
                    binding.searchAvailabilityMessage.run {
                        bindListAdapter(
                            this,
                            availabilityMessages,
                            R.layout.search_availability_cell,
                            45,
                            1
                        )
                        passThroughTouches()
                    }
                    // The quantity opener is passed along so addToCart can show the dialog when it
                    // needs it.
                    binding.tableRow.setOnClickListener {
                        fragment.addToCart(this, showQuantity)
                    }
                    binding.searchVariations.run {
                        setDividers(this)
                        // A fresh adapter is built on each bind; its recycled variation cells
                        // cancel their image loads.
                        adapter = object : BoundListAdapter<ColorVariationsCellBinding, SelectVariation>(
                            R.layout.colorvariations_cell,
                            12,
                            variations
                        ) {
                            override fun onBindingRecycled(binding: ColorVariationsCellBinding) {
                                super.onBindingRecycled(binding)
                                Glide.with(getAppContext()).clear(binding.colorImage)
                            }
                        }.apply {
                            // Only the selected variation is forwarded; the other handler
                            // arguments are ignored.
                            handler = { variation, _, _ ->
                                fragment.onVariationSelected(variation)
                            }
                        }
                    }
                    binding.resultsTextView.setOnClickListener {
                        showQuantity(it)
                    }
                    // A row's tap opens its product (or picks it in compare mode), the action button's
                    // and the menu's cart item the product's action, the More button's area its options.
                    binding.card.setOnClickListener(ClickActionListener2(this@SearchResultsAdapter, this, DispatchFunction3(this, this@SearchResultsAdapter, binding, 7), 16))
                    binding.showCartContainerbag.setOnClickListener(SearchResultClickListener2(this@SearchResultsAdapter, this, binding))
                    binding.shareButtonArea.setOnClickListener(SearchResultClickListener2(binding, this, this@SearchResultsAdapter))
                    binding.topBanner.run {
                        // A missing image or a resource id of 0 hides the badge; otherwise
                        // setImageResource returns Unit, which is not null, so the chain ends in
                        // VISIBLE.
                        visibility = calculatedMainImageBanner
                            ?.image
                            ?.drawableResId
                            ?.takeUnless { it == 0 }
                            ?.let {
                                setImageResource(it)
                            }
                            ?.let({ View.VISIBLE }) ?: run {  View.GONE }
                    }

                    // A compare pick's checkmark takes priority over the volume-price banner.
                    // Every branch sets visibility, drawable and tint, so a recycled cell never
                    // keeps the previous product's banner.
                    if (fragment.viewModel.compareProducts.contains(this)) {
                        binding.bottomBanner.run {
                            visibility = View.VISIBLE
                            setImageResource(R.drawable.checkmark_filled)
                            setImageTint(this, R.color.colorPrimary)
                        }
                    } else if (volumePriceAvailable) {
                        binding.bottomBanner.run {
                            visibility = View.VISIBLE
                            setImageResource(
                                MR.images.volumePriceIcon.drawableResId
                            )
                            imageTintList = null
                        }
                    } else {
                        binding.bottomBanner.run {
                            visibility = View.GONE
                            setImageDrawable(null)
                            imageTintList = null
                        }
                    }


                    binding.searchPromosTv.run {
                        // Reserves at most two lines: 0 promos give 0, 1 gives 1, 5 give 2.
                        minLines = minOf(promoCount,2 )

                        updatePromoText(getPromoDisplay(fragment.viewModel.promoCache))
                    }

                    binding.filterButton.run {
                        contentDescription = "Menu"
                        setOnClickListener {
                            var popup = PopupMenu(context, binding.filterButton)
                            popup.menuInflater.inflate(R.menu.searchbuttonmenu, popup.menu)
                            // An item counts as handled only when the cell has a product and the
                            // cart container had a click listener to run.
                            popup.setOnMenuItemClickListener { popupMenuResultListener(binding) == true }
                            popup.show()
                        }
                    }

                    // The Boolean result is dropped here, unlike in the popup menu.
                    binding.firstButton.setOnClickListener {popupMenuResultListener(binding)}

                    // These three buttons replay a tap on another view in the same cell, so those
                    // views' listeners decide what happens.
                    binding.frameLayout.setOnClickListener{popupWhishListListener(binding.showCartContainerbag)}

                    binding.thirdButton.setOnClickListener{popupWhishListListener(binding.shareButtonArea)}

                    binding.secondButton.setOnClickListener{popupWhishListListener(binding.sortImageView)}



                    // Applies the data binding changes now rather than on the next frame, so the
                    // cell is measured with this product's data.
                    binding.executePendingBindings()
                }
            }

            is SearchBannerContentBinding -> {
                binding.webview.run {
                    setNavigator(fragment)
                    // With no banner id, no template is loaded and the web view keeps what it had.
                    searchContent?.searchBannerId?.apply(::loadTemplate)
                }
            }
        }
    }

    private fun TextView.updatePromoText(promoDisplay: String?) {
        setPromoText(promoDisplay)
    }


    /**
     * Only product cells hold adapters and images to release; banner cells need only the base
     * cleanup.
     */
    override fun onBindingRecycled(binding: ViewDataBinding) {
        super.onBindingRecycled(binding)
        if (binding !is SearchProductsContainerBinding) return
        binding.searchResultsImagePager.adapter = null
        binding.searchVariations.adapter = null
        binding.searchAvailabilityMessage.adapter = null
        Glide.with(getAppContext()).clear(binding.sortImageView)
        binding.topBanner.setImageDrawable(null)
    }

    /**
     * Returns null when the cell has no product, otherwise the result of performClick on the cart
     * container.
     */
    private fun popupMenuResultListener(binding: SearchProductsContainerBinding) = binding.product?.let {
        binding.showCartContainerbag.performClick()
    }

   /**
    * Replays a tap on the given view.
    */
   private fun popupWhishListListener(menuview: View){
        menuview.performClick()
    }

    companion object {
        const val VIEW_TYPE_PRODUCT = 0
        private const val VIEW_TYPE_BANNER = 1

        /**
         * Opens the quantity dialog with the cart's current quantity for the item, or 0 when the
         * item has no id or the cart has no quantity for it. It passes the dialog to
         * showWhenLifecycleReady with the owning fragment and the tag "QTY".
         */
        fun showQuantityDialog(
            search: SearchProduct,
            adapter: SearchResultsAdapter,
            binding: SearchProductsContainerBinding,
            view: View
        ) = showWhenLifecycleReady(
            UpdateQuantityFragment.newInstance(
                search.itemId?.let(CartManager::getItemQuantity) ?: 0
            ), adapter.fragment, "QTY", ProductActionCallback(search, view, binding)
        )
    }
}
