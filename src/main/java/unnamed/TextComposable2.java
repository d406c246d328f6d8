/*
 * Captures every argument of a material text composable call and replays them when invoked with a
 * Composer. invoke takes the Composer and a boxed Integer, passes all the stored values to
 * TextKt.c and returns Unit. Apart from the change flags, every stored value is passed exactly as
 * captured.
 */
package unnamed;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextComposable2 implements Function2 {
    public final AnnotatedString text;
    public final Modifier modifier;
    public final long color;
    public final long fontSize;
    public final long letterSpacing;
    public final TextAlign textAlign;
    public final long lineHeight;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final Map inlineContent;
    public final Function1 onTextLayout;
    public final TextStyle style;
    /**
     * Holds the change flags from the original call. invoke sets their lowest bit before passing
     * them through RecomposeScopeImplKt.a.
     */
    public final int changed;
    /**
     * Passed through unchanged as the final argument.
     */
    public final int defaults;

    public TextComposable2(AnnotatedString annotatedString, Modifier modifier, long color, long fontSize, long letterSpacing, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Map map, Function1 function1, TextStyle textStyle, int changed, int defaults) {
        this.text = annotatedString;
        this.modifier = modifier;
        this.color = color;
        this.fontSize = fontSize;
        this.letterSpacing = letterSpacing;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.inlineContent = map;
        this.onTextLayout = function1;
        this.style = textStyle;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * A null or non-Integer second argument throws before anything is drawn. Its value is not
     * otherwise used, and the stored flags are used instead.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // OR with 1 sets bit 0, so a changed value of 6 becomes 7 before the call. The stored
        // field itself is not modified.
        int updatedChanged = RecomposeScopeImplKt.a(this.changed | 1);
        // The argument order must match the target's parameter order exactly. Several parameters
        // share the long or int type, so a swapped pair would still compile.
        TextKt.c(this.text, this.modifier, this.color, this.fontSize, this.letterSpacing, this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.minLines, this.inlineContent, this.onTextLayout, this.style, (Composer) composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
