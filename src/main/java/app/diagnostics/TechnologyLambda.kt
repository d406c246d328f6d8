/*
 * Reads the "technology" string from a captured Bundle as a one-argument suspend function; invoke
 * builds a fresh instance for the given continuation, and create carries the bundle over into it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.diagnostics

import android.os.Bundle
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1
import unnamed.Helpers

/**
 * Suspend lambda that reads the "technology" entry of a [Bundle], if there is one.
 */
internal class TechnologyLambda(
    private val bundle: Any?,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>): Continuation<Unit> =
        TechnologyLambda(bundle, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(p1: Any?): Any? =
        (create(p1 as Continuation<*>) as TechnologyLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        Helpers.checkSuspended(result, bundle)
        // A null bundle or a missing key both give null, while a captured value that is not a
        // Bundle makes the cast fail.
        return (bundle as Bundle?)?.getString("technology", null)
    }
}
