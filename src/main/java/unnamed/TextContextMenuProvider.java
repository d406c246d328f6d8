/*
 * Compose calls this with a Composer to run one of five text context menu composables again,
 * reusing the modifier, content and changed flags captured at construction. The mode selects the
 * target: 0 and 1 call a and b in the toolbar provider file, 2 calls d in the dropdown provider
 * file, and 3 and every other value call b and a in the platform defaults file. All five cases
 * build their flags the same way, so only the called function differs between modes.
 */
package unnamed;

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextContextMenuProvider implements Function2 {
    public final int mode;
    public final Modifier modifier;
    public final ComposableLambdaImpl content;
    /**
     * Holds the changed bits saved from the earlier composition; they are reused on each invoke
     * instead of the int passed in.
     */
    public final int changed;

    public TextContextMenuProvider(Modifier modifier, ComposableLambdaImpl composableLambdaImpl, int i, int i2) {
        this.mode = i2;
        this.modifier = modifier;
        this.content = composableLambdaImpl;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Values 0 to 3 pick specific providers; 4 or any other value falls to the default case.
        switch (this.mode) {
            case 0: {
                // The low bit is set on the saved flags before they pass through
                // updateChangedFlags, so a saved value of 6 becomes 7 and a saved 1 stays 1.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AndroidTextContextMenuToolbarProvider_androidKt.a(this.modifier, this.content, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AndroidTextContextMenuToolbarProvider_androidKt.b(this.modifier, this.content, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DefaultTextContextMenuDropdownProvider_androidKt.d(this.modifier, this.content, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlatformDefaultTextContextMenuProviders_androidKt.b(this.modifier, this.content, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlatformDefaultTextContextMenuProviders_androidKt.a(this.modifier, this.content, composer, flags);
                // Every case returns Unit because the Function2 contract expects a result, but the
                // composables themselves return nothing used here.
                return Unit.INSTANCE;
            }
        }
    }
}
