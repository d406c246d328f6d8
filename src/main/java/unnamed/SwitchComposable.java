/*
 * Holds every argument for SwitchKt.b, including the BoxScope receiver, and makes that call with a
 * Composer supplied to invoke, then returns Unit.
 */
package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.material.SwitchColors;
import androidx.compose.material.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchComposable implements Function2 {
    public final BoxScope $this_ThumbContent;
    public final InteractionSource $interactionSource;
    public final boolean $checked;
    public final SwitchColors $colors;
    public final boolean $enabled;
    public final Function0 $onToggle;
    /**
     * Flag bits from the creator. Invoke ORs in 1 before passing them through
     * RecomposeScopeImplKt.a, so 6 becomes 7.
     */
    public final int flags;

    /**
     * The constructor takes enabled before checked, although the fields are declared with checked
     * first. Invoke passes enabled first, matching the constructor order.
     */
    public SwitchComposable(BoxScope boxScope, boolean enabled, boolean checked, SwitchColors switchColors, Function0 function0, InteractionSource interactionSource, int i) {
        this.$this_ThumbContent = boxScope;
        this.$enabled = enabled;
        this.$checked = checked;
        this.$colors = switchColors;
        this.$onToggle = function0;
        this.$interactionSource = interactionSource;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        // The Integer argument is only null-checked: a null throws NullPointerException, and its
        // value is otherwise ignored.
        Composer composer = (Composer) obj;
        ((Integer) changed).getClass();
        SwitchKt.b(this.$this_ThumbContent, this.$enabled, this.$checked, this.$colors, this.$onToggle, this.$interactionSource, composer, RecomposeScopeImplKt.a(this.flags | 1));
        return Unit.INSTANCE;
    }
}
