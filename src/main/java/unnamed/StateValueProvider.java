/*
 * Reads or writes one Compose MutableState according to a mode fixed at construction. Modes 0, 1
 * and 8 return the state's LayoutCoordinates and fail on null. Modes 4 and 5 set the state to true
 * or false. The remaining modes cast the value to a list, Boolean, RippleAlpha or function, or
 * pass the state to a static method of one of three preference-center classes.
 */
package unnamed;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.layout.LayoutCoordinates;

import com.bralalin.mobile.preferencecenter.PreferenceCenterBottomSheet;
import com.bralalin.mobile.preferencecenter.PreferenceCenterFragment;
import com.bralalin.mobile.preferencecenter.SignUpForEmailsFragment;

import java.util.List;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateValueProvider implements Function0 {

    public final int mode;
    public final MutableState state;

    public StateValueProvider(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) this.state.getValue();
                if (layoutCoordinates != null) {
                    return layoutCoordinates;
                }
                // If d returns normally, the KotlinNothingValueException still ends the branch, so
                // a null never reaches the caller.
                InlineClassHelperKt.d("Required value was null.");
                throw new KotlinNothingValueException();
            }
            case 1: {
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) this.state.getValue();
                if (layoutCoordinates != null) {
                    return layoutCoordinates;
                }
                InlineClassHelperKt.d("Required value was null.");
                throw new KotlinNothingValueException();
            }
            case 2:
                State state = this.state;
                // Only this mode tolerates a null state object, returning null. A non-null state
                // whose value is not a List throws ClassCastException.
                return state != null ? (List) state.getValue() : null;
            case 3:
                // Unboxing and reboxing mean a null value throws NullPointerException instead of
                // being returned.
                return Boolean.valueOf(((Boolean) this.state.getValue()).booleanValue());
            case 4:
                // The write returns Unit so the lambda still gives Function0 an Object result.
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 6:
                Object value = this.state.getValue();
                // The state holds a function rather than a provider. That function is invoked on
                // every call, and its result is cast to LazyLayoutItemProvider.
                return (LazyLayoutItemProvider) ((Function0) value).invoke();
            case 7:
                // Each call creates a new LazyListIntervalContent around whatever Function1 the
                // state holds at that moment.
                return new LazyListIntervalContent((Function1) this.state.getValue());
            case 8: {
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) this.state.getValue();
                if (layoutCoordinates != null) {
                    return layoutCoordinates;
                }
                InlineClassHelperKt.d("Required value was null.");
                throw new KotlinNothingValueException();
            }
            case 9:
                return PreferenceCenterBottomSheet.toggleSwitchState(this.state);
            case 10:
                return PreferenceCenterFragment.readStateValue(this.state);
            case 11:
                return (RippleAlpha) this.state.getValue();
            // Any mode not listed above, including negative values, ends here and calls
            // dismissErrorDialog.
            default:
                return SignUpForEmailsFragment.dismissErrorDialog(this.state);
        }
    }

}
