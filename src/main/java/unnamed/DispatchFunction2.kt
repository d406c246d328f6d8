/*
 * Routes a two-argument call to one of eight behaviours chosen by kind. The three captured objects
 * are the fixed context and the two call arguments are the per-event values. Kinds 0 and 1 forward
 * to composable helpers with the Composer, kind 2 handles a drag step, kinds 3 and 4 pass an
 * enumeration choice to a preference-center screen, and kinds 5 and 6 finish a request. Any other
 * kind relays scroll progress. Each branch casts its captured objects, so a kind paired with the
 * wrong objects throws ClassCastException.
 */
package unnamed

import androidx.compose.foundation.ComposeFoundationFlags
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragGestureNode
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material.AlertDialogKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.VelocityTrackerKt
import androidx.compose.ui.layout.LayoutCoordinatesKt
import androidx.compose.ui.node.DelegatableNodeKt
import com.bralalin.mobile.preferencecenter.PreferenceCenterBottomSheet
import com.bralalin.mobile.preferencecenter.PreferenceCenterFragment
import com.melverix.Navigator
import com.melverix.RequestService
import com.melverix.service.RestService
import core.bralalin.preferencecenter.model.Subscription
import core.utils.http.Callback
import core.utils.http.Request
import core.utils.http.SimpleCallback
import kotlin.jvm.internal.Ref

class DispatchFunction2(
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int
) : (Any?, Any?) -> Any? {

    /**
     * Stores the function as third, where kind 0 casts it back to Function2; the Int taken
     * alongside it does not reach invoke.
     */
    constructor(first: Any, second: Any, function: Function2<*, *, *>, l: Int, kind: Int) : this(
        first,
        second,
        function,
        kind
    )

    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY", "UNUSED_VALUE")
    override fun invoke(value0: Any?, value1: Any?): Any? = when (kind) {
        0 -> {
            AlertDialogKt.a(
                first as ColumnScope,
                second as Function2<*, *, *>,
                third as Function2<*, *, *>,
                value0 as Composer,
                RecomposeScopeImplKt.a(7)
            )
            Unit
        }

        1 -> {
            CoreTextFieldKt.b(
                first as Modifier,
                second as TextFieldSelectionManager,
                third as ComposableLambdaImpl,
                value0 as Composer,
                RecomposeScopeImplKt.a(385)
            )
            Unit
        }

        // value0 is the pointer change and value1 the drag delta; second holds, packed in a Long,
        // the position recorded on the previous event.
        2 -> (first as DragGestureNode).let { node ->
            val positionRef = second as Ref.LongRef
            val change = value0 as PointerInputChange
            val delta = value1 as Offset
            if (ComposeFoundationFlags.h) {
                val currentGlobalPosition = LayoutCoordinatesKt.e(DelegatableNodeKt.e(node))

                if (!Offset.b(currentGlobalPosition, positionRef.element)) {
                    val correctionValue = Offset.d(currentGlobalPosition, positionRef.element)
                    node.x = Offset.e(node.x, correctionValue)
                }
                // The position is recorded only inside this branch, so the next event is checked
                // against this event's position.
                positionRef.element = currentGlobalPosition
            }
            // The tracker is given node.x as it stands after any adjustment made above.
            VelocityTrackerKt.a(third as VelocityTracker, change, node.x)
            // With node.u null the safe call skips the send, so the delta is dropped without
            // error.
            node.u?.trySend(DragEvent.DragDelta(delta))
            Unit
        }

        // value0 is read as the chosen index and value1 as its text, and both are passed on with
        // the subscription and the state holder.
        3 -> PreferenceCenterBottomSheet.onEnumerationSelected(
            first as Subscription,
            second as PreferenceCenterBottomSheet,
            third as MutableState<*>,
            value0 as Int,
            value1 as String
        )

        4 -> PreferenceCenterFragment.onEnumerationSelected(
            first as Subscription,
            second as PreferenceCenterFragment,
            third as MutableState<*>,
            value0 as Int,
            value1 as String
        )

        5 -> (first as Callback).let { callback ->
            val response = value0 as Any?
            val throwable = value1 as Throwable?

            RequestService.instance.endRequest()
            if (response != null) {
                callback.handleResponse(response)
            } else if (throwable != null && !callback.onFail(throwable)) {
                val navigator = (second as Function0<*>).invoke() as Navigator?
                navigator?.showReconnectDialog(
                    throwable,
                    RestService(third as Request, callback),
                    DispatchingFunction(
                        third as Request,
                        navigator,
                        callback,
                        7
                    )
                )
            }
            Unit
        }

        6 -> (first as Function1<Any, Any?>).let { onSuccess ->
            val response = value0 as Any?
            val throwable = value1 as Throwable?

            RequestService.instance.endRequest()
            if (response != null) {
                onSuccess(response)
            } else if (throwable != null) {
                // Unlike kind 5 there is no onFail hook, so any failure with a navigator shows the
                // dialog. The plain lambda is wrapped in SimpleCallback to build the retry
                // service.
                val navigator = (second as Function0<*>).invoke() as Navigator?
                navigator?.showReconnectDialog(
                    throwable,
                    RestService(third as Request, SimpleCallback(onSuccess)),
                    DispatchingFunction(
                        third as Request,
                        navigator,
                        onSuccess,
                        6
                    )
                )
            }
            Unit
        }

        else -> (first as Ref.FloatRef).let { accumulated ->
            val logic = second as ScrollingLogic
            val currentValue = value0 as Float

            // Only the part not yet applied is passed on. For example, with 10 already applied and
            // a value of 25, the difference of 15 is converted and scrolled.
            val available = logic.h(logic.d(currentValue - accumulated.element))
            val consumed = (third as NestedScrollScope).scrollBy(available, NestedScrollSource.b)
            // What the scroll consumed is converted back and added, so after a partial consumption
            // the next call retries only the remainder.
            accumulated.element += logic.d(logic.g(consumed))
            Unit
        }
    }
}
