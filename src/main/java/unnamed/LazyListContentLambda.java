/*
 * Replays a lazy-list composable call with stored arguments when Compose invokes this with its
 * Composer. The constructor used decides whether LazyDslKt.a or LazyListKt.a receives them. Both
 * constructors take the same values in a different parameter order and store them into the same
 * fields. Before each replay the changed flags get bit 1 set and pass through
 * RecomposeScopeImplKt.a.
 */
package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda for the lazy list composables, chosen by the constructor used.
 */
public final class LazyListContentLambda implements Function2 {

    public final Modifier modifier;
    public final LazyListState state;
    public final PaddingValues contentPadding;
    public final Arrangement.Vertical verticalArrangement;
    public final Alignment.Horizontal horizontalAlignment;
    public final FlingBehavior flingBehavior;
    public final boolean enabled;
    public final OverscrollEffect overscrollEffect;
    public final Function1 content;
    /**
     * Bit flags taken from the original call. Invoke ORs in 1 and passes the result through
     * RecomposeScopeImplKt.a.
     */
    public final int changedFlags;
    /**
     * Passed unchanged to LazyDslKt.a in mode 0, but through RecomposeScopeImplKt.a in mode 1.
     */
    public final int defaultsFlags;
    public final int mode; // 0 = LazyDslKt, 1 = LazyListKt

    /**
     * Sets mode 0; the vertical arrangement and horizontal alignment come straight after the
     * padding here.
     */
    public LazyListContentLambda(
            Modifier modifier,
            LazyListState state,
            PaddingValues contentPadding,
            Arrangement.Vertical verticalArrangement,
            Alignment.Horizontal horizontalAlignment,
            FlingBehavior flingBehavior,
            boolean enabled,
            OverscrollEffect overscrollEffect,
            Function1 content,
            int changedFlags,
            int defaultsFlags) {
        this.mode = 0;
        this.modifier = modifier;
        this.state = state;
        this.contentPadding = contentPadding;
        this.verticalArrangement = verticalArrangement;
        this.horizontalAlignment = horizontalAlignment;
        this.flingBehavior = flingBehavior;
        this.enabled = enabled;
        this.overscrollEffect = overscrollEffect;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    /**
     * Sets mode 1; here the fling behavior, enabled flag and overscroll effect come before the
     * alignment and then the arrangement.
     */
    public LazyListContentLambda(
            Modifier modifier,
            LazyListState state,
            PaddingValues contentPadding,
            FlingBehavior flingBehavior,
            boolean enabled,
            OverscrollEffect overscrollEffect,
            Alignment.Horizontal horizontalAlignment,
            Arrangement.Vertical verticalArrangement,
            Function1 content,
            int changedFlags,
            int defaultsFlags) {
        this.mode = 1;
        this.modifier = modifier;
        this.state = state;
        this.contentPadding = contentPadding;
        this.verticalArrangement = verticalArrangement;
        this.horizontalAlignment = horizontalAlignment;
        this.flingBehavior = flingBehavior;
        this.enabled = enabled;
        this.overscrollEffect = overscrollEffect;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (mode) {
            case 0: {
                // Example: with changedFlags 6 the value handed to RecomposeScopeImplKt.a is 6 | 1
                // = 7, and with 7 it stays 7.
                LazyDslKt.a(RecomposeScopeImplKt.a(changedFlags | 1), defaultsFlags, overscrollEffect, flingBehavior, verticalArrangement, contentPadding, state, (Composer) composer, horizontalAlignment, modifier, content, enabled);
                return Unit.INSTANCE;
            }
            default: {
                // Unlike mode 0, defaultsFlags also goes through RecomposeScopeImplKt.a, but
                // without bit 1 being ORed in.
                LazyListKt.a(RecomposeScopeImplKt.a(changedFlags | 1), RecomposeScopeImplKt.a(defaultsFlags), overscrollEffect, flingBehavior, verticalArrangement, contentPadding, state, (Composer) composer, horizontalAlignment, modifier, content, enabled);
                return Unit.INSTANCE;
            }
        }
    }
}
