/*
 * Forwards platform ValueAnimator duration scale changes into the AnimationHandler that is reached
 * through the wrapped listener's enclosing instance.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.dynamicanimation.animation.AnimationHandler;

public final class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
    public final AnimationHandler.DurationScaleChangeListener33 listener;

    public DurationScaleListener(AnimationHandler.DurationScaleChangeListener33 durationScaleChangeListener33) {
        this.listener = durationScaleChangeListener33;
    }

    @Override // android.animation.ValueAnimator.DurationScaleChangeListener
    public final void onChanged(float scale) {
        // Stores the new duration scale on the handler that owns the listener.
        AnimationHandler animationHandler = this.listener.this$0;
        // The raw scale is written without checks or clamping, so a scale of 0 is stored as is.
        animationHandler.g = scale;
    }
}
