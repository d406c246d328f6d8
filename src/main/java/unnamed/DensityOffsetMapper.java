/*
 * Maps a Density to an offset taken from a captured Function0. Variant 0 builds an IntOffset from
 * a rounded float, and any other variant returns the supplier's Offset unchanged.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntOffset;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class DensityOffsetMapper implements Function1 {
    public final int variant;
    public final Function0 function;

    public DensityOffsetMapper(int i, Function0 function0) {
        this.variant = i;
        this.function = function0;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        Function0 function0 = this.function;
        // The argument must be a Density or this cast throws ClassCastException.
        Density density = (Density) obj;
        switch (i) {
            // For example, 2.6 rounds to 3, giving 3L << 32 = 12884901888. A negative x such as
            // -1.4 rounds to -1, and its sign extension fills only the high 32 bits.
            case 0:
                // x packed into the high 32 bits, y = 0 in the low 32 bits
                return new IntOffset((long) MathKt.roundToInt(((Number) function0.invoke()).floatValue()) << 32 | 0 & 0xffffffffL);
            default:
                return (Offset) function0.invoke();
        }
    }
}
