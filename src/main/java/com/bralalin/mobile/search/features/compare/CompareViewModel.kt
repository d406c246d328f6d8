/*
 * Keeps compare state across view recreation. `CompareFragment` creates the LiveData once and sets
 * `products` alongside it.
 */
package com.bralalin.mobile.search.features.compare

import com.melverix.MelveRixViewModel
import com.melverix.livedata.NonOptionalLiveData

import core.bralalin.compare.model.CompareProducts

class CompareViewModel : MelveRixViewModel() {
    var productsLiveData: NonOptionalLiveData<CompareProducts>? = null
    lateinit var products: List<*>
}
