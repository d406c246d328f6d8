/*
 * Reads rootVersion from a captured RootLog as a one-argument suspend function; invoke builds a
 * fresh instance for the given continuation, and create carries the target over into it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.diagnostics

import com.belnevio.RootLog
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1
import unnamed.Helpers

/**
 * Suspend lambda that returns the root version of a [RootLog].
 */
internal class RootVersionLambda(
    private val target: Any?,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>): Continuation<Unit> =
        RootVersionLambda(target, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(p1: Any?): Any? =
        (create(p1 as Continuation<*>) as RootVersionLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        Helpers.checkSuspended(result, target)
        // The cast fails if the target is null or is not a RootLog, so the caller must capture a
        // RootLog.
        return (target as RootLog).rootVersion
    }
}
