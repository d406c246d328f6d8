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

    fun uponResponse(
        completion: (Any?, Throwable?) -> Unit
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
}
