/*
 * Holds every argument of one SurfaceKt.b call so the surface can be composed again later with a
 * Composer supplied at invoke time. The constructor only stores the values. Each invoke replays
 * the same onClick, modifier, enabled flag, shape, colours, border, elevation, interaction source
 * and content, and returns Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SurfaceComposable2 implements Function2 {
    public final BorderStroke border;
    public final long color;
    public final ComposableLambdaImpl content;
    public final long contentColor;
    public final int changedFlags;
    public final Function0 onClick;
    public final Shape shape;
    public final boolean enabled;
    public final MutableInteractionSource interactionSource;
    public final float elevation;
    public final Modifier modifier;

    public SurfaceComposable2(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, long color, long contentColor, BorderStroke border, float elevation, MutableInteractionSource interactionSource, ComposableLambdaImpl content, int changedFlags) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.color = color;
        this.contentColor = contentColor;
        this.border = border;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        ((Integer) changedValue).intValue();
        // The stored flags always have their lowest bit set before going through
        // updateChangedFlags. For example, flags of 6 become 7. The Composer comes from the first
        // invoke argument and is cast, so a non-Composer throws ClassCastException.
        SurfaceKt.b(this.onClick, this.modifier, this.enabled, this.shape, this.color, this.contentColor, this.border, this.elevation, this.interactionSource, this.content, (Composer) composerValue, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
