/*
 * Sends a customer response through the controller as a two-argument suspend function that takes a
 * coroutine scope and a continuation. create copies every captured value into a fresh instance and
 * ignores the scope. invokeSuspend then starts the send and either returns its result directly, or
 * hands back the suspension marker and returns the result once resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.diagnostics

import com.belnevio.InAuthenticateMessage
import com.belnevio.MMEController
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda that sends a customer response through [MMEController].
 */
class SendResponseLambda(
    val controller: MMEController,
    val sessionKey: String,
    val message: InAuthenticateMessage,
    val sdkVersionName: String,
    val buildVersion: String,
    val sendPriority: String?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    private var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SendResponseLambda(
            controller,
            sessionKey,
            message,
            sdkVersionName,
            buildVersion,
            sendPriority,
            completion as Continuation<Any?>
        ) as Continuation<Unit>

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as SendResponseLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Resumed after the call suspended: its result is the lambda's result.
        if (label == 1) {
            return result.getOrThrow()
        }
        // Set before starting the send so that the resumption, which calls invokeSuspend again,
        // returns the result instead of sending twice.
        label = 1
        // A null sendPriority falls back to the message's own priority; for example, null with
        // message.priority "high" sends "high".
        val send: suspend () -> Any? = {
            controller.sendCustomerResponse(
                sessionKey,
                message,
                sdkVersionName,
                buildVersion,
                sendPriority ?: message.priority
            )
        }
        return send.startCoroutineUninterceptedOrReturn(this)
    }
}
