/*
 * Compose calls this with a Composer and an int to draw an alert dialog again from the arguments
 * captured at construction. Each captured value is handed unchanged to
 * AndroidAlertDialog_androidKt.a, so a second draw uses exactly the first call's dismiss action,
 * buttons, modifier, title, shape, colors and properties.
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

public final class AndroidAlertDialogContent implements Function2 {
    public final Function0 dismissAction;
    public final ComposableLambdaImpl buttons;
    public final Modifier modifier;
    public final Function2 title;
    public final Shape shape;
    /**
     * The background and content colors are Compose color values packed into longs, so they are
     * stored as primitives rather than boxed.
     */
    public final long backgroundColor;
    public final long contentColor;
    public final DialogProperties properties;

    public AndroidAlertDialogContent(Function0 function0, ComposableLambdaImpl composableLambdaImpl, Modifier modifier, Function2 function2, Shape shape, long j, long j2, DialogProperties dialogProperties, int i) {
        this.dismissAction = function0;
        this.buttons = composableLambdaImpl;
        this.modifier = modifier;
        this.title = function2;
        this.shape = shape;
        this.backgroundColor = j;
        this.contentColor = j2;
        this.properties = dialogProperties;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags come from a fixed constant, not from the incoming int, so each invocation
        // passes the same flags to the dialog function no matter what the caller sends.
        int flags = RecomposeScopeImplKt.updateChangedFlags(196663);
        AndroidAlertDialog_androidKt.a(this.dismissAction, this.buttons, this.modifier, this.title, this.shape, this.backgroundColor, this.contentColor, this.properties, composer, flags);
        // Compose expects a Unit result from this lambda, so the value returned by the dialog call
        // is not needed.
        return Unit.INSTANCE;
    }
}
