/*
 * Holds a fixed set of text-layout arguments and, when invoked as a two-argument function with a
 * Compose Composer, passes all of them, together with that Composer, to BasicTextKt.b. Every
 * invocation reuses the same stored values, so only the Composer and the adjusted change flags can
 * differ between calls.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BasicTextComposable implements Function2 {

    public final String text;
    public final Modifier modifier;
    public final TextStyle style;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final ColorProducer color;
    /**
     * Bit flags that pass through updateChangedFlags on each call, after the bit with value 1 is
     * ORed in.
     */
    public final int changed;
    public final int defaults;

    public BasicTextComposable(String str, Modifier modifier, TextStyle textStyle, int i, boolean z, int i2, int i3, ColorProducer colorProducer, int i4, int i5) {
        this.text = str;
        this.modifier = modifier;
        this.style = textStyle;
        this.overflow = i;
        this.softWrap = z;
        this.maxLines = i2;
        this.minLines = i3;
        this.color = colorProducer;
        this.changed = i4;
        this.defaults = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // With changed set to 6, for example, 6 | 1 gives 7 before updateChangedFlags runs, and
        // the stored field itself stays 6.
        BasicTextKt.b(this.text, this.modifier, this.style, this.overflow, this.softWrap, this.maxLines, this.minLines, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
