package com.melverix

import androidx.lifecycle.MutableLiveData
import core.utils.Pageable
import unnamed.SwitchedSupplier

/**
 * Holds the accumulated pages. moreToLoad tells whether another loadPage call can fetch further
 * data.
 */
interface PageableViewModel<K, out T : Pageable<K>> {
    val pageLiveData: MutableLiveData<out T?>
    val moreToLoad: Boolean
    fun loadPage(callback: SwitchedSupplier)
}
