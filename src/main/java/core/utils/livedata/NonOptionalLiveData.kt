/*
 * MutableLiveData whose getValue falls back to the constructor default whenever the stored value
 * is null. The observer overrides only delegate to the superclass.
 */
package core.utils.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class NonOptionalLiveData<T>(private val defaultValue: T) : MutableLiveData<T>(defaultValue) {
    override fun getValue(): T = super.getValue() ?: defaultValue

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, observer)
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(observer)
    }

    override fun removeObserver(observer: Observer<in T>) {
        super.removeObserver(observer)
    }

    /**
     * Re-sends the current value to observers: through postValue when async is true, for callers
     * off the main thread, and through setValue otherwise.
     */
    fun call(async: Boolean = false) {
        if (async) postValue(value) else setValue(value)
    }
}
