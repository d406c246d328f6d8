/*
 * Pairs one Request with its Callback and ties them to a MelveRixViewModel. enqueue records the
 * view model, counts the request, starts RequestService and routes the response to
 * onResponseReceived. cancel asks that view model to drop this service, then returns the handler's
 * answer.
 */
package com.melverix.service

import com.melverix.RequestService
import com.melverix.MelveRixViewModel
import com.melverix.livedata.NonOptionalLiveData
import core.utils.http.Callback
import core.utils.http.Request

class RestService<T : Any>(val request: Request<T>, val handler: Callback<T>) {
    var viewModel: MelveRixViewModel? = null
        private set

    open fun cancel(): Boolean {
        val viewModel  = viewModel
        if (viewModel != null) {
            viewModel.cancelRequest(this)
        }

        return handler.onCancel() ?: false
    }

    open fun enqueue(viewModel: MelveRixViewModel) {
        this.viewModel = viewModel

        val requesting: NonOptionalLiveData<Boolean> = viewModel.requesting
        // For example, when the counter goes from 0 to 1, requesting is set to true. It is written
        // only when it changes.
        val isRequesting = (viewModel.requestCounter.incrementAndGet() > 0)
        if (isRequesting != requesting.value) {
            requesting.value = isRequesting
        }

        val requestService: RequestService = RequestService
        requestService.beginRequest()
        // Register the response handler on the request
        request.uponResponse { response -> viewModel.onResponseReceived(this, response) }
    }
}
