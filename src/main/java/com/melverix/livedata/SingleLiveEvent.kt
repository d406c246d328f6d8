package com.melverix.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that delivers each value passed to setValue() at most once.
 *
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : LiveData<T>() {
    private val mPending = AtomicBoolean(false)

    companion object {
        fun <T> dispatchPendingValue(event: SingleLiveEvent<T>, observer: Observer<in T>, observedValue: T) {
            // compareAndSet clears the flag on first delivery, so with several observers only the
            // first one receives each value.
            if (event.mPending.compareAndSet(true, false)) {
                observer.onChanged(observedValue)
            }
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        hasActiveObservers()

        // Only forward a value while one is pending
        super.observe(owner, Observer { t -> dispatchPendingValue(this, observer, t) })
    }

    public override fun setValue(value: T?) {
        // Marked pending before dispatch so the wrapping observer lets this value through.
        mPending.set(true)
        super.setValue(value)
    }
}
