package core.utils.livedata

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

/**
 * Cancels [job] when its lifecycle owner is destroyed.
 */
class ObserverFlowLifecycle(private val job: Job) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        job.cancel()
        owner.lifecycle.removeObserver(this)
    }
}
