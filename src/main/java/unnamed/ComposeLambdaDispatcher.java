/*
 * Packs up to three object arguments and one int into a single Function2, so a composable call can
 * be replayed later with a Composer. invoke casts its first argument to Composer, unboxes the
 * second, and dispatches on mode to one of seven targets. The targets are
 * AndroidSelectionHandles_androidKt, a stored ComposableLambdaImpl, two ContextMenuUi_androidKt
 * functions, the text context menu dropdown provider, LazyLayoutItemContentFactoryKt, and
 * TextLinkScope. Which constructor built the instance fixes the mode and what arg1 to arg3 and
 * flags hold.
 */
package unnamed;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaDispatcher implements Function2 {
    /**
     * The three slots are untyped. Each branch of invoke casts them to the types its constructor
     * stored, so a mode paired with the wrong constructor layout throws ClassCastException.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Usually the int the caller passed for the stored call. In mode 5 it is the item index, and
     * in mode 2 it is passed unchanged as the trailing argument.
     */
    public final int flags;
    public final int mode;

    /**
     * Always yields mode 2, whatever is passed as the fourth argument. i becomes the last argument
     * of ContextMenuUi_androidKt.b.
     */
    public ComposeLambdaDispatcher(Modifier modifier, ContextMenuColors colors, Function1 content,
            int unusedMode, int i) {
        this.mode = 2;
        this.arg1 = modifier;
        this.arg2 = colors;
        this.arg3 = content;
        this.flags = i;
    }

    /**
     * Always yields mode 5. Because the index occupies flags, this mode computes its int from the
     * constant 1 rather than from stored bits.
     */
    public ComposeLambdaDispatcher(LazyLayoutItemProvider itemProvider, Object key, int index, Object obj3, int unusedMode) {
        this.mode = 5;
        this.arg1 = itemProvider;
        this.arg2 = key;
        this.flags = index;
        this.arg3 = obj3;
    }

    /**
     * Always yields mode 1. The lambda goes into arg3, and its two call arguments go into arg1 and
     * arg2.
     */
    public ComposeLambdaDispatcher(ComposableLambdaImpl lambda, Object a1, Object a2, int changed) {
        this.mode = 1;
        this.arg3 = lambda;
        this.arg1 = a1;
        this.arg2 = a2;
        this.flags = changed;
    }

    /**
     * General form for the remaining modes: the caller chooses the mode through i2. arg3 must be a
     * Function of the type the chosen branch casts it to.
     */
    public ComposeLambdaDispatcher(Object obj, Object obj2, Function obj3, int i, int i2) {
        this.mode = i2;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object snapshotMutationLock, Object previousValues) {
        switch (this.mode) {
            case 0: {
                int i = this.flags;
                OffsetProvider handlePosition = (OffsetProvider) this.arg1;
                Alignment rotation = (Alignment) this.arg2;
                ComposableLambdaImpl composable = (ComposableLambdaImpl) this.arg3;
                ((Integer) previousValues).intValue();
                // Bit 0 is set on the stored flags before they pass through
                // RecomposeScopeImplKt.a; for example, flags 6 becomes 7.
                AndroidSelectionHandles_androidKt.a(handlePosition, rotation, composable, (Composer) snapshotMutationLock, RecomposeScopeImplKt.a(i | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                int i2 = this.flags;
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.arg3;
                ((Integer) previousValues).intValue();
                Object localMap = this.arg1;
                Object callbackConsumer = this.arg2;
                // Here a is applied to the raw flags and bit 0 is set afterwards, which is the
                // reverse of the order used in modes 0, 3, 4 and the default.
                int changed = RecomposeScopeImplKt.a(i2) | 1;
                lambda.c(localMap, callbackConsumer, (Composer) snapshotMutationLock, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                Modifier modifier = (Modifier) this.arg1;
                int i3 = this.flags;
                ContextMenuColors item = (ContextMenuColors) this.arg2;
                Function1 onItemClicked = (Function1) this.arg3;
                ((Integer) previousValues).intValue();
                // Uses the constant 1 through a, and hands the stored flags unchanged to b as the
                // extra trailing argument.
                ContextMenuUi_androidKt.b(modifier, item, onItemClicked, (Composer) snapshotMutationLock, RecomposeScopeImplKt.a(1), i3);
                return Unit.INSTANCE;
            }
            case 3: {
                ContextMenuColors colors = (ContextMenuColors) this.arg1;
                int i4 = this.flags;
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.arg3;
                ((Integer) previousValues).intValue();
                // arg2 is cast to Modifier here, so a mode 3 instance must store the colors in
                // arg1 and the modifier in arg2.
                ContextMenuUi_androidKt.a(colors, (Modifier) this.arg2, content, (Composer) snapshotMutationLock, RecomposeScopeImplKt.a(i4 | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Object obj = this.arg1;
                Object obj2 = this.arg2;
                int i5 = this.flags;
                ((Integer) previousValues).intValue();
                Object obj3 = this.arg3;
                Function0 onDismiss = (Function0) obj3;
                DefaultTextContextMenuDropdownProvider_androidKt.c((TextContextMenuSession) obj, (TextContextMenuDataProvider) obj2, onDismiss, (Composer) snapshotMutationLock, RecomposeScopeImplKt.a(i5 | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                int i6 = this.flags;
                LazyLayoutItemProvider itemProvider = (LazyLayoutItemProvider) this.arg1;
                ((Integer) previousValues).intValue();
                Object obj4 = this.arg3;
                // The key from arg2 is passed without a cast, and the index from flags sits
                // between it and arg3.
                LazyLayoutItemContentFactoryKt.a(itemProvider, this.arg2, i6, obj4, (Composer) snapshotMutationLock, RecomposeScopeImplKt.a(1));
                return Unit.INSTANCE;
            }
            default: {
                int i7 = this.flags;
                int i8 = RecomposeScopeImplKt.a(i7 | 1);
                TextLinkScope scope = (TextLinkScope) this.arg1;
                Object args = this.arg2;
                Object obj5 = this.arg3;
                Function1 function = (Function1) obj5;
                ((Integer) previousValues).intValue();
                // Reached for mode 6 and any other unlisted value, including negatives. arg2 must
                // be an Object[] or the cast fails.
                scope.b((Object[]) args, function, (Composer) snapshotMutationLock, i8);
                return Unit.INSTANCE;
            }
        }
    }
}
