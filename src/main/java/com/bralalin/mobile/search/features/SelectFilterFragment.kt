/*
 * Lets the user narrow and sort the results held by the parent search fragment's view model, shown
 * as a bottom sheet. On binding it copies the view model's facet groups, facets and active sort.
 * Each sort change, clear, or facet edit then reruns a page-1 request, and the response replaces
 * the facet groups and refreshes the list and the apply button's count label. Apply passes the
 * last response, the sort and the non-empty facets to the view model in a Bundle and dismisses the
 * sheet.
 */
package com.bralalin.mobile.search.features

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import com.github.razir.progressbutton.ProgressButtonUtils
import com.github.razir.progressbutton.ProgressParams
import com.github.razir.progressbutton.isProgressActive
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.SearchDisplayFilterCellBinding
import com.bralalin.mobile.databinding.SearchFilterListBinding
import com.bralalin.mobile.fragment.BralalinBoundBottomSheet
import com.bralalin.mobile.utils.analytics.trackEvent
import com.bralalin.mobile.utils.putParcelableWithClass
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.setOptionalText
import com.bralalin.mobile.view.setupRecyclerView
import com.melverix.sendRequestFn
import com.melverix.showWhenLifecycleReady
import core.bralalin.MR
import core.bralalin.search.model.Facet
import core.bralalin.search.model.FacetGrouping
import core.bralalin.search.model.SearchResults
import core.bralalin.search.model.SearchSort
import core.bralalin.search.model.SearchSubMenu
import core.utils.getAppContext
import core.utils.toArrayListOrEmpty
import dev.icerock.moko.resources.format
import unnamed.IndexProvider
import unnamed.SelectFilterCallback

class SelectFilterFragment : BralalinBoundBottomSheet<SearchFilterListBinding>(R.layout.search_filter_list) {

    private var adapter: FilterAdapter? = null
    /**
     * A new list built from the view model's facets at binding, so adding or clearing entries here
     * leaves the view model's own list unchanged until apply restores it.
     */
    var facets = mutableListOf<Facet>()
    private var searchSubMenus = listOf<FacetGrouping>()
    /**
     * Last filter response; it stays null until a request started from this sheet returns.
     */
    private var response: SearchResults? = null
    /**
     * The cast throws unless the parent fragment is a SearchBaseFragment, so this sheet must be
     * shown as that fragment's child.
     */
    private val viewModel: SearchBaseViewModel<*> by lazy {
        (parentFragment as SearchBaseFragment<*>).viewModel
    }
    /**
     * Assigned in getBinding; sort, getSortArray callers and runFilterRequest read it, so they
     * must not run before binding.
     */
    private lateinit var sortByType: SearchSort

    override fun getBinding(view: View): SearchFilterListBinding {
        val binding = SearchFilterListBinding.bind(view).apply {
            applyBtn.setOnClickListener { onApplyClick(this@SelectFilterFragment, this, it) }
            clearBtn.setOnClickListener { removeAllFilters() }
            searchSubMenus = viewModel.resultsLiveData.value?.viableFacetGroups ?: emptyList()
            facets = viewModel.facets.toMutableList()
            // An active sort that maps to no SearchSort falls back to the first option of the list
            // that fits the current results.
            sortByType = SearchSort.getSortByType(viewModel.activeSort) ?: getSortArray()[0]
            sortByOptions.text = sortByType.displayName
            sortBtn.setOnClickListener { sort(it) }
            initializeFilterList(this)
        }
        return binding
    }

    private fun applyFilterFacets(binding: SearchFilterListBinding) {
        with(binding) {
            // While the apply button shows progress a request is in flight, so the click is
            // ignored rather than applying a stale response.
            if (!applyBtn.isProgressActive()) {
                // With no response yet, or one with zero objects, the sheet just closes and the
                // view model keeps its previous results, sort and facets.
                if (response != null && response?.objectCount!! > 0)
                    viewModel.restoreFromBundle(Bundle().apply {
                        putParcelableWithClass("SEARCH_RESPONSE_TAG", response)
                        putString("SEARCH_SORT_TAG", sortByType.sortType)
                        putParcelableArrayList(
                            "SEARCH_FACETS_TAG",
                            facets.filter { it.filterNames.isNotEmpty() }.toArrayListOrEmpty()
                        )
                    })
                dismiss()
            }
        }
    }

    fun runFilterRequest() {
        binding?.applyBtn?.let {
            ProgressButtonUtils.showProgress(it, ProgressParams().apply {
                progressColor = Color.WHITE
            })
        }
        // Always asks for page 1, since a new sort or facet set starts the results over; the
        // callback feeds the response to updateFilterOptions only while the view is still bound.
        sendRequestFn(viewModel.buildRequest(1, viewModel.isFilterApplied, sortByType.sortType, facets), presenter) {
            binding?.run { updateFilterOptions(it, this) }
        }
    }

    private fun sort(it: View) {
        PopupMenu(requireContext(), it).apply {
            getSortArray().forEach { sortOption ->
                menu.add(sortOption.displayName)
            }
            setOnMenuItemClickListener { item ->
                var newSlctdSortOption = SearchSort.getSortByDisplayName(item.title.toString())
                if (newSlctdSortOption == null) {
                    newSlctdSortOption = getSortArray()[0]
                }
                // Picking the already active sort returns false and sends no request.
                if (newSlctdSortOption != sortByType) {
                    sortByType = newSlctdSortOption
                    runFilterRequest()
                    trackEvent("Search Sort", newSlctdSortOption.sortType)
                    return@setOnMenuItemClickListener true
                }
                false
            }
            show()
        }
    }

    private fun getSortArray(): List<SearchSort> =
        viewModel.resultsLiveData.value?.let {
            // Rays lists have their own sort options; before any results exist the regular search
            // options are used.
            if (it.isRaysList) SearchSort.getRaysListSortOptions() else SearchSort.getSearchSortOptions()
        } ?: SearchSort.getSearchSortOptions()

    private fun removeAllFilters() {
        // With no facets there is nothing to clear, so no request is sent.
        if (facets.isNotEmpty()) {
            facets.clear()
            runFilterRequest()
        }
    }

    private fun updateFilterOptions(response: SearchResults, binding: SearchFilterListBinding) {
        this.response = response
        binding.run {
            sortByOptions.text = sortByType.displayName
            searchSubMenus = response.viableFacetGroups
            initializeFilterList(this)
        }
    }

    private fun initializeFilterList(binding: SearchFilterListBinding) {
        // The adapter is created once; later calls only notify it, since it reads searchSubMenus
        // and facets directly.
        if (adapter == null) {
            adapter = FilterAdapter()
            binding.filterLv.setupRecyclerView()
            binding.filterLv.adapter = adapter
        }
        binding.filterLv.adapter?.notifyDataSetChanged()
        binding.clearBtn.visibility =
            if (facets.any { it.filterNames.isNotEmpty() }) View.VISIBLE else View.GONE
        // The count needs both facets and a response: with no facets the label reads "All" even if
        // the last response held, say, 40 objects.
        val itemCount =
            if (facets.isNotEmpty() && response != null) response?.objectCount ?: 0 else 0
        // Counts above 999 are shown as "999+"
        val text = when (itemCount) {
            0 -> MR.plurals.filter_results.format(itemCount, "All")
            in 1..999 -> MR.plurals.filter_results.format(itemCount, itemCount)
            else -> MR.plurals.filter_results.format(itemCount, "999+")
        }.toString(getAppContext())
        // Ends the progress started in runFilterRequest and puts the count label on the button; on
        // first binding it just sets the label.
        ProgressButtonUtils.hideProgress(binding.applyBtn, text)
    }

    inner class FilterAdapter :
        SimpleBoundAdapter<SearchDisplayFilterCellBinding>() {
        override fun createBinding(
            viewType: Int,
            inflater: LayoutInflater,
            parent: ViewGroup
        ) = SearchDisplayFilterCellBinding.inflate(inflater, parent, false)

        /**
         * One row per facet group, not per facet; groups without a chosen facet still appear.
         */
        override fun getItemCount(): Int = searchSubMenus.size

        override fun bindItem(
            binding: SearchDisplayFilterCellBinding,
            position: Int,
            adapterPosition: IndexProvider
        ) {
            val filterId: FacetGrouping = searchSubMenus[position]
            // A group's facet is matched by facetName against the group's value; no match leaves
            // the options text unset through setOptionalText.
            val facet = facets.firstOrNull { it.facetName == filterId.value }
            binding.subMenuType.text = filterId.display
            binding.filterOptions.setOptionalText(
                facet?.let {
                    SearchSubMenu.getFacetDisplayNames(filterId, it).joinToString(", ")
                }
            )
            // The facet is captured at bind time; after a response refreshes the list, rows rebind
            // with the current facets.
            binding.root.setOnClickListener {
                openFacet(filterId, facet)
            }
        }

        private fun openFacet(
            filterId: FacetGrouping,
            facet: Facet?
        ) {
            // The group's options open in their own sheet over this one with the group's current
            // facet (possibly null); the chosen options come back under "options" to
            // SelectFilterCallback, which runs the filter request again here.
            showWhenLifecycleReady(
                SelectFilterOptionsFragment.newInstance(filterId, facet),
                this@SelectFilterFragment,
                SelectFilterOptionsFragment.OPTIONS_KEY,
                SelectFilterCallback(this@SelectFilterFragment, 0)
            )
        }
    }

    companion object {
        const val FACET_TAG = "FACETS_ARRAY_TAG"

        /** The apply button's click (ClickRouter 22). */
        fun onApplyClick(fragment: SelectFilterFragment, binding: SearchFilterListBinding, view: View?) =
            fragment.applyFilterFacets(binding)
    }

}
