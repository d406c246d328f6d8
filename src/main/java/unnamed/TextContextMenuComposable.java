/*
 * Stores the arguments of a DefaultTextContextMenuDropdownProvider_androidKt.b call so it can be
 * repeated against a later Composer. Before each call, the changed flags are recomputed by setting
 * bit 0 of the stored value and passing the result through updateChangedFlags.
 */
package unnamed;

import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextContextMenuComposable implements Function2 {
    public final int kind;
    public final int state;
    public final long position;
    public final int changedFlags;

    /**
     * The argument order differs from the field order: state, changedFlags, kind, then position.
     * Call sites must follow this signature.
     */
    public TextContextMenuComposable(int state, int changedFlags, int kind, long position) {
        this.kind = kind;
        this.state = state;
        this.position = position;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Both branches make the same call, so kind does not change what invoke does.
        switch (kind) {
            case 0: {
                int flags = this.changedFlags | 1;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                DefaultTextContextMenuDropdownProvider_androidKt.b(this.state, this.position, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = this.changedFlags | 1;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                DefaultTextContextMenuDropdownProvider_androidKt.b(this.state, this.position, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
