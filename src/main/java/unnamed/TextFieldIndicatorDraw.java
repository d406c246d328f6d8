/*
 * A draw callback that calls DrawScope.J with the stored color when either of two Boolean snapshot
 * states on the text field state is true, and makes no draw call otherwise.
 */
package unnamed;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextFieldIndicatorDraw implements Function1 {
    public final LegacyTextFieldState state;
    public final long color;

    public TextFieldIndicatorDraw(LegacyTextFieldState state, long color) {
        this.state = state;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        // Because || short-circuits, the second state is read only when the first is false.
        if (((Boolean) ((SnapshotMutableStateImpl) this.state.s).getValue()).booleanValue() || ((Boolean) ((SnapshotMutableStateImpl) this.state.t).getValue()).booleanValue()) {
            DrawScope.J(drawScope, this.color, 0L, 126);
        }
        return Unit.INSTANCE;
    }
}
