/*
 * Acts as a two-argument composable lambda that redraws an alert dialog's content. It passes its
 * stored content, modifier, text, shape and two colors to AlertDialogKt.b with the composer it is
 * given.
 */
package unnamed;

import androidx.compose.material.AlertDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AlertDialogContent implements Function2 {
    public final Modifier modifier;
    /**
     * Both colors are kept as raw long values and passed through without conversion.
     */
    public final long backgroundColor;
    public final ComposableLambdaImpl content;
    public final long contentColor;
    public final Function2 text;
    public final Shape shape;

    public AlertDialogContent(ComposableLambdaImpl composableLambdaImpl, Modifier modifier, Function2 function2, Shape shape, long j, long j2, int i) {
        this.content = composableLambdaImpl;
        this.modifier = modifier;
        this.text = function2;
        this.shape = shape;
        this.backgroundColor = j;
        this.contentColor = j2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only null-checked by getClass; the flags sent on are always
        // RecomposeScopeImplKt.a applied to 1, whatever the argument holds.
        int flags = RecomposeScopeImplKt.a(1);
        AlertDialogKt.b(this.content, this.modifier, this.text, this.shape, this.backgroundColor, this.contentColor, composer, flags);
        // Returns Unit because Function2 must return an object.
        return Unit.INSTANCE;
    }
}
