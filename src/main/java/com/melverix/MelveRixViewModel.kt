package com.melverix

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.bralalin.mobile.cart.CartViewModel
import com.melverix.livedata.NonOptionalLiveData
import com.melverix.livedata.RequestedLiveData
import com.melverix.service.RestService
import core.utils.http.Callback
import core.utils.http.ConsumableRequest
import core.utils.http.Request
import core.utils.http.SimpleCallback
import java.util.concurrent.atomic.AtomicInteger

/**
 * Base class for all view models.  Queues outgoing network requests and hands their
 * responses to the passed callbacks
 */
open class MelveRixViewModel : ViewModel(), RequestHandler {

	/* Keeps track of any request currently waiting for response */
	val pendingRequests = ArrayDeque<RestService<*>>()
	val requestCounter = AtomicInteger()
	val requesting = NonOptionalLiveData(false)

	final override val isRequesting: LiveData<*>
		get() = requesting

	/**
	 * Queue a request behind the last one, letting a consumable last request absorb it
	 */
	open fun queueRequest(service: RestService<*>) {
		// last() throws on an empty queue. submitService and the recursion below call this only
		// when the queue is non-empty.
		val last = pendingRequests.last()
		val lastRequest = last.request
		if (lastRequest == service.request) return // Prevent adding request already in queue
		// The head entry is the request already sent, so it is never consumed into.
		if (pendingRequests.size == 1 || lastRequest !is ConsumableRequest) {
			pendingRequests.add(service) // Only one request queued or last request is not consumable
			return
		}
		when (lastRequest.consume(service.request)) {
			ConsumableResult.NONE_CONSUMED -> pendingRequests.add(service)
			// The new request replaces the last one. It is then checked again against the new last
			// entry, so several can be absorbed in a row.
			ConsumableResult.LAST_CONSUMED -> {
				pendingRequests.remove(last) // Last is no longer needed
				if (pendingRequests.isNotEmpty()) {
					queueRequest(service) // check new request against its predecessor
				} else {
					pendingRequests.add(service)
				}
			}
			else -> {}
		}
	}

	/**
	 * Only CartViewModel sends requests one after another through a single queue.
	 */
	open fun usesSingleQueue() = this is CartViewModel

	/** Whether the screen shows its loading indicator while this view model's requests run; off by default. */
	open fun showsLoadingIndicator() = false

	/**
	 * When a request is complete, remove it from the queue, or clear the whole queue
	 * when a single queue is used
	 */
	fun cancelRequest(service: RestService<*>?) {
		// In single-queue mode this also drops requests that were queued but never sent.
		if (usesSingleQueue()) pendingRequests.clear() else pendingRequests.remove(service)
	}

	fun submitService(service: RestService<*>) {
		when {
			!usesSingleQueue() -> {
				// Only the oldest pending request is compared, so a duplicate of a later one is
				// still sent.
				val hasPendingRequest = service.request == pendingRequests.firstOrNull()?.request
				if (!hasPendingRequest) {
					service.enqueue(this)
					pendingRequests.add(service)
				}
			}
			pendingRequests.isEmpty() -> {
				service.enqueue(this)
				pendingRequests.add(service)
			}
			else -> queueRequest(service)
		}
	}

	/**
	 * The response of a sent request (or the Throwable it failed with): the request stops counting
	 * as running, leaves the queue, its handler gets the response, and with a single queue the next
	 * queued request is sent.
	 */
	fun onResponseReceived(service: RestService<*>, response: Any?) {
		if (requestCounter.updateAndGet { (it - 1).coerceAtLeast(0) } == 0 && requesting.value) {
			requesting.value = false
		}
		RequestService.endRequest()
		val wasQueued = pendingRequests.remove(service)
		service.handler.trigger(response, RequestService.topActivity, service.request)
		// A cancelled request was dropped from the queue already; nothing follows it.
		if (wasQueued && usesSingleQueue()) pendingRequests.firstOrNull()?.enqueue(this)
	}

	override fun onCleared() {
		super.onCleared()
		// Only drops the queue. No request is cancelled here.
		pendingRequests.clear()
	}

	/**
	 * Create and run a RestService with passed request and callback
	 */
	fun <T : Any> requestWithCallback(request: Request<T>, handler: Callback<T>) = submitService(RestService(request, handler))

	fun <T : Any> sendRequest(request: Request<T>, handler: Callback<T>) = requestWithCallback(request, handler)

	fun <T : Any> sendRequest(request: Request<T>, handler: (T) -> Any?) = requestWithCallback(request, object : Callback<T> {
		override fun handleResponse(response: T) {
			handler(response)
		}

		override fun onCancel() = false
	})

	fun <T : Any> requestWithHandler(request: Request<T>, handler: (T) -> Any?) = submitService(RestService(request, SimpleCallback<T> { handler(it as T) }))

	companion object {
		@MainThread
		@JvmStatic
		fun <ViewT : Any> updateValue(data: RequestedLiveData<ViewT>, block: ViewT.() -> Any?) = synchronized(data) {
			// Mutates the current value in place and reassigns it so observers are notified. A
			// null value stays null and block does not run.
			data.value?.apply { block() }?.let { data.value = it }
		}
	}
}

/** What [ConsumableRequest.consume] answers: the new request was not absorbed, or it replaces the last one. */
object ConsumableResult {
	const val NONE_CONSUMED = 0
	const val LAST_CONSUMED = 1
}
