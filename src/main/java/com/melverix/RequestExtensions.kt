@file:JvmName("RequestServiceKt")

package com.melverix

import core.utils.http.Callback
import core.utils.http.Request

/**
 * Starts this request.  The request counts as running until its response is passed
 * to [callback].
 */
@JvmName("runRequest")
fun Request.sendRequest(
        navigator: Navigator,
        callback: Callback
) = sendRequestDeferred({ navigator }, callback)

@JvmName("runRequestFn")
fun Request.sendRequestFn(
        navigator: Navigator,
        callback: (Any?) -> Unit
) = sendRequestDeferredFn({ navigator }, callback)

/**
 * navigatorGetter runs only when the response arrives. It yields the navigator current at that
 * time, which may be null.
 */
@JvmName("runRequestDeferred")
fun Request.sendRequestDeferred(
        navigatorGetter: () -> Navigator?,
        callback: Callback
) {
    RequestService.beginRequest()
    // The count drops before the callback runs, so the progress state clears even if the callback
    // throws.
    uponResponse { response ->
        RequestService.endRequest()
        callback.trigger(response, navigatorGetter(), this)
    }
}

@JvmName("runRequestDeferredFn")
fun Request.sendRequestDeferredFn(
        navigatorGetter: () -> Navigator?,
        callback: (Any?) -> Unit
) {
    RequestService.beginRequest()
    uponResponse { response ->
        RequestService.endRequest()
        callback(response)
    }
}

/**
 * Starts this request with the currently resumed activity as navigator
 */
@JvmName("runRequestContainer")
fun Request.sendRequestDefault(callback: (Any?) -> Unit) = sendRequestDeferredFn({ RequestService.topActivity }, callback)
