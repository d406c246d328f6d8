package com.melverix

import androidx.lifecycle.MutableLiveData
import core.utils.Pageable
import core.utils.http.Callback
import core.utils.http.Request

/**
 * Holds the accumulated pages. moreToLoad tells whether another loadNextPage call can fetch further
 * data.
 */
interface PageableViewModel<K, out T : Pageable<K>> {
    val pageLiveData: MutableLiveData<out T?>
    val moreToLoad: Boolean

    /** Loads the page after the ones held; completion runs once it has arrived. */
    fun loadNextPage(completion: () -> Unit)

    /**
     * Sends one page's request through this view model's queue. Page 1, or any page while none is held, replaces
     * the held pages; a later page is added to them. handler gets the pages held, or null when the request failed.
     */
    @Suppress("UNCHECKED_CAST")
    fun makePagedRequest(request: Request<out Pageable<K>>, page: Int = 0, handler: (Pageable<K>?) -> Any?) {
        val pages = pageLiveData as MutableLiveData<Pageable<K>?>
        (this as MelveRixViewModel).sendRequest(request as Request<Pageable<K>>, object : Callback<Pageable<K>> {
            override fun handleResponse(response: Pageable<K>) {
                val held = pages.value
                if (page == 1 || held == null) pages.value = response
                else {
                    held += response
                    pages.value = held
                }
                handler(pages.value)
            }

            override fun onFail(e: Throwable): Boolean {
                handler(null)
                return false
            }

            override fun onCancel() = false
        })
    }
}
