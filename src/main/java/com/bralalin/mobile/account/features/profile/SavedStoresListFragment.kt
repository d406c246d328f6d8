/*
 * Builds its list once in getBinding, from StoreManager.currentStore read at that moment, so the
 * list has one row or none. A store set afterwards shows only after the view is bound again.
 */
package com.bralalin.mobile.account.features.profile

import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ListStoreAndDistanceBinding
import com.bralalin.mobile.databinding.RecyclerviewLayoutBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.store.features.details.StoreDetailsFragment
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.attachLayoutManager
import core.bralalin.store.StoreManager
import core.bralalin.store.model.StoreDetails

/**
 * The account's saved places: the store the app holds as the guest's store
 * ([StoreManager.currentStore]); a row opens that store's details. Empty while no store is set.
 */
class SavedStoresListFragment : BralalinBoundFragment<RecyclerviewLayoutBinding>(R.layout.recyclerview_layout) {
    override val title: CharSequence get() = getString(R.string.account_saved_places_view_prompt)

    override fun getBinding(view: View): RecyclerviewLayoutBinding {
        val binding = RecyclerviewLayoutBinding.bind(view)
        binding.recyclerView.attachLayoutManager(DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL))
        // listOfNotNull turns a null store into an empty list rather than a row holding null, so
        // bindItem never receives null.
        binding.recyclerView.adapter = object : BoundListAdapter<ListStoreAndDistanceBinding, StoreDetails>(
            R.layout.list_store_and_distance, BR.avec, listOfNotNull(StoreManager.currentStore)
        ) {
            override fun bindItem(binding: ListStoreAndDistanceBinding, item: StoreDetails) {
                // The base bindItem runs first. The tap listener is then set again on each bind,
                // so a reused row opens the store it now shows.
                super.bindItem(binding, item)
                binding.root.setOnClickListener { startFragment(StoreDetailsFragment.newInstance(item)) }
            }
        }
        return binding
    }
}
