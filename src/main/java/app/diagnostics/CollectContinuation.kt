@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.diagnostics

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [FingerprintCollector]'s suspending collection: stores the delivered
 * result, marks the call as resumed and re-enters the collector.
 */
internal class CollectContinuation(
    @JvmField val owner: FingerprintCollector,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    @JvmField var savedArg: Any? = null
    @JvmField var savedScope: Any? = null
    @JvmField var state = 0
    @JvmField var result: Any? = null

    public override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value.value
        // Setting the sign bit marks this call as resumed while keeping the lower state bits, so
        // it is OR-ed in rather than assigned.
        state = state or Int.MIN_VALUE
        return owner.collectFingerprints(this)
    }
}
