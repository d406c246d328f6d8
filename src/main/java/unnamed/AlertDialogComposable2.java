/*
 * Captures the arguments of an alert dialog call so the composition runtime can run that call
 * again. The constructor stores every argument, and invoke, given a Composer and a boxed integer,
 * passes them unchanged to AndroidAlertDialog_androidKt.b along with the Composer. The incoming
 * integer is unboxed, but its value plays no part in the result. The last argument is derived only
 * from the stored changed value.
 */
package unnamed;

import androidx.compose.material.AndroidAlertDialog_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.DialogProperties;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AlertDialogComposable2 implements Function2 {

    public final Function0 onDismissRequest;
    /**
     * Flag value captured from the original call; invoke is the only place it is read, after its
     * lowest bit is set.
     */
    public final int changed;
    public final ComposableLambdaImpl confirmButton;
    public final Modifier modifier;
    public final Function2 dismissButton;
    public final long backgroundColor;
    public final long contentColor;
    public final Shape shape;
    public final DialogProperties properties;

    public AlertDialogComposable2(Function0 onDismissRequest, ComposableLambdaImpl confirmButton, Modifier modifier, Function2 dismissButton, Shape shape, long backgroundColor, long contentColor, DialogProperties dialogProperties, int changed) {
        this.onDismissRequest = onDismissRequest;
        this.confirmButton = confirmButton;
        this.modifier = modifier;
        this.dismissButton = dismissButton;
        this.shape = shape;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.properties = dialogProperties;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Setting bit 0 always gives an odd number: a stored 6 becomes 7, and a stored 7 stays 7.
        int flags = this.changed | 1;
        // Arguments follow the constructor's order, with the Composer placed just before the
        // converted flags.
        AndroidAlertDialog_androidKt.b(this.onDismissRequest, this.confirmButton, this.modifier, this.dismissButton, this.shape, this.backgroundColor, this.contentColor, this.properties, composer, RecomposeScopeImplKt.a(flags));
        return Unit.INSTANCE;
    }

}
