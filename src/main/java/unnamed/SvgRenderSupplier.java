/*
 * Produces output from an SVG, via svg.e, under one of two fixed stylesheets. Each call builds a
 * new RenderOptions object, so the two variants never share style state.
 */
package unnamed;

import com.caverock.androidsvg.RenderOptions;
import com.caverock.androidsvg.SVG;

import kotlin.jvm.functions.Function0;

public final class SvgRenderSupplier implements Function0 {
    public final int variant;
    public final SVG svg;

    public SvgRenderSupplier(SVG svg, int variant) {
        this.variant = variant;
        this.svg = svg;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                RenderOptions renderOptions = new RenderOptions();
                // These rules hide elements with id General and show those with id Detailed.
                renderOptions.a("#General { visibility: hidden; } #Detailed { visibility: visible; }");
                return this.svg.e(renderOptions);
            }
            default: {
                RenderOptions renderOptions = new RenderOptions();
                // These rules draw General and Detailed at half opacity and hide the circles
                // inside Detailed.
                renderOptions.a("#Detailed { opacity: 0.5; } #General { opacity: 0.5; } #Detailed circle { visibility: hidden; }");
                return this.svg.e(renderOptions);
            }
        }
    }
}
