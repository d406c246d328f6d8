/*
 * Applies one of the Rgb's transfer functions together with clamping to the range [rgb.e, rgb.f].
 * Variant 0 applies rgb.k and then clamps the result. Any other variant clamps the input first and
 * then applies rgb.n, so its output is not clamped.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

import kotlin.ranges.RangesKt;

public final class RgbTransferFunction implements DoubleFunction {
    public final int variant;
    public final Rgb rgb;

    public RgbTransferFunction(Rgb rgb, int i) {
        this.variant = i;
        this.rgb = rgb;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double f(double d) {
        switch (this.variant) {
            case 0:
                Rgb rgb = this.rgb;
                // With e = 0 and f = 1, a k result of 1.2 becomes 1.0. coerceIn throws
                // IllegalArgumentException if e is greater than f.
                return RangesKt.coerceIn(rgb.k.f(d), rgb.e, rgb.f);
            default:
                Rgb colorSpace = this.rgb;
                return colorSpace.n.f(RangesKt.coerceIn(d, colorSpace.e, colorSpace.f));
        }
    }
}
