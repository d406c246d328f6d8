@file:JvmName("ObserversKt")

package core.utils.livedata

import androidx.lifecycle.LifecycleOwner
import core.utils.ObservableFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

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

/**
 * The same for a plain [flow]: [listener] gets each later value on the main thread until [owner] is
 * destroyed (the value the flow holds now is skipped, as [ObservableFlow.subscribe] skips it).
 */
fun <T> observeFlow(flow: Flow<T>, owner: LifecycleOwner, listener: (T) -> Unit) {
    val job = CoroutineScope(Dispatchers.Main + Job()).launch { flow.drop(1).collect { listener(it) } }
    owner.lifecycle.addObserver(ObserverFlowLifecycle(job))
}
