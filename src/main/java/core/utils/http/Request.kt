package core.utils.http

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class Request<T>(val action: String?) {
    abstract suspend fun execute(): T

    open fun errorMessage(): String? {
        // A null action gives a null message.
        return action?.lowercase()?.let {
            "Unable to ${it.lowercase()} at this time, please try again later"
        }
    }

    infix fun uponResponse(
        completion: (Any?, Throwable?) -> Any?
    ): Job {
        // Each call builds its own scope, and the returned Job is the only handle for cancelling
        // it.
        return CoroutineScope(Job() + Dispatchers.IO).launch {
            val resp = runCatching {
                execute()
            }
            // Exactly one of the two completion calls runs, and always on Main.
            resp.exceptionOrNull()?.let {
                withContext(Dispatchers.Main) {
                    completion(null, it)
                }
            }

            if (resp.isSuccess) {
                withContext(Dispatchers.Main) {
                    completion(resp.getOrNull(), null)
                }
            }
        }
    }

    /**
     * Like the two-argument form; [completion] gets the response, or the Throwable the request
     * failed with.
     */
    infix fun uponResponse(completion: (Any?) -> Unit): Job =
        uponResponse { response, error -> completion(error ?: response) }

    /** [uponResponse] with a [Callback], in the infix form the view models write. */
    infix fun <R : Any> uponCallback(callback: Callback<R>): Job = uponResponse(callback)

    /** Runs [onSuccess] with the response; a failure is dropped. */
    fun ocwr(onSuccess: (T) -> Any?): Job = uponResponse { response, error ->
        @Suppress("UNCHECKED_CAST")
        if (error == null) onSuccess(response as T)
    }

    /** Like the two-argument form, reporting to [callback]. */
    fun <R : Any> uponResponse(callback: Callback<R>): Job = uponResponse { response, error ->
        @Suppress("UNCHECKED_CAST")
        if (error != null) callback.onFail(error) else callback.handleResponse(response as R)
    }
}
