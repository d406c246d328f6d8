/*
 * Prepares the drawing of a selection handle inside a CacheDrawScope. It builds a handle bitmap
 * and a color filter once, then hands the scope a drawing lambda that carries them along with the
 * content provider and visibility flag.
 */
package unnamed;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.BlendModeColorFilter;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionHandleDrawer implements Function1 {
    public final long color;
    public final Function0 contentProvider;
    public final boolean visible;

    public SelectionHandleDrawer(long j, Function0 function0, boolean z) {
        this.color = j;
        this.contentProvider = function0;
        this.visible = z;
    }

    @Override
    public final Object invoke(Object obj) {
        CacheDrawScope cacheDrawScope = (CacheDrawScope) obj;
        // The size argument is half the float held in the upper 32 bits of a.h(). For example,
        // bits 0x42400000 read as 48.0f, which gives 24.0f.
        ImageBitmap imageBitmap = AndroidSelectionHandles_androidKt.d(cacheDrawScope, Float.intBitsToFloat((int) (cacheDrawScope.a.h() >> 32)) / 2.0f);
        BlendModeColorFilter colorFilter = ColorFilter.Companion.a(ColorFilter.b, this.color);
        // The bitmap and filter are captured, so every run of the lambda passed to b reuses the
        // same pair.
        return cacheDrawScope.b(new DispatchingLambda1(this.contentProvider, this.visible, imageBitmap, colorFilter));
    }
}
