package core.utils

import core.bralalin.networking.KtorRequest
import core.utils.http.Request

/**
 * Wraps this request under the same action, so it can run wherever a list-typed Request is
 * expected.
 */
fun <T> KtorRequest<Array<T>>.toList(): Request<List<T>> = object : Request<List<T>>(action) {
    override suspend fun execute(): List<T> = this@toList.execute().toList()
}
