/*
 * Supplies a scroll value from a ScrollNode as a Float. The constructor index selects which of two
 * sources on the node's o field is read.
 */
package unnamed;

import androidx.compose.foundation.ScrollNode;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;

import kotlin.jvm.functions.Function0;

public final class ScrollOffsetProvider implements Function0 {
    public final int index;
    public final ScrollNode node;

    public ScrollOffsetProvider(ScrollNode scrollNode, int index) {
        this.index = index;
        this.node = scrollNode;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // The value is widened to float and boxed on every call. The default branch casts
                // o.d to SnapshotMutableIntStateImpl and throws ClassCastException if it is
                // another type.
                return Float.valueOf((float) this.node.o.f());
            default:
                return Float.valueOf((float) ((SnapshotMutableIntStateImpl) this.node.o.d).i());
        }
    }
}
