/*
 * A checklist of stores with a leading select-all switch, keeping the chosen stores in
 * selectedStores for the caller to read. Initial picks come from storeNumbers, matched against
 * each store's number as an Int. Every tap changes the set and rebinds all rows, so the switch and
 * the store rows stay in step.
 */
package com.bralalin.mobile.wallet.features.authpurchaser

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bralalin.mobile.databinding.AuthorizedStoreCheckboxViewBinding
import com.bralalin.mobile.databinding.ListAuthorizedStoresBinding
import com.bralalin.mobile.view.SimpleBoundAdapter
import core.bralalin.store.model.StoreDetails
import unnamed.IndexProvider

class AuthorizedStoreAdapter(
    val stores: List<StoreDetails>,
    storeNumbers: ArrayList<Int>?,
) : SimpleBoundAdapter<ViewBinding>() {

    // position 0 holds the "select all" switch, stores follow it
    override fun getItemCount(): Int = stores.size + 1

    /**
     * A HashSet, so membership depends on StoreDetails equality and hashing.
     */
    val selectedStores: HashSet<StoreDetails> = HashSet()

    init {
        if (storeNumbers != null) {
            for (store in stores) {
                // For example, storeNumbers [12, 40] preselects the stores whose numbers convert
                // to 12 or 40.
                if (storeNumbers.contains(store.number.toInt())) {
                    selectedStores.add(store)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // The switch row gets type 1 and stores get type 0; createBinding maps these back to
            // layouts.
            0 -> 1
            else -> 0
        }
    }

    override fun bindItem(binding: ViewBinding, position: Int, adapterPosition: IndexProvider) {
        when (binding) {
            is AuthorizedStoreCheckboxViewBinding -> {
                binding.root.apply {
                    // Checked only when every store is selected; with no stores both sizes are 0,
                    // so it shows checked.
                    isChecked = stores.size == selectedStores.size
                    setOnClickListener {
                        // isChecked is read as it stands when the listener runs: checked selects
                        // every store, unchecked clears the set.
                        if (isChecked) selectedStores.addAll(stores) else selectedStores.clear()
                        notifyDataSetChanged()
                    }
                }
            }

            is ListAuthorizedStoresBinding -> {
                // Minus one skips the switch row at position 0.
                val store = stores[position - 1]
                binding.root.apply {
                    text = store.fullAddress(true)
                    contentDescription = store.accessibleFullAddress(true)
                    isChecked = selectedStores.contains(store)
                    setOnClickListener {
                        // remove returns false when the store was absent, so each tap toggles
                        // membership.
                        if (!selectedStores.remove(store)) {
                            selectedStores.add(store)
                        }
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        // Type 0 inflates a store row; any other type inflates the switch.
        if (viewType == 0) {
            return ListAuthorizedStoresBinding.inflate(inflater, parent, false)
        }
        return AuthorizedStoreCheckboxViewBinding.inflate(inflater, parent, false)
    }

    companion object
}
