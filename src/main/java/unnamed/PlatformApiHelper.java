package unnamed;

import android.app.NotificationManager;
import android.content.pm.ShortcutInfo;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.SurfaceControl;
import android.view.View;
import android.view.WindowInsets;

/**
 * Thin wrappers over platform calls added in API 29; callers must guard them by SDK_INT.
 */
public abstract class PlatformApiHelper {
    public static void disableLongLived(ShortcutInfo.Builder obj) {
        obj.setLongLived(false);
    }

    /**
     * The origin stays at 0,0, so i and i2 act as width and height. For example, (200, 100) gives
     * a node 200 wide and 100 high.
     */
    public static void setRenderNodePosition(RenderNode renderNode, int i, int i2) {
        renderNode.setPosition(0, 0, i, i2);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder obj, Insets insets) {
        obj.setSystemWindowInsets(insets);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder obj, Insets insets) {
        obj.setMandatorySystemGestureInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder obj, Insets insets) {
        obj.setStableInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder obj, Insets insets) {
        obj.setSystemGestureInsets(insets);
    }

    /**
     * Passing null removes any notification delegate.
     */
    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }

    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static SurfaceControl.Transaction createSurfaceTransaction() {
        return new SurfaceControl.Transaction();
    }

    public static WindowInsets.Builder createWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    /**
     * The name only labels the node in debugging tools.
     */
    public static RenderNode createEdgeEffectRenderNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static void setTransitionVisibility(int i, View view) {
        view.setTransitionVisibility(i);
    }
}
