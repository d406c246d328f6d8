/*
 * Hands callback the pages held after this response: page 1, or any page while none is held,
 * passes the response itself, and a later page is appended in place to the held pages, which are
 * then passed. Cancel and failure both pass null and return false.
 */
package com.melverix

import core.utils.Pageable
import core.utils.http.Callback

class PagedRequestCallback<K, T : Pageable<K>>(
    val viewModel: PageableViewModel<K, T>,
    val page: Int,
    val callback: (T?) -> Unit
) : Callback<T> {
    override fun handleResponse(response: T) {
        val pageData = viewModel.pageLiveData.value
        if (pageData == null || page == 1) {
            callback(response)
        } else {
            with(pageData) {
                this += response
                callback(this)
            }
        }
    }

    override fun onCancel(): Boolean {
        callback(null)
        return false
    }

    override fun onFail(cause: Throwable): Boolean {
        super.onFail(cause)
        callback(null)
        return false
    }
}
