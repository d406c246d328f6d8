/*
 * Shows the current store's flyers as a list grouped under section headers, and asks the user to
 * pick a store first when none is set. onCreate has the view model load the flyers, and getBinding
 * observes its list, building a fresh adapter on each emission. With no store, a dialog launches
 * the store selector instead. A store-change observer later loads and observes the flyers once a
 * store exists and no adapter has been set. The adapter reads the group list through a flat index:
 * a pair with a header title in first is a header row, and one with a flyer in second is a flyer
 * row; tapping a flyer opens VerticalWeeklyAdFragment.
 */
package com.bralalin.mobile.weeklyads

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.FlyerGroupHeaderBinding
import com.bralalin.mobile.databinding.FlyerListItemBinding
import com.bralalin.mobile.databinding.RecyclerviewLayoutBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.fragment.ModalFragmentActivity
import com.bralalin.mobile.store.features.locator.SelectStoreFragment
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.setUp
import core.bralalin.store.StoreManager
import core.bralalin.weeklyads.model.AdListInformation
import core.utils.getAppContext
import core.utils.getFlatElement
import core.utils.livedata.observeFlow
import core.utils.totalSize
import unnamed.AdapterPosition

class WeeklyAdListFragment : BralalinBoundFragment<RecyclerviewLayoutBinding>(R.layout.recyclerview_layout) {
    /**
     * Cancelling the store selector also leaves this screen. The callback is paired with
     * ModalFragmentActivity, and createLocatorDialog passes the pair to launchForResult.
     */
    val selectStoreResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_CANCELED) {
            back()
        }
    } to ModalFragmentActivity::class.java

    override val title get() = "Weekly Flyer"
    val viewModel: WeeklyAdListViewModel get() = viewModelProvider[WeeklyAdListViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no current store, loadFlyers returns without assigning the lateinit weeklyAdList,
        // so nothing may read it until a store exists.
        viewModel.loadFlyers(extras)
    }

    override fun getBinding(view: View): RecyclerviewLayoutBinding = RecyclerviewLayoutBinding.bind(view).apply {
        recyclerView.setUp()

        // Observing only when a store exists avoids touching weeklyAdList while it is still
        // unassigned.
        if (StoreManager.getCurrentStore() == null) createLocatorDialog() else
            viewModel.weeklyAdList.observe(viewbindingLifecycleOwner) { displayAdList(it.orEmpty()) }

        // If a store appears while no adapter is set, this loads and observes the list. If the
        // store changes while a list is already shown, the existing adapter blocks a reload.
        StoreManager.currentStoreChanges().observeFlow(viewbindingLifecycleOwner) {
            if (StoreManager.hasStore()) {
                if (binding?.recyclerView?.adapter == null) {
                    viewModel.loadFlyers(extras)
                    viewModel.weeklyAdList.observe(viewbindingLifecycleOwner) { list -> displayAdList(list.orEmpty()) }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Dropping the adapter releases its rows and flyer list before the view is destroyed.
        binding?.recyclerView?.adapter = null
        super.onDestroyView()
    }

    private fun displayAdList(flyersToShow: List<AdListInformation>) {
        // Each emission replaces the whole adapter rather than updating it, and an emission is
        // skipped once the binding is gone.
        binding?.let { it.recyclerView.adapter = AdListAdapter(flyersToShow) }
    }

    /**
     * With weekly, online and pro flyers, the rows are the current-ad header with two flyers, then
     * the booklet header with one; the empty catalog group is dropped.
     */
    inner class AdListAdapter(flyerList: List<AdListInformation>) : SimpleBoundAdapter<ViewBinding>() {
        // Flyer groups keyed by their header title; groups without flyers are left out
        private val items: ArrayList<Pair<String, List<AdListInformation>>> = listOf(
            getString(R.string.current_ad) to flyerList.filter { it.flyerType == WEEKLY_TYPE || it.flyerType == ONLINE_TYPE },
            getString(R.string.considerations_booklet) to flyerList.filter { it.flyerType == PRO_TYPE },
            getString(R.string.catalog) to flyerList.filter { it.flyerType == CATALOG_TYPE }
        ).filterTo(ArrayList()) { it.second.isNotEmpty() }


        override fun onBindingRecycled(binding: ViewBinding) {
            super.onBindingRecycled(binding)
            // Clears the thumbnail load of a reused flyer row so it cannot show the previous
            // flyer's image.
            if (binding is FlyerListItemBinding) Glide.with(getAppContext()).clear(binding.thumbnailImageView)
        }

        /**
         * The viewType comes from getItemViewType, so header rows get the header layout and all
         * others the flyer layout.
         */
        override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
            if (viewType == TYPE_HEADER) FlyerGroupHeaderBinding.inflate(inflater, parent, false)
            else FlyerListItemBinding.inflate(inflater, parent, false)

        override fun bindItem(binding: ViewBinding, position: Int, adapterPosition: AdapterPosition) {
            val curItem = items.getFlatElement(position)
            // A non-null second marks a flyer row; otherwise first holds the header title. The
            // cast returns early if second holds anything else.
            if (curItem.second != null) {
                val textItem = curItem.second as? AdListInformation ?: return
                (binding as FlyerListItemBinding).run {
                    titleTextView.text = textItem.displayName
                    descriptionTextView.text = textItem.flyerActiveDateRange
                    Glide.with(this@WeeklyAdListFragment).load(textItem.thumbnailImageUrl)
                        .transform(TopCropTransformation()).into(thumbnailImageView)
                    // Passing a null page opens the flyer without a chosen page.
                    root.setOnClickListener(singleClick(null, textItem))
                }
            } else (binding as FlyerGroupHeaderBinding).headerText.text = curItem.first as String?
        }

        override fun getItemCount(): Int = items.totalSize()

        /**
         * This test on first must agree with bindItem's test on second, because bindItem casts the
         * binding by it.
         */
        override fun getItemViewType(index: Int): Int = if (items.getFlatElement(index).first != null) TYPE_HEADER else TYPE_FLYER
    }
    /** A tap on a flyer opens its pages, at [page] when one is given. */
    private fun singleClick(page: String?, flyer: AdListInformation) = View.OnClickListener {
        // Both values go into the arguments under WEEKLY_AD and PAGE_NUMBER, and PAGE_NUMBER may
        // be null.
        startPresenter(VerticalWeeklyAdFragment::class.java, bundleOf("WEEKLY_AD" to flyer, "PAGE_NUMBER" to page))
    }

    private fun createLocatorDialog() {
        makeDialog(R.string.store_required_location_message, R.string.store_required_location_title).apply {
            setPositiveWithCancel(R.string.search_for_stores)
            show {
                // The positive button opens the store selector, and any other button leaves the
                // screen. A chosen store then reaches the list through the store-change observer.
                if (it == DialogInterface.BUTTON_POSITIVE) launchForResult(selectStoreResult, SelectStoreFragment::class.java) { }
                else back()
            }
        }
    }

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_FLYER = 1
        /**
         * Extras key under which a caller can hand over a ready flyer list, which
         * WeeklyAdListViewModel reads.
         */
        const val FLYER_LIST_KEY = "FLYER_LIST"
        const val WEEKLY_TYPE = "weekly"
        const val ONLINE_TYPE = "online"
        /**
         * Types are matched exactly, so a flyer whose type is none of these four lands in no group
         * and is never shown.
         */
        const val CATALOG_TYPE = "catalog1"
        const val PRO_TYPE = "pro"
    }
}
