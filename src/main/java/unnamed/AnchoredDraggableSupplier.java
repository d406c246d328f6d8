/*
 * Computes a value from an AnchoredDraggableState each time it is invoked, and mode chooses which.
 * It can return the value in k or a fallback derived from e() and f, the result of d(), a pair of
 * d() with g's value, the result of f(), or f's stored value cast to Boolean.
 */
package unnamed;

import androidx.compose.material.AnchoredDraggableState;
import androidx.compose.material.SwitchKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableStateImpl;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;

/**
 * Function0 that reads one of several values from an AnchoredDraggableState, chosen by mode.
 */
public final class AnchoredDraggableSupplier implements Function0 {
    public final int mode;
    public final AnchoredDraggableState state;

    public AnchoredDraggableSupplier(AnchoredDraggableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0: {
                MutableState mutableStateImpl = state.k;
                MutableState mutableState = state.f;
                Object invoke = ((SnapshotMutableStateImpl) mutableStateImpl).getValue();
                // When k holds no value a fallback is derived. If e() gives a real number, that
                // number is passed with 0 and f's value into c(); if e() gives NaN, f's value is
                // returned as is.
                if (invoke == null) {
                    float offset = state.e();
                    if (!Float.isNaN(offset)) {
                        invoke = state.c(offset, 0.0f, ((SnapshotMutableStateImpl) mutableState).getValue());
                    } else {
                        invoke = ((SnapshotMutableStateImpl) mutableState).getValue();
                    }
                }
                return invoke;
            }
            case 1:
                return state.d();
            case 2:
                // Packs both reads into one kotlin Pair so a single invoke returns them together.
                return TuplesKt.to(state.d(), state.g.getValue());
            case 3: {
                float switchValue = SwitchKt.a;
                return state.f();
            }
            default:
                // Any mode above 3 lands here, and the cast throws if f holds something other than
                // a Boolean.
                return (Boolean) ((SnapshotMutableStateImpl) state.f).getValue();
        }
    }
}
