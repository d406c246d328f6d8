/*
 * Holds the arguments for ContextMenuArea_androidKt.a and makes that call with a Composer supplied
 * to invoke. Both switch branches make the identical call, so the variant stored at construction
 * does not change behaviour.
 */
package unnamed;

import androidx.compose.foundation.contextmenu.ContextMenuArea_androidKt;
import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContextMenuAreaComposable implements Function2 {
    public final int variant;
    public final SavedForLaterResultListener content;
    /**
     * Flag bits supplied by the creator. Invoke sets bit 0 before passing them on, so 4 becomes 5
     * and an odd value stays unchanged.
     */
    public final int flags;
    public final Function0 function;
    public final Modifier modifier;
    public final ContextMenuState state;

    public ContextMenuAreaComposable(ContextMenuState contextMenuState, Function0 function0, Modifier modifier, SavedForLaterResultListener savedForLaterResultListener, int i, int variant) {
        this.variant = variant;
        this.state = contextMenuState;
        this.function = function0;
        this.modifier = modifier;
        this.content = savedForLaterResultListener;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) changed).getClass();
                // The Integer argument is only null-checked, never read. The
                // SavedForLaterResultListener field goes in as the fourth argument.
                ContextMenuArea_androidKt.a(this.state, this.function, this.modifier, this.content, composer, RecomposeScopeImplKt.a(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer defaultComposer = (Composer) obj;
                ((Integer) changed).getClass();
                ContextMenuArea_androidKt.a(this.state, this.function, this.modifier, this.content, defaultComposer, RecomposeScopeImplKt.a(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
