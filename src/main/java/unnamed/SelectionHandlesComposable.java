/*
 * Stores the arguments of one AndroidSelectionHandles_androidKt.b call so that invoke(composer,
 * flags) can repeat it. The constructor copies its parameters into fields. invoke forwards them in
 * the same order as the constructor, then adds the composer and a mask computed as
 * RecomposeScopeImplKt.a(changed | 1).
 */
package unnamed;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.ResolvedTextDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionHandlesComposable implements Function2 {
    public final Modifier modifier;
    public final int changed;
    public final OffsetProvider offsetProvider;
    /**
     * Kept as a raw long and passed through without being unpacked or changed.
     */
    public final long selectionOffset;
    public final boolean isRtl;
    public final boolean showHandle;
    public final ResolvedTextDirection direction;
    public final float lineHeight;

    public SelectionHandlesComposable(OffsetProvider offsetProvider, boolean showHandle, ResolvedTextDirection direction, boolean isRtl, long selectionOffset, float lineHeight, Modifier modifier, int changed) {
        this.offsetProvider = offsetProvider;
        this.showHandle = showHandle;
        this.direction = direction;
        this.isRtl = isRtl;
        this.selectionOffset = selectionOffset;
        this.lineHeight = lineHeight;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) flagsObj).getClass();
        int a = RecomposeScopeImplKt.a(this.changed | 1);
        // isRtl and showHandle are both booleans passed by position, so swapping them would
        // compile unnoticed.
        AndroidSelectionHandles_androidKt.b(this.offsetProvider, this.showHandle, this.direction, this.isRtl, this.selectionOffset, this.lineHeight, this.modifier, composer, a);
        return Unit.INSTANCE;
    }
}
