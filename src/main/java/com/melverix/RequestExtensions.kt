@file:JvmName("RequestServiceKt")

package com.melverix

import core.utils.http.Callback
import core.utils.http.Request
import com.melverix.service.RestService

/**
 * Starts this request.  The request counts as running until its response is passed
 * to [callback].
 */
@JvmName("runRequest")
fun <T : Any> Request<T>.sendRequest(
        navigator: Navigator,
        callback: Callback<T>
) = sendRequestDeferred({ navigator }, callback)

@JvmName("runRequestFn")
fun Request<*>.sendRequestFn(
        navigator: Navigator,
        callback: (Any?) -> Unit
) = sendRequestDeferredFn({ navigator }, callback)

/**
 * navigatorGetter runs only when the response arrives. It yields the navigator current at that
 * time, which may be null (a value that is no navigator counts as none).
 */
@JvmName("runRequestDeferred")
fun <T : Any> Request<T>.sendRequestDeferred(
        navigatorGetter: () -> Any?,
        callback: Callback<T>
) {
    RequestService.beginRequest()
    // The count drops before the callback runs, so the progress state clears even if the callback
    // throws.
    uponResponse { response ->
        RequestService.endRequest()
        callback.trigger(response, navigatorGetter() as? Navigator, this)
    }
}

@JvmName("runRequestDeferredFn")
fun Request<*>.sendRequestDeferredFn(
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
 * Starts this request with the currently resumed activity as navigator: the response goes to
 * [callback], a failure to that navigator's error dialogs (with a retry where one can help).
 */
@JvmName("runRequestContainer")
fun <T : Any> Request<T>.sendRequestDefault(callback: (T) -> Any?) = sendRequestDefault(this, callback)

/**
 * Hands a response to this callback: a Throwable to onFail, and when the callback leaves the
 * failure to the screen, the navigator shows it (with a retry where one can help); anything else
 * to handleResponse.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Callback<T>.trigger(response: Any?, navigator: Navigator?, request: Request<*>) {
    if (response is Throwable) {
        if (!onFail(response)) navigator?.showReconnectDialog(response, RestService(request as Request<T>, this)) {}
    } else {
        handleResponse(response as T)
    }
}

/**
 * Sends [request] for this navigator: [handler] gets the response, and a failure shows the
 * navigator's dialogs (as [sendRequest]).
 */
fun <T : Any> Navigator.performRequest(request: Request<T>, handler: (T) -> Unit) =
    request.sendRequest(this, object : Callback<T> {
        override fun handleResponse(response: T) = handler(response)

        override fun onCancel() = false
    })

fun <T : Any> Navigator.performRequestWithCallback(request: Request<T>, callback: Callback<T>) =
    request.sendRequest(this, callback)

/** Queues [request] with the view model's other requests (as [MelveRixViewModel.requestWithCallback]). */
fun <T : Any> MelveRixViewModel.performRequest(request: Request<T>, callback: Callback<T>) =
    requestWithCallback(request, callback)

// The forms that the screens call with the request as first argument.

/**
 * [request].sendRequestDeferred: the same request with its navigator getter and callback, whose
 * response type may be a supertype of the request's (a builder of search results for a category).
 * The getter is one of the app's dispatch tables (typed Any?); a value that is no navigator counts
 * as none.
 */
@JvmName("sendRequest")
@Suppress("UNCHECKED_CAST")
fun sendRequestDeferred(request: Request<*>, navigatorGetter: () -> Any?, callback: Callback<*>) =
    (request as Request<Any>).sendRequestDeferred({ navigatorGetter() as? Navigator }, callback as Callback<Any>)

/** The same request-first form, for the account screens' Gimli requests (a [core.bralalin.account.GimliCallback]). */
fun sendGimliRequest(request: Request<*>, navigatorGetter: () -> Any?, callback: Callback<*>) =
    sendRequestDeferred(request, navigatorGetter, callback)

/**
 * [request].sendRequest(navigator, callback), in the form that names the request first; the
 * callback's response type may be a supertype of the request's (as [sendRequestDeferred]).
 */
@Suppress("UNCHECKED_CAST")
fun sendRequest(request: Request<*>, navigator: Navigator, callback: Callback<*>) =
    (request as Request<Any>).sendRequest(navigator, callback as Callback<Any>)

/** Sends [request] for [navigator]: [handler] gets the response, a failure shows the navigator's dialogs. */
fun <T : Any> sendRequestFn(request: Request<T>, navigator: Navigator, handler: (T) -> Any?) =
    request.sendRequest(navigator, callbackOf(handler))

/** Sends [request] for the activity resumed when the response arrives (as [sendRequestFn]). */
fun <T : Any> sendRequestDefault(request: Request<T>, handler: (T) -> Any?) =
    request.sendRequestDeferred({ RequestService.topActivity }, callbackOf(handler))

private fun <T : Any> callbackOf(handler: (T) -> Any?) = object : Callback<T> {
    override fun handleResponse(response: T) {
        handler(response)
    }

    override fun onCancel() = false
}
