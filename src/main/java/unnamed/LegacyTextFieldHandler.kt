/*
 * Adapts a LegacyTextFieldState to a one-argument callback whose behavior is picked by the action
 * code: 0 stores a Boolean, 1 applies a new TextFieldValue and asks the field to recompose, and
 * every other code passes an ImeAction on. Each branch casts its argument without checking, so an
 * argument of the wrong type throws ClassCastException.
 */
package unnamed

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue

class LegacyTextFieldHandler(
    private val state: LegacyTextFieldState,
    private val action: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (action) {
            0 -> {
                val newValue = p1 as Boolean
                state.q.value = newValue
                return Unit
            }

            1 -> {
                val value = p1 as TextFieldValue
                // Compares against the untransformed text, so a change in selection or composition
                // alone keeps the handle state; a null untransformedText always counts as changed.
                if (value.text != state.untransformedText?.text) {
                    // Text has changed: reset the handle state and hide one of the handles
                    state.handleState = HandleState.None
                    // Only one flag is cleared per text change: t if it is set, otherwise s.
                    if (state.t.value) {
                        state.t.value = false
                    } else {
                        state.s.value = false
                    }
                }
                // Both ranges are reset on every value update, whether or not the text changed.
                state.f(TextRange.Zero)
                state.e(TextRange.Zero)
                state.onValueChangeOriginal.invoke(value)
                // Invalidating the captured scope through its owner makes the field recompose with
                // the new value; with a null owner this step is skipped.
                val scope = state.recomposeScope
                scope.owner?.invalidate(scope, null)
                return Unit
            }

            2 -> {
                state.r.b(p1 as ImeAction)
                return Unit
            }

            else -> {
                // Unlike action 2, this returns whatever the call yields instead of Unit.
                return state.r.b(p1 as ImeAction)
            }
        }
    }
}
