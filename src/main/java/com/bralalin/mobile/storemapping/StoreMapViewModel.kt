package com.bralalin.mobile.storemapping

import androidx.lifecycle.MutableLiveData
import com.melverix.MelveRixViewModel
import core.bralalin.products.model.ProductActionable
import core.bralalin.storemapping.model.StoreLocation

class StoreMapViewModel : MelveRixViewModel() {
    /**
     * Must be assigned before it is read; earlier access throws.
     */
    lateinit var storeMaps: MutableLiveData<StoreLocation>
    val storeLocationsLive = MutableLiveData<StoreLocation>()
    /** The product whose places the map shows, as the store map layout shows it (SKU, title, image, stock). */
    val searchProductActionable = MutableLiveData<ProductActionable>()
    companion object
}
