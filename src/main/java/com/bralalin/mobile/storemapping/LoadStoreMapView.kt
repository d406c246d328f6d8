package com.bralalin.mobile.storemapping

import core.bralalin.storemapping.model.StoreMap
import kotlinx.coroutines.CoroutineScope

// Coroutine body that loads the given floor map into this holder.
fun StoreMapActivity.StoreMapViewHolder.loadStoreMapView(map: StoreMap): suspend CoroutineScope.() -> Unit = {
    loadView(map)
}
