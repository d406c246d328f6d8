/*
 * Stores the arguments of one of two selection-handle composable calls so that invoke(composer,
 * flags) can repeat them. Each constructor fixes its own variant. The direction and manager fields
 * are untyped slots whose contents depend on that variant. Both branches pass the mask as
 * RecomposeScopeImplKt.a(changedFlags | 1).
 */
package unnamed;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.ResolvedTextDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectionComposable implements Function2 {
    public final int variant;
    public final int changedFlags;
    /**
     * Holds a Modifier in variant 0 and a ResolvedTextDirection in variant 1, despite its name.
     */
    public final Object direction;
    public final boolean showHandle;
    /**
     * Holds a Function0 in variant 0 and a TextFieldSelectionManager in variant 1.
     */
    public final Object manager;

    /**
     * Sets variant 0. Here the Modifier goes into direction and the Function0 into manager, which
     * is what the first branch casts them back from.
     */
    public SelectionComposable(Modifier modifier, Function0 function, boolean showHandle, int changedFlags) {
        this.variant = 0;
        this.direction = modifier;
        this.manager = function;
        this.showHandle = showHandle;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (this.variant) {
            case 0: {
                Modifier modifier = (Modifier) this.direction;
                Function0 function = (Function0) this.manager;
                Composer composer = (Composer) composerObj;
                ((Integer) flagsObj).getClass();
                // The arguments are passed in the order modifier, function, showHandle; showHandle
                // is the one field both variants use the same way.
                AndroidSelectionHandles_androidKt.c(modifier, function, this.showHandle, composer, RecomposeScopeImplKt.a(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                ResolvedTextDirection resolvedTextDirection = (ResolvedTextDirection) this.direction;
                TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) this.manager;
                Composer composer = (Composer) composerObj;
                ((Integer) flagsObj).getClass();
                // showHandle comes first here, followed by the direction and the manager.
                TextFieldSelectionManagerKt.a(this.showHandle, resolvedTextDirection, textFieldSelectionManager, composer, RecomposeScopeImplKt.a(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets variant 1 and fills the same two slots with the typed direction and manager objects.
     */
    public SelectionComposable(boolean showHandle, ResolvedTextDirection resolvedTextDirection, TextFieldSelectionManager textFieldSelectionManager, int changedFlags) {
        this.variant = 1;
        this.showHandle = showHandle;
        this.direction = resolvedTextDirection;
        this.manager = textFieldSelectionManager;
        this.changedFlags = changedFlags;
    }
}
