package com.bralalin.mobile.rayslist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melverix.MelveRixViewModel
import core.bralalin.rayslist.BargainDetailsService
import core.bralalin.rayslist.model.BargainItem
import core.bralalin.store.model.StoreDetails

class BargainItemViewModel : MelveRixViewModel() {
    val item = MutableLiveData<BargainItem>()
    /**
     * Created on first access, so the item's store details (looked up for each item by
     * BargainLiveDataFactory) exist only once something reads them.
     */
    @Suppress("UNCHECKED_CAST")
    val storeDetails = lazy {
        BargainLiveDataFactory(this).invoke() as LiveData<StoreDetails?>
    }

    fun setBargainItem(item: BargainItem) {
        this.item.value = item
        // The passed item is shown at once, then replaced by the fresh copy the request returns.
        requestItem(item.bargainItemId)
    }

    fun requestItem(id: String) = requestWithHandler(BargainDetailsService.GetBargainItem(id)) { item.value = it }

    companion object
}
