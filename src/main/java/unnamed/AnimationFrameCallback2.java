/*
 * Function1 used as a frame callback that advances an UpdatableAnimationState by one step and
 * reports how far state.e moved. Each call receives a frame time as a Long and derives a play time
 * from it. It asks the state's VectorizedAnimationSpec for a new value and a new state.c toward
 * the fixed target UpdatableAnimationState.g, then writes both back to the shared state. Finally
 * it passes the old state.e minus the new one to the callback. Every call changes the same state
 * object, so each play time is measured from the frame seen by the previous call.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.VectorizedAnimationSpec;
import androidx.compose.foundation.gestures.UpdatableAnimationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class AnimationFrameCallback2 implements Function1 {
    public final UpdatableAnimationState state;
    public final float scale;
    public final Function1 callback;

    public AnimationFrameCallback2(UpdatableAnimationState state, float scale, Function1 callback) {
        this.state = state;
        this.scale = scale;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        long frameTime = (Long) value;
        UpdatableAnimationState state = this.state;
        // state.b holds Long.MIN_VALUE until the first frame arrives. Seeding it here makes the
        // first elapsed time zero rather than a subtraction from Long.MIN_VALUE.
        if (state.b == Long.MIN_VALUE) {
            state.b = frameTime;
        }

        AnimationVector1D currentValue = new AnimationVector1D(state.e);
        float scale = this.scale;
        long playTime;
        // A scale of zero would make the division below a float divide by zero. In that case the
        // play time comes from state.a.b, evaluated on state.e, the target and state.c.
        if (scale == 0.0F) {
            playTime = state.a.b(new AnimationVector1D(state.e), UpdatableAnimationState.g, state.c);
        } else {
            // Example: state.b = 1,000,000 and frameTime = 17,000,000 give 16,000,000 with scale
            // 1.0, and 8,000,000 with scale 2.0.
            playTime = MathKt.roundToLong((frameTime - state.b) / scale);
        }

        VectorizedAnimationSpec spec = state.a;
        AnimationVector1D target = UpdatableAnimationState.g;
        float newValue = ((AnimationVector1D) spec.e(playTime, currentValue, target, state.c)).a;
        // state.c is replaced only after spec.e has been given the previous state.c. Updating
        // state.b afterwards makes the next call measure from this frame.
        state.c = (AnimationVector1D) state.a.c(playTime, currentValue, target, state.c);
        state.b = frameTime;
        // The delta is old minus new. For example, if state.e goes from 5.0 to 3.5, the callback
        // receives 1.5.
        float delta = state.e - newValue;
        state.e = newValue;
        Float boxedDelta = delta;
        this.callback.invoke(boxedDelta);
        return Unit.INSTANCE;
    }
}
