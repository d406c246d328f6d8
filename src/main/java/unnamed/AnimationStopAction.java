/*
 * Clears the isRunning flag of the wrapped Compose AnimationState each time it is invoked, then
 * returns Unit.
 */
package unnamed;

import androidx.compose.animation.core.AnimationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnimationStopAction implements Function0 {
    public final int kind;
    public final AnimationState state;
    public AnimationStopAction(AnimationState animationState, int i) {
        this.kind = i;
        this.state = animationState;
    }

    @Override
    public final Object invoke() {
        // Kind 0 and every other kind follow the same path, so the stored kind does not change
        // what invoke does.
        switch (this.kind) {
            case 0: {
                this.state.isRunning = false;
                return Unit.INSTANCE;
            }
        }
        this.state.isRunning = false;
        return Unit.INSTANCE;
    }
}
