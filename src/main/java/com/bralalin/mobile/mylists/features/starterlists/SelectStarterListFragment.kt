/*
 * Lists the starter lists held by the parent-scoped StarterListViewModel under a category spinner.
 * Building the binding starts observing the view model's lists. Each non-empty load fills the
 * spinner with the categories and installs a fresh adapter. That adapter's filter runs filterLists
 * over a copy of the loaded lists, and its click handler opens StarterListFragment with the list's
 * id under "pslit". Picking a spinner entry sends that entry's text through the current adapter's
 * filter.
 */
package com.bralalin.mobile.mylists.features.starterlists

import android.view.View
import android.widget.AdapterView
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.StarterListCellBinding
import com.bralalin.mobile.databinding.StarterListsBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.AdapterFilter
import com.bralalin.mobile.view.BottomlessDividerItemDecoration
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.applyItemDecoration
import com.bralalin.mobile.view.setSpinnerItems
import core.bralalin.list.model.StarterList
import core.bralalin.list.model.getCategories
import core.utils.getAppContext

class SelectStarterListFragment : BralalinBoundFragment<StarterListsBinding>(R.layout.starter_lists) {
    /**
     * Resolved on first use from the parent scope, so StarterListFragment, which asks the parent
     * for the same class, sees the same loaded lists.
     */
    val viewModel: StarterListViewModel by lazy { createViewModel() }

    fun createViewModel() = parentViewModel(StarterListViewModel::class.java)

    override val title: CharSequence get() = "Project Starter Lists"

    override fun getBinding(view: View): StarterListsBinding {
        val binding = StarterListsBinding.bind(view)
        // The observer and spinner listener are wired before the binding is handed back, so the
        // first load finds them in place.
        onBindingCreated(binding)
        return binding
    }

    fun onBindingCreated(binding: StarterListsBinding) {
        with(binding.starterListview) { applyItemDecoration(BottomlessDividerItemDecoration(getAppContext())) }
        with(binding) {
            // Tied to the view binding's lifecycle, so a rebuilt view gets its own observer and
            // adapter.
            viewModel.starterLists.observe(viewbindingLifecycleOwner) {
                onStarterListsLoaded(binding, this@SelectStarterListFragment, it)
            }
            categorySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // Until a non-empty load has installed an adapter this is null, and selecting
                    // a category does nothing.
                    val adapt = starterListview.adapter as BoundListAdapter<*, *>?
                    adapt?.filter?.filter(parent.getItemAtPosition(position).toString())
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    internal fun onStarterListsLoaded(binding: StarterListsBinding, fragment: SelectStarterListFragment, starterLists: List<StarterList>?) {
        // A null or empty load leaves the spinner and any earlier adapter untouched.
        if (!starterLists.isNullOrEmpty()) {
            binding.categorySpinner.setSpinnerItems(starterLists.getCategories(), 0)
            val adapter: BoundListAdapter<StarterListCellBinding, StarterList> =
                object : BoundListAdapter<StarterListCellBinding, StarterList>(R.layout.starter_list_cell, BR.starterList, starterLists) {
                    override fun onBindingRecycled(binding: StarterListCellBinding) {
                        super.onBindingRecycled(binding)
                        // Clearing the Glide request on recycle stops a reused cell from showing
                        // the previous list's image.
                        Glide.with(getAppContext()).clear(binding.imageView)
                    }
                }
            binding.starterListview.adapter = adapter
            // The filter keeps its own copy of the loaded lists as the source, so each filter pass
            // starts from the full set rather than the last filtered result.
            adapter.filter = AdapterFilter(starterLists.toList(), ::filterLists, adapter)
            adapter.clickHandler = fun(starterList: StarterList, _: Int, binding: StarterListCellBinding) {
                onStarterListClicked(fragment, starterList, binding)
            }
        }
    }

    private fun onStarterListClicked(fragment: SelectStarterListFragment, starterList: StarterList, binding: StarterListCellBinding) {
        val pslit = starterList.id
        // "pslit" is the key StarterListFragment reads its id from.
        fragment.startFragment(StarterListFragment::class.java to bundleOf("pslit" to pslit), null)
    }

    companion object {
        @JvmStatic
        fun filterLists(text: CharSequence, starterLists: List<StarterList>): List<StarterList> {
            // "All Categories" returns the input list itself. Any other text keeps only exact
            // category-name matches: "Kitchen" keeps lists whose categoryName is "Kitchen", and an
            // unknown name yields an empty list.
            return if ("All Categories" == text.toString()) starterLists
            else {
                val filteredList = ArrayList<StarterList>()
                starterLists.forEach { if (text.toString() == it.categoryName) filteredList.add(it) }
                filteredList
            }

        }
    }
}
