/*
 * Turns an IntSize and a LayoutDirection into an IntOffset by applying an alignment that is stored
 * as a plain Object and cast on each call. id 0 treats it as a vertical alignment and uses only
 * the height, while any other id treats it as a full Alignment.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function2;

public final class AlignmentOffsetCalculator implements Function2 {
    public final /* synthetic */ int id;
    public final /* synthetic */ Object alignment;

    public /* synthetic */ AlignmentOffsetCalculator(Object obj, int i) {
        this.id = i;
        alignment = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                // Only BiasAlignment.Vertical instances pass the cast made before align is called;
                // any other Vertical implementation throws ClassCastException.
                Alignment.Vertical vertical = (Alignment.Vertical) this.alignment;
                IntSize size = (IntSize) obj;
                LayoutDirection direction = (LayoutDirection) obj2;
                // IntSize packs two ints into one long; the mask keeps the low 32 bits, which this
                // branch takes as the height.
                int height = (int) (size.a & 4294967295L);
                // x stays 0, the aligned y goes into the low 32 bits
                long packed = ((BiasAlignment.Vertical) vertical).align(0, height) & 4294967295L | (long) 0 << 32;
                return new IntOffset(packed);
            default:
                Alignment alignment = (Alignment) this.alignment;
                long j = ((IntSize) obj).a;
                LayoutDirection layoutDirection = (LayoutDirection) obj2;
                IntSize.Companion companion = IntSize.Companion;
                // The alignment's a is called with 0L as its first size, the packed size j and the
                // direction; its long result is wrapped unchanged as an IntOffset.
                return new IntOffset(alignment.a(0L, j, layoutDirection));
        }
    }
}
