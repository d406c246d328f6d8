/*
 * Draws a node's own content first and then a brush-filled rectangle over it, as a draw callback
 * that receives the layout node's draw scope. The rectangle's corner and extent come from the
 * stored packed offset and size, and its paint from the stored brush and style. The drawing goes
 * straight to the canvas held by the scope's CanvasDrawScope, after the content, so the rectangle
 * lands on top of it.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.graphics.drawscope.Fill;
import androidx.compose.ui.node.LayoutNodeDrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Draw lambda that draws the content and then a rectangle filled with a
// Brush, with the drawRect call and its default arguments inlined.

public final class BrushRectDrawer
        implements Function1<Object, Object> {
    public final Brush brush;
    /**
     * Packed Offset: the x float's bits sit in the high 32 bits and the y float's in the low 32;
     * size packs width and height the same way.
     */
    public final long offset;
    public final long size;
    public final DrawStyle style;

    public BrushRectDrawer(Brush brush, long offset, long size, DrawStyle style) {
        this.brush = brush;
        this.offset = offset;
        this.size = size;
        this.style = style;
    }

    @Override
    public final Object invoke(Object arg) {
        LayoutNodeDrawScope scope = (LayoutNodeDrawScope) (ContentDrawScope) arg;
        scope.drawContent();
        // Mask of the inlined call's defaulted arguments.
        int mask = 104;
        // 104 is 64 + 32 + 8, so of the bits tested below only 8 is set: offset, size and style
        // keep the stored values and alpha becomes 1.0.
        long offset;
        if ((mask & 2) != 0) {
            Offset.Companion.getClass();
            offset = 0L;
        } else {
            offset = this.offset;
        }
        long size;
        if ((mask & 4) != 0) {
            size = DrawScope.W(scope.canvasDrawScope.h(),
                    offset);
        } else {
            size = this.size;
        }
        float alpha = (mask & 8) != 0 ? 1.0F : 0.0F;
        DrawStyle style = (mask & 16) != 0 ? Fill.INSTANCE
                : this.style;
        DrawScope.Companion.getClass();
        int blendMode = DrawScope.Companion.b;

        {
            CanvasDrawScope canvasScope = scope.canvasDrawScope;
            Canvas canvas = canvasScope.a.c;
            // Unpacks the corners: for offset (10, 20) and size (30, 40), the rectangle spans left
            // 10, top 20, right 40, bottom 60.
            int xBits = (int) (offset >> 32);
            float left = Float.intBitsToFloat(xBits);
            int yBits = (int) (offset & 0xffffffffL);
            float top = Float.intBitsToFloat(yBits);
            float x = Float.intBitsToFloat(xBits);
            float right = Float.intBitsToFloat((int) (size >> 32)) + x;
            float y = Float.intBitsToFloat(yBits);
            // The paint comes from CanvasDrawScope.c with the stored brush and style, alpha 1.0
            // and the blend mode read from DrawScope.Companion.b above.
            canvas.drawRect(left, top, right,
                    Float.intBitsToFloat((int) (size & 0xffffffffL)) + y,
                    CanvasDrawScope.c(canvasScope, brush, style, alpha, null, blendMode));
            return Unit.INSTANCE;
        }
    }
}
