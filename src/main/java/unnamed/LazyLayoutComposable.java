/*
 * Captures the arguments of a lazy layout call so the composition runtime can run it again. The
 * constructor keeps the item provider, modifier, prefetch state and measure policy. invoke passes
 * them, with the supplied Composer, to LazyLayoutKt.a. The boxed integer given to invoke is
 * unboxed but not used further.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LazyLayoutComposable implements Function2 {

    public final Function0 itemProvider;
    public final Modifier modifier;
    public final LazyLayoutPrefetchState prefetchState;
    public final LazyLayoutMeasurePolicy measurePolicy;

    // The trailing int argument is accepted but not stored.
    public LazyLayoutComposable(Function0 itemProvider, Modifier modifier, LazyLayoutPrefetchState lazyLayoutPrefetchState, LazyLayoutMeasurePolicy lazyLayoutMeasurePolicy, int flags) {
        this.itemProvider = itemProvider;
        this.modifier = modifier;
        this.prefetchState = lazyLayoutPrefetchState;
        this.measurePolicy = lazyLayoutMeasurePolicy;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The flags always come from the constant 1, not from a captured value. Every run of this
        // lambda therefore passes the same flags.
        LazyLayoutKt.a(this.itemProvider, this.modifier, this.prefetchState, this.measurePolicy, composer, RecomposeScopeImplKt.a(1));
        return Unit.INSTANCE;
    }

}
