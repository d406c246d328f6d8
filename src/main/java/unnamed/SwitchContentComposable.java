/*
 * Composable lambda that draws a Material switch from values fixed when it was created. The
 * Compose runtime calls invoke with the current Composer and a change mask, and each call draws
 * the switch with the same checked state, modifier, enabled flag and colors.
 */
package unnamed;

import androidx.compose.material.SwitchColors;
import androidx.compose.material.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchContentComposable implements Function2 {
    public final boolean checked;
    public final Modifier modifier;
    public final boolean enabled;
    public final SwitchColors colors;

    public SwitchContentComposable(boolean checked, Modifier modifier, boolean enabled, SwitchColors switchColors, int i) {
        this.checked = checked;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = switchColors;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags handed to the switch come from the fixed value 49 through the runtime helper,
        // not from the mask received above.
        int changedFlags = RecomposeScopeImplKt.a(49);
        SwitchKt.a(this.checked, this.modifier, this.enabled, this.colors, composer, changedFlags);
        // Function2 must return an object, and Unit marks that nothing is produced.
        return Unit.INSTANCE;
    }
}
