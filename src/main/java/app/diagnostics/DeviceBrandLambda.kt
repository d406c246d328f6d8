/*
 * Suspend lambda that returns Build.BRAND after passing it through DeviceBrandFormatter.format. It
 * never suspends, so invoke runs the body at once on a fresh instance.
 */
package app.diagnostics

import android.os.Build
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1

internal class DeviceBrandLambda(arity: Int, completion: Continuation<Any?>?) :
    SuspendLambda(arity, completion), Function1<Any?, Any?>
{
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return DeviceBrandLambda(1, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: Any?): Any? {
        return create(p1 as Continuation<*>).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any): Any {
        // A failed resume result is rethrown before any work is done.
        if (result is Result.Failure) {
            throw result.exception
        }
        val brand = Build.BRAND
        return DeviceBrandFormatter.format(brand)
    }
}
