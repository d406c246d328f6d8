/*
 * Composable callback that, when invoked with a Composer, draws SurfaceKt.a with the modifier,
 * shape, both colors, elevation and content captured at construction.
 */
package unnamed;

import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SurfaceComposable implements Function2 {
    public final Modifier modifier;
    public final Shape shape;
    public final long color;
    public final long contentColor;
    public final float elevation;
    public final Function2 content;
    public final int changed;
    public final int defaults;

    public SurfaceComposable(Modifier modifier, Shape shape, long color, long contentColor, float elevation, Function2 content, int changed, int defaults) {
        this.modifier = modifier;
        this.shape = shape;
        this.color = color;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only null-checked. Only the changed flags get bit 0 set before
        // RecomposeScopeImplKt.a, so 4 becomes 5, while defaults is passed exactly as stored.
        int changedFlags = RecomposeScopeImplKt.a(this.changed | 1);
        SurfaceKt.a(this.modifier, this.shape, this.color, this.contentColor, this.elevation, this.content, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
