/*
 * Re-runs a composable lambda that takes five arguments. invoke receives a Composer and a changed
 * value, then calls the stored ComposableLambdaImpl with the five stored arguments, that Composer,
 * and a changed mask built from the stored flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda that invokes a five-argument ComposableLambdaImpl again
// with the stored arguments and updated changed flags.

public final class ComposableLambdaInvoker
        implements Function2<Object, Object, Object> {
    public final ComposableLambdaImpl content;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int flags;

    public ComposableLambdaInvoker(final ComposableLambdaImpl lambda,
                               Object first, Object second, Object third,
                               Object fourth, Object fifth, int flags) {
        this.content = lambda;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The mask comes from updateChangedFlags on the stored flags rather than from changedArg,
        // with the lowest bit forced on; if updateChangedFlags returns 6, changed is 7.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags) | 1;
        content.invoke(this.first, this.second, this.third,
                this.fourth, this.fifth, composer, changed);
        return Unit.INSTANCE;
    }
}
