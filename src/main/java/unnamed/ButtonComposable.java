/*
 * Captures a material button's arguments and, when invoked with a Composer, calls ButtonKt.a with
 * them again.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ButtonColors;
import androidx.compose.material.ButtonElevation;
import androidx.compose.material.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ButtonComposable implements Function2 { public final Function0 onClick; public final Modifier modifier; public final boolean enabled; public final ButtonElevation elevation; public final Shape shape; public final BorderStroke border; public final ButtonColors colors; public final PaddingValues padding; public final Function3 content; public ButtonComposable(Function0 function0, Modifier modifier, boolean bl, ButtonElevation buttonElevation, Shape shape, BorderStroke borderStroke, ButtonColors buttonColors, PaddingValues paddingValues, Function3 function3, int n) { this.onClick = function0; this.modifier = modifier; this.enabled = bl; this.elevation = buttonElevation; this.shape = shape; this.border = borderStroke; this.colors = buttonColors; this.padding = paddingValues; this.content = function3; }
    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Number)object2).intValue();
        // The flags word passed as the last argument is computed from a fixed constant, so it does
        // not depend on the flags this invoke receives.
        int changed = RecomposeScopeImplKt.updateChangedFlags(805306417);
        ButtonKt.a(this.onClick, this.modifier, this.enabled, this.elevation, this.shape, this.border, this.colors, this.padding, this.content, composer, changed);
        // Returns Unit because the Function2 contract needs a value, although the call runs only
        // for its effect on composition.
        return Unit.INSTANCE;
    }
}
