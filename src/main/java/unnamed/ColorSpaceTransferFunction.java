/*
 * Implements one colour-space transfer function, chosen by variant, over the parameter set a, b,
 * c, d, e, f and g of a TransferParameters object. Variants 0, 1, 4 and 5 delegate to static
 * helpers in ColorSpaces. The rest compute a piecewise curve inline: a power segment at or above a
 * threshold and a linear segment below it.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

public final class ColorSpaceTransferFunction implements DoubleFunction {
    public final int variant;
    public final TransferParameters parameters;

    // Variants 2 and 3 apply the parametric transfer curve, 6 and the default one apply its inverse.
    @Override
    public final double f(double x) {
        // Variants 0, 1, 4 and 5 pass the parameters and x unchanged to ColorSpaces.a, c, b and d.
        switch (this.variant) {
            case 0:
                ColorSpaces.a.getClass();
                return ColorSpaces.a(this.parameters, x);
            case 1:
                ColorSpaces.a.getClass();
                return ColorSpaces.c(this.parameters, x);
            case 2: {
                TransferParameters transferParameters = this.parameters;
                double scale = transferParameters.b;
                double offset = transferParameters.c;
                double slope = transferParameters.d;
                double threshold = transferParameters.e;
                double exponent = transferParameters.a;
                // Example with exponent 2, scale 1, offset 0, slope 0.5 and threshold 0.1: x = 0.5
                // gives (0.5)^2 = 0.25, and x = 0.05 gives 0.05 × 0.5 = 0.025.
                return x >= threshold ? Math.pow((scale * x) + offset, exponent) : x * slope;
            }
            case 3: {
                TransferParameters transferParameters = this.parameters;
                double scale = transferParameters.b;
                double offset = transferParameters.c;
                double slope = transferParameters.d;
                double threshold = transferParameters.e;
                double shift = transferParameters.f;
                double linearOffset = transferParameters.g;
                double exponent = transferParameters.a;
                // This is the variant-2 curve plus two extra terms: f is added to the power
                // segment and g to the linear one.
                return x >= threshold ? Math.pow((x * scale) + offset, exponent) + shift : (slope * x) + linearOffset;
            }
            case 4:
                ColorSpaces.a.getClass();
                return ColorSpaces.b(this.parameters, x);
            case 5:
                ColorSpaces.a.getClass();
                return ColorSpaces.d(this.parameters, x);
            case 6: {
                TransferParameters transferParameters = this.parameters;
                double scale = transferParameters.b;
                double offset = transferParameters.c;
                double slope = transferParameters.d;
                double threshold = transferParameters.e;
                double exponent = transferParameters.a;
                // The branch is chosen on the output side, at threshold × slope, the value the
                // linear segment reaches at the threshold. With the variant-2 numbers that cut is
                // 0.05. An input of 0.25 gives (√0.25 − 0) / 1 = 0.5, and 0.025 gives 0.025 / 0.5
                // = 0.05, recovering both original inputs.
                if (x >= threshold * slope) {
                    return (Math.pow(x, 1.0d / exponent) - offset) / scale;
                }
                return x / slope;
            }
            default: {
                TransferParameters transferParameters = this.parameters;
                double scale = transferParameters.b;
                double offset = transferParameters.c;
                double slope = transferParameters.d;
                double threshold = transferParameters.e;
                double shift = transferParameters.f;
                double linearOffset = transferParameters.g;
                double exponent = transferParameters.a;
                // The same inversion, except that f is removed before the root and g before
                // dividing by the slope.
                if (x >= threshold * slope) {
                    return (Math.pow(x - shift, 1.0d / exponent) - offset) / scale;
                }
                return (x - linearOffset) / slope;
            }
        }
    }

    /**
     * The constructor takes the parameters before the variant.
     */
    public ColorSpaceTransferFunction(TransferParameters transferParameters, int variant) {
        this.variant = variant;
        this.parameters = transferParameters;
    }
}
