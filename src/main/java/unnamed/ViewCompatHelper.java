/*
 * Static helpers that each wrap one Android platform call, either with fixed arguments or with the
 * argument list reordered, so callers can pass the pieces in their own order.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.media.AudioAttributes;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.concurrent.Executor;

public abstract class ViewCompatHelper {
    public static int recommendedTimeout(AccessibilityManager accessibilityManager) {
        // 10000 is the default timeout in milliseconds; the platform returns it unchanged when the
        // user has set no accessibility timeout preference.
        return accessibilityManager.getRecommendedTimeoutMillis(10000, 6);
    }

    public static BlendModeColorFilter createBlendModeFilter(int i, BlendMode blendMode) {
        return new BlendModeColorFilter(i, blendMode);
    }

    public static void doNothing() {
    }

    public static void allowCapturePolicy(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(1);
    }

    public static void allowForceDark(View view) {
        // Passing false turns force dark off for this view.
        view.setForceDarkAllowed(false);
    }

    public static void saveStyleableAttributes(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray) {
        // Here the style attribute is 0 and the style resource is a fixed id, whereas the variant
        // below passes the caller's attribute with a style resource of 0.
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, 0, 2132084035);
    }

    public static void saveStyleableAttributesAt(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i) {
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, 0);
    }

    public static boolean bindServiceCompat(Context context, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        // The platform overload takes the flags before the executor and the connection, so the
        // arguments are reordered here, and its boolean result is returned as is.
        return context.bindService(intent, i, executor, serviceConnection);
    }
}
