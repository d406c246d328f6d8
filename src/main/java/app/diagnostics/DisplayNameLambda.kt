/*
 * Provides the device's Build.DISPLAY string, passed through DeviceBrandFormatter, as a
 * one-argument suspend function: invoke makes a fresh instance bound to the given continuation and
 * returns the value at once, without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.diagnostics

import android.os.Build
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1

/**
 * Suspend lambda that returns the formatted [Build.DISPLAY] value.
 */
internal class DisplayNameLambda(
    arity: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(arity, completion), Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>): Continuation<Unit> =
        DisplayNameLambda(1, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(p1: Any?): Any? =
        (create(p1 as Continuation<*>) as DisplayNameLambda).invokeSuspend(Result.success(Unit))

    /**
     * There is only one state, so the incoming result is ignored and this never suspends.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return DeviceBrandFormatter.format(Build.DISPLAY)
    }
}
