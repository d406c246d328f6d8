/*
 * Static wrappers that construct WindowInsetsAnimation objects and set insets on a
 * WindowInsets.Builder. These platform classes and setInsets(int, Insets) exist only from API
 * level 30, so callers must check the SDK level before calling.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsCompatHelper {
    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void noOp() {
    }

    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        // The type mask selects which inset types receive the given insets.
        builder.setInsets(typeMask, insets);
    }
}
