/*
 * Resumes wrapper.setupInternal after a suspension. On resumption it stores the raw outcome in
 * result, sets the sign bit of label and calls setupInternal again with itself as the
 * continuation. The Suppress annotation allows access to ContinuationImpl and Result.value, which
 * are internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.diagnostics

import com.belnevio.MMEWrapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SetupInternalContinuation(private val wrapper: MMEWrapper, completion: Continuation<Any?>?) :
            ContinuationImpl(completion) {
            var result: Any? = null
            var label = 0
            var savedLocal: Any? = null

            override fun invokeSuspend(result: Result<Any?>): Any? {
                this.result = result.value
                // ORing in Int.MIN_VALUE sets only the sign bit and keeps the lower label bits.
                this.label = label or Int.MIN_VALUE
                return wrapper.setupInternal(null, null, this)
            }
        }
