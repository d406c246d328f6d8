@file:JvmName("RequestUtilsKt")

package core.utils

import core.bralalin.networking.KtorRequest
import core.utils.http.Request
import kotlinx.coroutines.Job

/**
 * Wraps this request under the same action, so it can run wherever a list-typed Request is
 * expected.
 */
fun <T> KtorRequest<Array<T>>.toList(): Request<List<T>> = object : Request<List<T>>(action) {
    override suspend fun execute(): List<T> = this@toList.execute().toList()
}

/** A request that is sent by [enqueue], which hands its completion the typed response or the error. */
class RequestCall<T>(private val request: Request<T>) {
    fun enqueue(completion: (T?, Throwable?) -> Unit): Job = request.uponResponse { response, error ->
        @Suppress("UNCHECKED_CAST")
        completion(response as T?, error)
    }
}

/** [request] as a call, to be sent by [RequestCall.enqueue]. */
fun <T> createCall(request: Request<T>): RequestCall<T> = RequestCall(request)
