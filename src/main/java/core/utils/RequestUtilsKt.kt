package core.utils

import core.bralalin.networking.KtorRequest
import core.utils.http.Request

/**
 * Wraps this request under the same action, so it can run wherever a list-typed Request is
 * expected.
 */
fun KtorRequest.toList(): Request<List<Any>> = object : Request<List<Any>>(action) {
    override suspend fun request(): List<Any> = this@toList.execute().toList()
}
