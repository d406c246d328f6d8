/*
 * Wraps a StateFlow with a coroutine scope so callers can register plain callbacks for its later
 * values. The secondary constructors convert a MutableStateFlow, or a cold Flow plus an initial
 * value, into that form, the latter by sharing it eagerly in the scope.
 */
package core.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@Deprecated("https://skie.touchlab.co/features/flows")
class ObservableFlow<out T>(
    val flow: StateFlow<T>,
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {
    constructor(flow: MutableStateFlow<T>) : this(flow, CoroutineScope(Dispatchers.Main + Job()))

    constructor(
        flow: Flow<T>,
        initialValue: T,
        scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
    ) : this(
        flow.stateIn(scope, SharingStarted.Eagerly, initialValue),
        scope
    )

    val subscriptions = mutableMapOf<Any, Job>()

    /**
     * Returns the Job so the caller can cancel this unowned subscription; drop(1) skips the value
     * already current.
     */
    fun subscribe(listener: (T) -> Unit) = scope.launch {
        flow
            .drop(1)
            .collect {
                listener(it)
            }
    }

    fun subscribe(owner: Any, listener: (T) -> Unit) {
        // Resubscribing with the same owner cancels the previous job first, so each owner keeps at
        // most one active listener.
        subscriptions[owner]?.cancel()
        subscriptions[owner] = scope.launch {
            flow
                .drop(1)
                .collect {
                    listener(it)
                }
        }
    }
}
