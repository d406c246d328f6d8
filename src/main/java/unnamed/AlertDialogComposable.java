/*
 * Captures two padding floats and a ComposableLambdaImpl. When a Composer is passed in later,
 * invoke calls AlertDialogKt.c with them and returns Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.material.AlertDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AlertDialogComposable implements Function2 {
    public final float $buttonPadding;
    public final ComposableLambdaImpl $content;
    public final float $titlePadding;

    public AlertDialogComposable(float titlePadding, float buttonPadding, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.$titlePadding = titlePadding;
        this.$buttonPadding = buttonPadding;
        this.$content = composableLambdaImpl;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).getClass();
        // The preceding getClass only null-checks the Integer argument, so a null throws
        // NullPointerException before the call. The constant 439 is passed through
        // RecomposeScopeImplKt.a whatever value was passed in.
        AlertDialogKt.c(this.$titlePadding, this.$buttonPadding, this.$content, composer, RecomposeScopeImplKt.a(439));
        return Unit.INSTANCE;
    }
}
