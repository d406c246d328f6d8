/*
 * Three zero-argument actions on a captured MagnifierNode, chosen by variant. Variant 0 calls W0
 * and returns Unit, variant 1 wraps the node's long field C in an Offset, and any other value
 * returns the position of the layout coordinates held in the node's state A.
 */
package unnamed;

import androidx.compose.foundation.MagnifierNode;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MagnifierNodeAction implements Function0 {
    public final int variant;
    public final MagnifierNode node;

    public MagnifierNodeAction(MagnifierNode magnifierNode, int i) {
        this.variant = i;
        this.node = magnifierNode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        long offset;
        switch (this.variant) {
            case 0:
                this.node.W0();
                return Unit.INSTANCE;
            case 1:
                return new Offset(this.node.C);
            default:
                // Reading through getValue records the read with any active snapshot observer, so
                // a later change to A can trigger re-evaluation.
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) ((SnapshotMutableStateImpl) this.node.A).getValue();
                // When the state holds null, the code returns the Offset.d constant instead of
                // calling LayoutCoordinatesKt.d.
                if (layoutCoordinates != null) {
                    offset = LayoutCoordinatesKt.d(layoutCoordinates);
                } else {
                    Offset.b.getClass();
                    offset = Offset.d;
                }
                return new Offset(offset);
        }
    }
}
