/*
 * Holds the suspended state of CustomerMessagesFetcher.fetch. On resume it stores the result, sets
 * the sign bit of state, and calls fetch again with itself.
 */
package app.diagnostics

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class DataFetchContinuation(
    val owner: CustomerMessagesFetcher,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var state: Int = 0
    var result: Any? = null
    var resultRef: Ref.ObjectRef<*>? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.state = this.state or Integer.MIN_VALUE
        return owner.fetch(null, this)
    }
}
