/*
 * Binds a list of StoreDetails into cells with a bold name, a street address and a city line, each
 * address line with its accessible description. A long press on any cell asks the hosting
 * SelectAuthorizedStoresActivity to show that store's detail, passing the numbers of all listed
 * stores.
 */
package com.bralalin.mobile.wallet.features.authpurchaser

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralalin.mobile.databinding.SelectedAuthorizedStoreCellBinding
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.melverix.MelveRixActivity
import core.bralalin.store.model.StoreDetails
import unnamed.DeferredViewProvider
import unnamed.IndexProvider

class SelectAuthorizedStoreAdapter(context: SelectAuthorizedStoresActivity, var stores: List<StoreDetails>) :
    SimpleBoundAdapter<SelectedAuthorizedStoreCellBinding>() {
    /**
     * The constructor takes the stores activity specifically, so the cast in the long-press
     * listener holds for every adapter built here.
     */
    val context: MelveRixActivity = context

    override fun getItemCount(): Int = stores.size

    override fun bindItem(binding: SelectedAuthorizedStoreCellBinding, position: Int, adapterPosition: IndexProvider) {
        val store = stores[position]
        with(binding) {
            with(storeName) {
                text = store.name
                typeface = Typeface.DEFAULT_BOLD
            }
            with(storeAddress) {
                text = store.address?.displayStreetAddress
                contentDescription = store.address?.accessibleStreetAddress
            }
            with(storeCityStateZip) {
                text = store.address?.cityStateZip
                contentDescription = store.address?.accessibleCityStateZip
            }
            // Store numbers are converted with toInt to match getStoreNumbers, and the listener
            // returns showStoreDetail's result as the long-click result.
            root.setOnLongClickListener { (context as SelectAuthorizedStoresActivity).showStoreDetail(store.number.toInt(), getStoreNumbers()) }
        }
    }

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): SelectedAuthorizedStoreCellBinding =
        SelectedAuthorizedStoreCellBinding.inflate(inflater, parent, false)

    /**
     * Builds a new list on each call, in the same order as stores.
     */
    fun getStoreNumbers(): ArrayList<Int> {
        return ArrayList<Int>().apply {
            stores.forEach {
                add(it.number.toInt())
            }
        }
    }
}
