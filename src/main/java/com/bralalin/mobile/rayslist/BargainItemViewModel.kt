package com.bralalin.mobile.rayslist

import androidx.lifecycle.MutableLiveData
import com.melverix.MelveRixViewModel
import core.bralalin.rayslist.BargainDetailsService
import core.bralalin.rayslist.model.BargainItem
import core.bralalin.store.model.StoreDetails

class BargainItemViewModel : MelveRixViewModel() {
    val item = MutableLiveData<BargainItem>()
    /**
     * Created on first access, so the saved-state store details exist only once something reads
     * them.
     */
    val storeDetails = lazy {
        savedStateLiveData<StoreDetails, StoreDetailsLiveData>(StoreDetailsLiveData.KEY, StoreDetailsLiveData::class)
    }

    fun setBargainItem(item: BargainItem) {
        this.item.value = item
        // The passed item is shown at once, then replaced by the fresh copy the request returns.
        requestItem(item.bargainItemId)
    }

    fun requestItem(id: String) = requestWithHandler(BargainDetailsService.GetBargainItem(id)) { item.value = it }

    companion object
}
