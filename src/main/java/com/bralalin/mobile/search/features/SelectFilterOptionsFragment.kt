/*
 * Shows a bottom sheet for choosing values of one search filter group and reports the choice to
 * the parent fragment. The group comes from the arguments, and any earlier selection is copied
 * into the shared `filterNames` list when the view is bound. Each row tap edits that list and at
 * once posts a fragment result under `OPTIONS_KEY` holding the facet with the new names. In radio
 * mode a tap keeps a single value and closes the sheet. In checkbox mode the tapped row is redrawn
 * instead, and the apply button publishes and closes.
 */
package com.bralalin.mobile.search.features

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.SearchFilterOptionsBinding
import com.bralalin.mobile.databinding.SearchFilterOptionsContainerBinding
import com.bralalin.mobile.databinding.SearchFilterOptionsRadioContainerBinding
import com.bralalin.mobile.fragment.BralalinBoundBottomSheet
import com.bralalin.mobile.utils.getParcelableWithClass
import com.bralalin.mobile.utils.putParcelableWithClass
import com.bralalin.mobile.utils.analytics.trackEvent
import com.bralalin.mobile.view.setupRecyclerView

import core.bralalin.search.model.Facet
import core.bralalin.search.model.FacetChoice
import core.bralalin.search.model.FacetGrouping
import core.utils.isNotNullOrEmpty

@Suppress("unused")
class SelectFilterOptionsFragment : BralalinBoundBottomSheet<SearchFilterOptionsBinding>(R.layout.search_filter_options) {

    /**
     * Throws on first access if the arguments hold no grouping under this key.
     */
    private val searchSubMenu: FacetGrouping by lazy {
        requireNotNull(extras.getParcelableWithClass<FacetGrouping>("FILTER_ARRAY_TAG"))
    }
    private val facet: Facet by lazy {
        // `newInstance` accepts a null facet, so this falls back to a fresh facet built from the
        // grouping's value.
        BundleCompat.getParcelable(extras, "FACETS_ARRAY_TAG", Facet::class.java) ?: Facet(searchSubMenu.value)
    }
    /**
     * Current selection, shared by the adapter (checked state and taps) and by
     * `applyFilterOptions`.
     */
    var filterNames = arrayListOf<String>()

    private fun applyFilterOptions() {
        trackEvent(
            "Search Filter",
            filterNames.toString(),
            value = filterNames.size
        )
        // The parent registers under `OPTIONS_KEY` to receive this. The sent facet's names are
        // replaced by the current list.
        parentFragmentManager.setFragmentResult(
            OPTIONS_KEY,
            bundleOf("FACETS_ARRAY_TAG" to facet.copy(filterNames = filterNames))
        )
    }

    fun isSingleSelection() = searchSubMenu.usingRadioButtons

    override fun getBinding(view: View) = SearchFilterOptionsBinding.bind(view).apply {
        filtersTitle.text = searchSubMenu.display
        // Check the previously selected filters
        if (facet.filterNames.isNotNullOrEmpty()) {
            searchSubMenu.viableChoices.forEach {
                // The `contains` check keeps a value from being added twice if binding runs again
                // on the same fragment instance.
                if (it.value in facet.filterNames && filterNames.contains(it.value).not()) {
                    filterNames.add(it.value!!)
                }
            }
        }
        filterOptionsRv.setupRecyclerView()

        filterOptionsRv.adapter = FilterOptionsAdapter(searchSubMenu.viableChoices)
        button.setOnClickListener { onApplyClicked(this@SelectFilterOptionsFragment, it) }
    }

    class FilterViewHolder(
        itemView: RelativeLayout,
        val filterTitle: TextView,
        val filterCheckBox: CompoundButton
    ) : RecyclerView.ViewHolder(itemView)

    inner class FilterOptionsAdapter(val list: List<FacetChoice>) :
        RecyclerView.Adapter<FilterViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
            // Both layouts expose the same view ids, so one holder type serves radio and checkbox
            // rows.
            val filterOptionBinding = if (isSingleSelection())
                SearchFilterOptionsRadioContainerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).run { FilterViewHolder(root, filterTitleTv, filterCb) }
            else
                SearchFilterOptionsContainerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).run { FilterViewHolder(root, filterTitleTv, filterCb) }
            return filterOptionBinding
        }

        override fun getItemCount(): Int = list.size

        override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
            val item = list[position]
            // Checked state comes from `filterNames` rather than the recycled view, so reused rows
            // show the right state.
            holder.filterCheckBox.isChecked = item.value in filterNames
            holder.filterTitle.text = item.displayFacet
            holder.itemView.setOnClickListener {
                // Radio mode empties the list first. With ["a"], tapping "b" gives ["b"], and
                // tapping "a" again gives ["a"], so a radio tap never deselects.
                if (isSingleSelection()) {
                    filterNames.clear()
                }
                if (item.value in filterNames) {
                    filterNames.remove(item.value)
                } else {
                    filterNames.add(item.value!!)
                }
                // Publishes on every tap, not only when apply is pressed.
                applyFilterOptions()
                if (isSingleSelection()) {
                    dismiss()
                } else {
                    // Redraws only the tapped row so its box matches the updated list.
                    notifyItemChanged(holder.bindingAdapterPosition)
                }
            }
        }
    }

    companion object {
        const val OPTIONS_KEY = "options"

        /** The apply button's click (ClickDispatcher 16). */
        fun onApplyClicked(fragment: SelectFilterOptionsFragment, view: View) = with(fragment) {
            // Radio mode with nothing selected closes without publishing. Checkbox mode publishes
            // even an empty list.
            if (isSingleSelection().not() || filterNames.isEmpty().not()) {
                applyFilterOptions()
            }
            dismiss()
        }

        /**
         * The facet may be null, and the getter then builds a default from `choices`.
         */
        fun newInstance(choices: FacetGrouping, facet: Facet?) = SelectFilterOptionsFragment().apply {
            arguments = Bundle().apply {
                putParcelableWithClass("FILTER_ARRAY_TAG", choices)
                putParcelable("FACETS_ARRAY_TAG", facet)
            }
        }
    }
}
