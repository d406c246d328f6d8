/*
 * Adapts the cursor handle composable to the two-argument form that Compose calls back with a
 * composer and an integer of flags. Each call redraws the handle with the offset provider,
 * modifier and position captured at construction.
 */
package unnamed;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CursorHandleComposable implements Function2 {
    public final OffsetProvider offsetProvider;
    public final Modifier modifier;
    public final long handlePosition;

    public CursorHandleComposable(OffsetProvider offsetProvider, Modifier modifier, long j, int i) {
        this.offsetProvider = offsetProvider;
        this.modifier = modifier;
        this.handlePosition = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        i = RecomposeScopeImplKt.a(1);
        // The handle position is fixed when the object is built, so a new position needs a new
        // instance rather than a later call.
        AndroidCursorHandle_androidKt.a(this.offsetProvider, this.modifier, this.handlePosition, composer, i);
        return Unit.INSTANCE;
    }
}
