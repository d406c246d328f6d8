/*
 * Awaits a captured Deferred as a one-argument suspend function: invoke binds a fresh instance to
 * the caller's continuation through create, and invokeSuspend starts the await. It returns the
 * value directly if the await does not suspend; otherwise it returns the suspension marker and
 * later returns the awaited value once resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.diagnostics

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.Deferred

/**
 * Suspend lambda that awaits the result of a [Deferred].
 */
internal class AwaitLambda(
    private val deferred: Deferred<*>,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Any?, Any?> {

    private var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>): Continuation<Unit> =
        AwaitLambda(deferred, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(p1: Any?): Any? =
        (create(p1 as Continuation<*>) as AwaitLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Resumed after the await suspended: its result is the lambda's result.
        if (label == 1) {
            return result.getOrThrow()
        }
        // Set before starting the await so that the resumption, which re-enters invokeSuspend,
        // takes the early return instead of awaiting a second time.
        label = 1
        val await: suspend () -> Any? = { deferred.await() }
        return await.startCoroutineUninterceptedOrReturn(this)
    }
}
