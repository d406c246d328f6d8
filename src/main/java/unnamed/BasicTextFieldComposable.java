/*
 * Holds every argument of one BasicTextField call so that Compose can run that call again on
 * recomposition. The constructor copies each argument into a final field. invoke receives the
 * Composer and a boxed flags Integer, and replays BasicTextFieldKt.a with the stored fields plus a
 * freshly computed change mask. It always returns Unit.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BasicTextFieldComposable implements Function2 {
    /**
     * Passed unchanged as the decoration box of the replayed text field.
     */
    public final Function3 decorationBox;
    public final boolean enabled;
    public final Modifier modifier;
    public final Function1 onTextLayout;
    public final Function1 onValueChange;
    public final boolean readOnly;
    public final boolean singleLine;
    public final String text;
    public final TextStyle textStyle;
    public final VisualTransformation visualTransformation;
    public final SolidColor cursorBrush;
    public final MutableInteractionSource interactionSource;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    /**
     * maxLines and minLines are both plain ints next to each other, so mixing them up at the call
     * site would still compile.
     */
    public final int maxLines;
    public final int minLines;

    public BasicTextFieldComposable(String text, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly, TextStyle textStyle, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines, VisualTransformation visualTransformation, Function1 onTextLayout, MutableInteractionSource interactionSource, SolidColor cursorBrush, Function3 decorationBox, int changed) {
        this.text = text;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.visualTransformation = visualTransformation;
        this.onTextLayout = onTextLayout;
        this.interactionSource = interactionSource;
        this.cursorBrush = cursorBrush;
        this.decorationBox = decorationBox;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) flagsObj).getClass();
        // The mask handed to the text field is derived from the constant 1 by
        // RecomposeScopeImplKt.a, not from the flags passed to invoke.
        final int a = RecomposeScopeImplKt.a(1);
        // Arguments are passed by position in BasicTextFieldKt.a's parameter order. Swapping two
        // fields of the same type, such as enabled and readOnly or maxLines and minLines, would
        // compile without error but change behaviour.
        BasicTextFieldKt.a(this.text, this.onValueChange, this.modifier, this.enabled, this.readOnly, this.textStyle, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.minLines, this.visualTransformation, this.onTextLayout, this.interactionSource, this.cursorBrush, this.decorationBox, composer, a);
        // Function2 must return an Object, so the call ends with the Kotlin Unit singleton.
        return Unit.INSTANCE;
    }
}
