/*
 * Stores the arguments of one of four composable calls in five untyped slots plus an invalidation
 * mask, so that invoke(composer, flags) can repeat the call. Variant 0 re-invokes a
 * ComposableLambdaImpl with four arguments. Variants 1 and 2 call ContextMenuUi_androidKt.c and
 * .e. Any other variant, set to 3 only by the second constructor, calls TransitionKt.a. The
 * variant decides how each slot is cast.
 */
package unnamed;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeLambdaWrapper2 implements Function2 {
    public final int variant;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    /**
     * This mask is combined with 1 and run through RecomposeScopeImplKt.a to build the last
     * argument of the target call.
     */
    public final int invalidationMask;

    /**
     * The caller picks variant 0 to 2 and must fill each slot with the type that branch casts to.
     * A wrong type is caught only when invoke runs, as a ClassCastException, not here.
     */
    public ComposeLambdaWrapper2(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, int invalidationMask, int variant) {
        this.variant = variant;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.invalidationMask = invalidationMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (this.variant) {
            case 0: {
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.arg1;
                Composer composer = (Composer) composerObj;
                ((Integer) flagsObj).intValue();
                // This branch ORs 1 into the result of RecomposeScopeImplKt.a. The other branches
                // OR 1 into the mask before the call, so the two forms are not interchangeable.
                composableLambdaImpl.e(this.arg2, this.arg3, this.arg4, this.arg5, composer, RecomposeScopeImplKt.a(this.invalidationMask) | 1);
                return Unit.INSTANCE;
            }
            case 1: {
                String str = (String) this.arg1;
                ContextMenuColors contextMenuColors = (ContextMenuColors) this.arg2;
                Modifier modifier = (Modifier) this.arg3;
                Function3 function3 = (Function3) this.arg4;
                Function0 function0 = (Function0) this.arg5;
                Composer composer = (Composer) composerObj;
                ((Integer) flagsObj).getClass();
                // The argument order follows ContextMenuUi_androidKt.c: the text, then colors,
                // modifier, the Function3, the Function0, the composer and the mask.
                ContextMenuUi_androidKt.c(str, contextMenuColors, modifier, function3, function0, composer, RecomposeScopeImplKt.a(this.invalidationMask | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                PopupPositionProvider popupPositionProvider = (PopupPositionProvider) this.arg1;
                Function0 function0 = (Function0) this.arg2;
                Modifier modifier = (Modifier) this.arg3;
                ContextMenuColors contextMenuColors = (ContextMenuColors) this.arg4;
                // The fifth slot is cast to SavedForLaterResultListener, a class in this package,
                // so variant 2 needs that exact type there.
                SavedForLaterResultListener savedForLaterResultListener = (SavedForLaterResultListener) this.arg5;
                Composer composer = (Composer) composerObj;
                ((Integer) flagsObj).getClass();
                ContextMenuUi_androidKt.e(popupPositionProvider, function0, modifier, contextMenuColors, savedForLaterResultListener, composer, RecomposeScopeImplKt.a(this.invalidationMask | 1));
                return Unit.INSTANCE;
            }
            default: {
                Transition transition = (Transition) this.arg1;
                Transition.TransitionAnimationState transitionAnimationState = (Transition.TransitionAnimationState) this.arg4;
                FiniteAnimationSpec finiteAnimationSpec = (FiniteAnimationSpec) this.arg5;
                Composer composer = (Composer) composerObj;
                ((Integer) flagsObj).intValue();
                // arg2 and arg3 are forwarded as plain Objects with no cast, so any value types
                // work for them.
                TransitionKt.a(transition, transitionAnimationState, this.arg2, this.arg3, finiteAnimationSpec, composer, RecomposeScopeImplKt.a(this.invalidationMask | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This constructor fixes variant 3 and maps its arguments to slots to match the default
     * branch: transition to arg1, initialValue to arg2, targetValue to arg3, the animation state
     * to arg4 and the spec to arg5.
     */
    public ComposeLambdaWrapper2(Transition transition, Transition.TransitionAnimationState transitionAnimationState, Object initialValue, Object targetValue, FiniteAnimationSpec finiteAnimationSpec, int invalidationMask) {
        this.variant = 3;
        this.arg1 = transition;
        this.arg4 = transitionAnimationState;
        this.arg2 = initialValue;
        this.arg3 = targetValue;
        this.arg5 = finiteAnimationSpec;
        this.invalidationMask = invalidationMask;
    }
}
