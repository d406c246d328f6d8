package com.bralalin.mobile

import android.location.Location
import android.net.Uri
import core.bralalin.store.model.StoreDetails
import core.bralalin.sweepstakes.InStoreModeManager

/**
 * The store the user is inside, found from the device's location among the stores that the last
 * store lookup kept ([InStoreModeManager]). The launcher refreshes it at start, on each return and
 * with each link it opens.
 */
object StoreMapManager {
    /** The store the user was last found inside; null when outside every known store. */
    var currentStore: StoreDetails? = null
        private set

    /** The link last opened while inside [currentStore]. */
    var storeUri: Uri? = null
        private set

    fun updateStore(location: Location) {
        currentStore = InStoreModeManager.findStoreAt(location.latitude, location.longitude)
    }

    fun associateUriWithStore(uri: Uri, location: Location) {
        updateStore(location)
        storeUri = uri.takeIf { currentStore != null }
    }
}
