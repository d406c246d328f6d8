package com.melverix.livedata

import androidx.lifecycle.MutableLiveData
import com.melverix.MelveRixViewModel
import core.utils.http.Callback
import core.utils.http.Request

/**
 * A helper class that request data from the Service and stores the Service request's value in
 * the stored value field, and handles requests.
 */
open class RequestedLiveData<T : Any>(
        val request: Request<T>,
        val viewModel: MelveRixViewModel,
        private val initialValue: T? = null
) : MutableLiveData<T>(initialValue) {
    private var hasFailed = false
    private var isLoading = false
    private var shouldReload = false

    /** The request's last failure; null again once a response arrives. */
    val error = MutableLiveData<Throwable?>()

    private val callBack: Callback<T> = object : Callback<T> {
        override fun handleResponse(response: T) {
            isLoading = false
            error.value = null
            value = response
        }

        override fun onCancel(): Boolean {
            return false
        }

        override fun onFail(e: Throwable): Boolean {
            isLoading = false
            hasFailed = true
            error.value = e
            // On failure the value reverts to initialValue; the check avoids notifying observers
            // again when it already holds it.
            if (value != initialValue) {
                setValue(initialValue)
            }
            return false
        }
    }

    private fun reloadIfNecessary() {
        if (shouldReload) {
            load()
        }
    }

    val currentValue: T?
        get() = super.getValue()

    override fun getValue(): T {
        // Reading the value fires any queued reload, then returns the stored value without waiting
        // for the new response.
        reloadIfNecessary()
        // Null until the first response (or after a failure with no initial value).
        return unchecked(super.getValue())
    }

    /**
     * Runs after callBack is initialized because it is declared above; moving this block higher
     * would pass an uninitialized callback.
     */
    init {
        load()
    }

    fun load() {
        isLoading = true
        viewModel.requestWithCallback(request, callBack)
        shouldReload = false
    }

    override fun onActive() {
        super.onActive()
        reloadIfNecessary()
    }

    fun queueReload() {
        // A reload is only queued once a non-null value exists.
        if (super.getValue() != null) {
            shouldReload = true
        }
        hasFailed = false
    }
}

@Suppress("UNCHECKED_CAST")
private fun <R> unchecked(value: Any?): R = value as R
