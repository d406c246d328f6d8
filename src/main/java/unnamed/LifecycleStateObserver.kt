/*
 * Reacts to a LifecycleOwner's changes in one of two ways chosen by kind. Kind 0 ties a
 * LifecycleController and a coroutine Job to the owner's state, and any other kind removes a
 * MenuProvider from its MenuHostHelper once the owner is destroyed. Both fields are typed Any and
 * cast on each callback, so a wrong pairing fails only when an event arrives.
 */
package unnamed

import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleController
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

/** Lifecycle observer whose handling is selected by [kind]. */
public class LifecycleStateObserver: LifecycleEventObserver {
    public final val `kind`: Int

    public final val providerHost: Any

    public final val provider: Any

    public constructor(kind: Int, providerHost: Any, provider: Any) {
    	this.`kind` = kind
    	this.providerHost = providerHost
    	this.provider = provider
    }

    public override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    	when (this.`kind`) {
    		0 -> {
    			// Finishes on destroy, otherwise pauses below RESUMED and resumes at RESUMED
    			val controller = providerHost as LifecycleController
    			val job = provider as Job
    			// Uses currentState, not event, so the decision follows the owner's state at the
    			// time of the callback.
    			if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
    				job.cancel(null)
    				controller.finish()
    			} else if (source.lifecycle.currentState < Lifecycle.State.RESUMED) {
    				controller.dispatchQueue.pause()
    			} else {
    				controller.dispatchQueue.resume()
    			}
    		}
    		else -> {
    			val host = providerHost as MenuHostHelper
    			val menuProvider = provider as MenuProvider
    			// Every other event is ignored; the provider stays registered until ON_DESTROY.
    			if (event == Lifecycle.Event.ON_DESTROY) {
    				host.removeMenuProvider(menuProvider)
    			}
    		}
    	}
    }
}
