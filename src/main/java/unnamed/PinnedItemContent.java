/*
 * Composable callback that, when invoked with a Composer, renders one item through
 * LazyLayoutPinnableItemKt.a with the key, index, pinned item list and content captured at
 * construction.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PinnedItemContent implements Function2 {
    public final ComposableLambdaImpl content;
    public final int index;
    public final Object key;
    public final int changed;
    public final LazyLayoutPinnedItemList pinnedItemList;

    public PinnedItemContent(Object obj, int i, LazyLayoutPinnedItemList lazyLayoutPinnedItemList, ComposableLambdaImpl composableLambdaImpl, int changed) {
        this.key = obj;
        this.index = i;
        this.pinnedItemList = lazyLayoutPinnedItemList;
        this.content = composableLambdaImpl;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only checked for null and its value is otherwise unused; bit 0
        // is set on the stored flags before RecomposeScopeImplKt.a, so stored flags 6 become 7 and
        // 7 stay 7.
        int changedFlags = RecomposeScopeImplKt.a(this.changed | 1);
        LazyLayoutPinnableItemKt.a(this.key, this.index, this.pinnedItemList, this.content, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
