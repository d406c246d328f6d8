package unnamed

import android.os.Bundle
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.FragmentResultListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.common.util.concurrent.ListenableFuture
import com.lexisnexisrisk.threatmetrix.rl.TMXEndNotifier
import com.lexisnexisrisk.threatmetrix.rl.TMXProfilingHandle
import com.melverix.PresenterFragment

/**
 * An adapter class to bridge different listener interfaces to a single lambda function.
 * This class can adapt to several listener types like TMXEndNotifier, FragmentResultListener,
 * AsyncFunction, and OnFailureListener.
 *
 * @param action Selects how fragment results are delivered.
 * @param callback The lambda function to execute when the listener event is triggered.
 */
class CallbackAdapter(
    private val action: Int,
    private val callback: (Any?) -> Any?,
) : TMXEndNotifier, FragmentResultListener, AsyncFunction<Any?, Any?>,
    (Any?) -> ProcessCameraProvider, OnFailureListener {

    // Implementation for AsyncFunction
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): ListenableFuture<Any?> {
        // The callback must return a ListenableFuture, otherwise this cast throws.
        return callback(input) as ListenableFuture<Any?>
    }

    // Implementation for (Any?) -> ProcessCameraProvider
    override fun invoke(p1: Any?): ProcessCameraProvider {
        // The callback must return a ProcessCameraProvider, otherwise this throws
        // ClassCastException.
        return callback(p1) as ProcessCameraProvider
    }

    // Implementation for OnFailureListener
    override fun onFailure(p0: Exception) {
        // The exception itself is dropped; the callback receives an empty list instead.
        callback(emptyList<Any?>())
    }

    // Implementation for TMXEndNotifier
    override fun complete(result: TMXProfilingHandle.Result?) {
        // Passes the session ID, or null when it is missing or empty.
        callback(result?.sessionID?.takeIf { it.isNotEmpty() })
    }

    // Implementation for FragmentResultListener
    override fun onFragmentResult(key: String, bundle: Bundle) {
        // Action 1 passes only the bundle and drops the key; every other action passes the key
        // along with the bundle.
        when (action) {
            1 -> callback(bundle)
            else -> PresenterFragment.dispatchFragmentResult(callback, key, bundle)
        }
    }
}
