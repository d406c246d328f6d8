/*
 * Dispatches lifecycle events to one of three handlers, chosen by type. Type 0 cancels pending
 * input events on the activity's decor view when the activity stops. Type 1 forwards the source
 * and event to ComponentActivity.d. Other types set the registry's h to true on ON_START and to
 * false on ON_STOP, and ignore every other event.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.internal.SavedStateRegistryImpl

class LifecycleStateObserver2(val target: Any, val type: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (type) {
            0 -> {
                val activity = target as ComponentActivity
                if (event == Lifecycle.Event.ON_STOP) {
                    val window = activity.getWindow()
                    if (window != null) {
                        // The window or its decor view may be null, for example before the decor
                        // was created, and then nothing is cancelled.
                        val decor = window.peekDecorView()
                        if (decor != null) {
                            decor.cancelPendingInputEvents()
                        }
                    }
                }
            }

            1 -> {
                ComponentActivity.d(target as ComponentActivity, source, event)
            }

            else -> {
                target as SavedStateRegistryImpl
                if (event == Lifecycle.Event.ON_START) {
                    target.h = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    target.h = false
                }
            }
        }
    }
}
