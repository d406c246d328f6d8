/*
 * Callbacks that share one MutableState, with type choosing what invoke does with its single
 * argument. Types 0 to 4 write the argument, or a value picked from it, into the state. Types 5, 6
 * and 8 hand the state and argument to preference screen handlers and return their result. Type 7
 * and the default treat the state as holding a function and call it, and 9 computes a horizontal
 * segment and hands it, with the Color in the state, to DrawScope.A0. Every type other than 5, 6,
 * 7 and 8 returns Unit.
 */
package unnamed;

import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode;
import androidx.compose.material.SwitchKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.StrokeCap;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.LayoutCoordinates;

import com.bralalin.mobile.preferencecenter.PreferenceCenterBottomSheet;
import com.bralalin.mobile.preferencecenter.SignUpForEmailsFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Function1 callbacks bound to a MutableState; `type` selects what each one
// does with its argument.

public final class MultiCallback
        implements Function1<Object, Object> {
    public final int type;
    public final MutableState<Object> state;

    public MultiCallback(MutableState<Object> state, int i) {
        type = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        switch(type) {
            case 0: {
                state.setValue((LayoutCoordinates) arg);
                return Unit.INSTANCE;
            }
            case 1: {
                state.setValue((LayoutCoordinates) arg);
                return Unit.INSTANCE;
            }
            case 2: {
                final TextAnnotatedStringNode.TextSubstitutionValue value =
                        (TextAnnotatedStringNode.TextSubstitutionValue) arg;
                // Stores b when the value's c flag is true, otherwise a.
                state.setValue(value.c ? value.b : value.a);
                return Unit.INSTANCE;
            }
            case 3: {
                final List list = (List) arg;
                // With a null state the list is dropped and Unit is still returned.
                if(state != null) {
                    state.setValue(list);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                state.setValue((LayoutCoordinates) arg);
                return Unit.INSTANCE;
            }
            case 5: {
                final FocusState focusState = (FocusState) arg;
                return PreferenceCenterBottomSheet.onFieldFocusChanged(state, focusState);
            }
            case 6:
                return PreferenceCenterBottomSheet.setPostalCode(state, (String) arg);
            case 7: {
                final Float value = (Float) arg;
                // A null argument throws NullPointerException here, before the function in the
                // state runs; that function's result must be a Number and is returned as a Float.
                value.getClass();
                return Float.valueOf(((Number) (
                        ((Function1) (state.getValue())).invoke(value))).floatValue());
            }
            case 8: {
                final FocusState focusState = (FocusState) arg;
                return SignUpForEmailsFragment.onEmailFocusChanged(state, focusState);
            }
            case 9: {
                // Draws a horizontal line from half the stroke width to the
                // track end, vertically centered in the draw area.
                final DrawScope scope = (DrawScope) arg;
                final float switchDimension = SwitchKt.a;
                // The colour passed on is the packed value of the Color held in the state.
                final long color = ((Color) state.getValue()).a;
                final float trackWidth = scope.e0(SwitchKt.a);
                final float strokeWidth = scope.e0(SwitchKt.b);
                // Both ends are inset by half the stroke width: with trackWidth 40 and strokeWidth
                // 4, the segment runs from x 2 to x 38.
                final float halfStroke = strokeWidth / 2;
                final float startY = Float.intBitsToFloat((int) (scope.t0() & 0xffffffffL));
                final long start = (long) Float.floatToRawIntBits(halfStroke) << 32
                        | Float.floatToRawIntBits(startY) & 0xffffffffL;
                final Offset.Companion offsetCompanion = Offset.Companion;
                // Both ends take their y from the low 32 bits of t0(), so the segment is
                // horizontal.
                final float endY = Float.intBitsToFloat((int) (scope.t0() & 0xffffffffL));
                final long end = (long) Float.floatToRawIntBits(trackWidth - halfStroke) << 32
                        | 0xffffffffL & Float.floatToRawIntBits(endY);
                StrokeCap.Companion.getClass();
                DrawScope.A0(scope, color, start, end, strokeWidth, StrokeCap.b, 480);
                return Unit.INSTANCE;
            }
            // Any type above 9 lands here: the state must hold a Function1, which is called with
            // the Offset, and its result is discarded.
            default: {
                ((Function1) state.getValue()).invoke((Offset) arg);
                return Unit.INSTANCE;
            }
        }
    }
}
