@file:JvmName("ObserversKt")

package core.utils.livedata

import androidx.lifecycle.LifecycleOwner
import core.utils.ObservableFlow

/**
 * Subscribes at once, before the observer is added, and hands the job to ObserverFlowLifecycle.
 */
fun <T> ObservableFlow<T>.observeFlow(
        owner: LifecycleOwner,
        listener: (T) -> Unit
) {
    val job = subscribe { listener(it) }
    val observerFlowLifecycle = ObserverFlowLifecycle(job)

    owner.lifecycle.addObserver(observerFlowLifecycle)
}
