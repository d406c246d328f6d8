/*
 * Adapts a context-menu provider and a callback into a two-argument composable function, so that
 * calling it with a Composer calls the provider's b method with that callback. The integer
 * argument is unboxed and then discarded.
 */
package unnamed;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BasicTextMenuComposable implements Function2 {
    public final BasicTextContextMenuProvider provider;
    public final Function0 callback;

    /**
     * Selects the branch taken in invoke, but both branches run identical code, so every value
     * behaves the same.
     */
    public final int mode;

    public BasicTextMenuComposable(BasicTextContextMenuProvider provider, Function0 callback, int unused, int mode) {
        this.mode = mode;
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composable, Object obj2) {
        int i = mode;
        Composer composer = (Composer) composable;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                provider.b(this.callback, composer, RecomposeScopeImplKt.a(7));
                return Unit.INSTANCE;
            default:
                provider.b(this.callback, composer, RecomposeScopeImplKt.a(7));
                return Unit.INSTANCE;
        }
    }
}
