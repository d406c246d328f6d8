/*
 * Per-frame callback that advances a Compose transition from a frame time. The first frame stores
 * the start time. Each frame then sets the play time to the elapsed time divided by the fraction
 * and passes it to the transition. Nothing happens while the transition's i state is true.
 */
package unnamed;

import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableLongStateImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class TransitionFrameCallback implements Function1 {
    public final Transition transition;
    public final float fraction;

    public TransitionFrameCallback(Transition transition, float f) {
        this.transition = transition;
        this.fraction = f;
    }

    @Override
    public final Object invoke(Object obj) {
        long j = ((Long) obj).longValue();
        Transition transition = this.transition;
        MutableState mutableState = transition.i;
        MutableLongState mutableLongState = transition.e;
        if (!((Boolean) ((SnapshotMutableStateImpl) mutableState).getValue()).booleanValue()) {
            // The first frame records the start time; later frames report the scaled elapsed time
            if (((SnapshotMutableLongStateImpl) mutableLongState).i() == Long.MIN_VALUE) {
                ((SnapshotMutableLongStateImpl) mutableLongState).j(j);
                ((SnapshotMutableStateImpl) transition.a.a).setValue(Boolean.TRUE);
            }
            long playTime = j - ((SnapshotMutableLongStateImpl) mutableLongState).i();
            // A zero fraction skips the division, which avoids an infinite result, and the raw
            // elapsed time is used instead. For example, start 1000, frame 3000 and fraction 0.5
            // give 2000 / 0.5 = 4000.
            if (this.fraction != 0.0f) {
                playTime = MathKt.roundToLong((double) playTime / this.fraction);
            }
            ((SnapshotMutableLongStateImpl) transition.d).j(playTime);
            // The second argument is true only when the fraction is zero.
            transition.f(playTime, this.fraction == 0.0f);
        }
        return Unit.INSTANCE;
    }
}
