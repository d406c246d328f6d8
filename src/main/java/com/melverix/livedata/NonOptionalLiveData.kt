package com.melverix.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A MutableLiveData whose value is never null: when no value is set, [defaultValue] is returned.
 *
 * @param defaultValue the value returned while no value is set
 */
open class NonOptionalLiveData<T>(private val defaultValue: T) : MutableLiveData<T>(defaultValue) {

    //This will trigger any observations with the current value
    fun call(post: Boolean = false) {
        // postValue may be called off the main thread, while setValue must run on it.
        if (post) {
            postValue(value)
            return
        }
        // Reassigning the same value still notifies active observers, because LiveData dispatches
        // on every set.
        value = value
    }

    override fun getValue(): T {
        return super.getValue() ?: defaultValue
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, observer)
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(observer)
    }

    override fun removeObserver(observer: Observer<in T>) {
        super.removeObserver(observer)
    }
}
