/*
 * Power-law transfer function for an RGB color space. Mode 0 raises the input to 1/exponent, and
 * any other mode raises it to exponent.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

public final class ColorSpaceGammaFunction implements DoubleFunction {
    public final double exponent;
    public final int mode;

    public ColorSpaceGammaFunction(double exponent, int mode) {
        this.mode = mode;
        this.exponent = exponent;
    }
    @Override
    public final double f(double value) {
        switch (this.mode) {
            case 0: {
                Rgb.Companion companion = Rgb.r;
                double basic = 1.0D / this.exponent;
                // Negative input is clamped to 0 because Math.pow returns NaN for a negative base
                // with a fractional power. With exponent 2.2, -0.5 becomes 0 and yields 0, while
                // 0.25 yields about 0.533.
                double clamped = value < 0.0 ? 0.0 : value;
                return Math.pow(clamped, basic);
            }
            default: {
                Rgb.Companion companion = Rgb.r;
                double clamped = value < 0.0 ? 0.0 : value;
                return Math.pow(clamped, this.exponent);
            }
        }
    }
}
