/*
 * Draws a brush-filled shape into a Compose content draw scope using values captured at
 * construction. The fill flag or the packed size decides which of three draws runs. If fill is
 * set, the whole area is drawn. If the width is below the border width, the draw is clipped to an
 * inset rectangle. Otherwise it draws a stroke whose size comes from BorderKt.a. Each call returns
 * Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.foundation.BorderKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope$drawContext$1;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.node.LayoutNodeDrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BorderDrawAction implements Function1 {
    public final boolean fill;
    public final Brush brush;
    public final long size;
    public final float borderWidth;
    public final float inset;
    public final long offset;
    public final long strokeSize;
    public final Stroke stroke;

    public BorderDrawAction(boolean fill, Brush brush, long size, float borderWidth, float inset, long offset, long strokeSize, Stroke stroke) {
        this.fill = fill;
        this.brush = brush;
        this.size = size;
        this.borderWidth = borderWidth;
        this.inset = inset;
        this.offset = offset;
        this.strokeSize = strokeSize;
        this.stroke = stroke;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException if the scope passed in is not a LayoutNodeDrawScope.
        LayoutNodeDrawScope layoutNodeDrawScope = (LayoutNodeDrawScope) ((ContentDrawScope) obj);
        layoutNodeDrawScope.a();
        CanvasDrawScope canvasScope = layoutNodeDrawScope.canvasDrawScope;
        boolean fill = this.fill;
        Brush brush = this.brush;
        long size = this.size;
        if (fill) {
            DrawScope.k(layoutNodeDrawScope, brush, 0, 0, size, null, 246);
        } else {
            float borderWidth = this.borderWidth;
            // The size packs two float bit patterns into one long, and the high 32 bits hold the
            // width. For example, a width of 3f with a borderWidth of 4f takes this clipped
            // branch.
            if (Float.intBitsToFloat((int) (size >> 32)) < borderWidth) {
                // The right and bottom clip edges are the canvas width (high 32 bits of h()) and
                // height (low 32 bits) minus the inset. A 100x40 canvas with an inset of 2 gives
                // edges at 98 and 38.
                float intBitsToFloat = Float.intBitsToFloat((int) (canvasScope.h() >> 32)) - this.inset;
                float intBitsToFloat2 = Float.intBitsToFloat((int) (canvasScope.h() & 4294967295L)) - this.inset;
                CanvasDrawScope$drawContext$1 drawContext = canvasScope.b;
                // The current draw-context size is kept so the finally block can put it back after
                // the clipped draw.
                long savedSize = drawContext.b();
                drawContext.a().e();
                try {
                    // Clips to the inset area before drawing.
                    drawContext.a.a.a().k(this.inset, this.inset, intBitsToFloat, intBitsToFloat2, 0);
                    DrawScope.k(layoutNodeDrawScope, brush, 0, 0, size, null, 246);
                } finally {
                    // The finally block runs even if drawing throws. It undoes the a().e() call
                    // with a().p() and then restores the saved size, so later draws in this scope
                    // see the same state as before.
                    drawContext.a().p();
                    drawContext.f(savedSize);
                }
            } else {
                // This branch is taken when the width is at least borderWidth. The brush is drawn
                // at the captured offset and strokeSize with the Stroke style.
                long innerRadius = BorderKt.a(borderWidth, size);
                DrawScope.k(layoutNodeDrawScope, brush, this.offset, this.strokeSize, innerRadius, this.stroke, 208);
            }
        }
        return Unit.INSTANCE;
    }
}
