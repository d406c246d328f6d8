/*
 * Stores the arguments of one LargeDropdownMenuItem call so it can be repeated against a later
 * Composer. invoke ignores its Integer argument and sets bit 0 of the stored changed flags. It
 * normalises them with updateChangedFlags and then makes the call with the same label, enabled,
 * readOnly and onClick.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.bralalin.mobile.view.composables.LargeDropdownMenuKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LargeDropdownMenuRecomposer implements Function2 {
    public final String label;
    public final boolean enabled;
    public final boolean readOnly;
    public final Function0 onClick;
    public final int changedFlags;

    public LargeDropdownMenuRecomposer(String label, boolean enabled, boolean readOnly, Function0 onClick, int i) {
        this.label = label;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.onClick = onClick;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For changedFlags 0, flags becomes 1 before it is normalised.
        int flags = this.changedFlags | 1;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
        LargeDropdownMenuKt.LargeDropdownMenuItem(this.label, this.enabled, this.readOnly, this.onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
