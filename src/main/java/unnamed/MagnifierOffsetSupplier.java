/*
 * Reads the current Offset from a captured Compose State and returns a new Offset built from it.
 * Both id branches return the same result.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function0;

public final class MagnifierOffsetSupplier implements Function0 {
    public final /* synthetic */ int id;
    public final /* synthetic */ State state;

    public /* synthetic */ MagnifierOffsetSupplier(State state, int i) {
        this.id = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        State state = this.state;
        switch (i) {
            case 0:
                // getValue is called on every invoke rather than once at construction, so later
                // changes to the state show up in later calls.
                return new Offset(((Offset) state.getValue()).a);
            default:
                AnimationVector2D animationVector2D = SelectionMagnifierKt.a;
                return new Offset(((Offset) state.getValue()).a);
        }
    }
}
