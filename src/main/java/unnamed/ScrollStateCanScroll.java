/*
 * Evaluates a condition on a ScrollState and returns it as a boxed Boolean, chosen by type code.
 * Type 0 compares the state's f() with the int held in its d field, and any other type tests
 * whether f() is above zero.
 */
package unnamed;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;

import kotlin.jvm.functions.Function0;

public final class ScrollStateCanScroll implements Function0 {
    public final int type;
    public final ScrollState state;

    public ScrollStateCanScroll(ScrollState scrollState, int type) {
        this.type = type;
        this.state = scrollState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ScrollState scrollState = this.state;
        switch (this.type) {
            case 0:
                ScrollState.Companion companion = ScrollState.i;
                // The comparison is strict, so equal values give false.
                return Boolean.valueOf(scrollState.f() < ((SnapshotMutableIntStateImpl) scrollState.d).i());
            default:
                ScrollState.Companion companion2 = ScrollState.i;
                // A value of 0 gives false, and any positive value gives true.
                return Boolean.valueOf(scrollState.f() > 0);
        }
    }
}
