/*
 * Static wrappers that each make one direct call to a newer Android API. They cover shortcut
 * builders, render nodes, window insets builders, notification delegates, surface transactions and
 * transition visibility. They hold no state, so they can be called in any order. Each one either
 * changes only the object passed in or returns a new object.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.pm.ShortcutInfo;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.SurfaceControl;
import android.view.View;
import android.view.WindowInsets;

public abstract class PlatformApiHelper {
    public static void disableLongLived(ShortcutInfo.Builder builder) {
        // Marks the shortcut as not long-lived.
        builder.setLongLived(false);
    }

    /**
     * The origin stays at 0,0, so width and height are the far edges. For example, (200, 100) gives
     * a node 200 wide and 100 high.
     */
    public static void setRenderNodePosition(RenderNode renderNode, int width, int height) {
        renderNode.setPosition(0, 0, width, height);
    }

    /**
     * Each insets setter replaces only its own inset type on the builder; values already set for
     * other types stay.
     */
    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        // Passing null removes any delegate set earlier, including the one set by
        // setGmsNotificationDelegate.
        notificationManager.setNotificationDelegate(null);
    }

    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        // Names the package in the string as the one allowed to post notifications on this app's
        // behalf.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static SurfaceControl.Transaction createSurfaceTransaction() {
        return new SurfaceControl.Transaction();
    }

    public static WindowInsets.Builder createWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static RenderNode createEdgeEffectRenderNode() {
        // The string is only the node's name, used for debugging.
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    /**
     * The visibility comes first and the view second, the reverse of the call below.
     */
    public static void setTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }
}
