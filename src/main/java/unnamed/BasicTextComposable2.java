/*
 * Keeps every argument of one text composable call in final fields. Each time invoke runs, it
 * passes them all again to BasicTextKt.c together with the current composer, so every rerun gets
 * the values the object was built with. The second invoke argument must be a non-null Integer but
 * is otherwise ignored.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BasicTextComposable2 implements Function2 {

    public final Modifier modifier;
    public final AnnotatedString text;
    public final TextStyle style;
    public final Function1 onTextLayout;
    public final FontFamily.Resolver fontFamilyResolver;
    public final ColorProducer color;
    public final Map inlineContent;
    public final Function1 onLayout;
    public final int overflow;
    public final boolean softWrap;
    public final boolean singleLine;
    public final int minLines;
    public final int maxLines;
    public final int changed;
    public final int changedFlags;

    public BasicTextComposable2(Modifier modifier, AnnotatedString text, Function1 onTextLayout, boolean softWrap,
                                Map inlineContent, TextStyle style, int overflow, boolean singleLine,
                                int minLines, int maxLines, FontFamily.Resolver fontFamilyResolver,
                                ColorProducer color, Function1 onLayout, int changed, int changedFlags) {
        this.modifier = modifier;
        this.text = text;
        this.onTextLayout = onTextLayout;
        this.softWrap = softWrap;
        this.inlineContent = inlineContent;
        this.style = style;
        this.overflow = overflow;
        this.singleLine = singleLine;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.fontFamilyResolver = fontFamilyResolver;
        this.color = color;
        this.onLayout = onLayout;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object value) {
        Composer composer2 = (Composer) composer;
        ((Integer) value).getClass();
        // The getClass call above only throws if that Integer is null. The lowest bit of changed
        // is set before it goes through RecomposeScopeImplKt.a, so changed = 4 becomes 5 and
        // changed = 5 stays 5; changedFlags goes through without that bit.
        int i = RecomposeScopeImplKt.a(this.changed | 1);
        int j = RecomposeScopeImplKt.a(this.changedFlags);
        // Arguments go on in the constructor's order, which differs from the field declaration
        // order, with the composer and the two adjusted words last.
        BasicTextKt.c(this.modifier, text, this.onTextLayout, softWrap, inlineContent, style, overflow, singleLine, minLines, maxLines, fontFamilyResolver, this.color, this.onLayout, composer2, i, j);
        return Unit.INSTANCE;
    }
}
