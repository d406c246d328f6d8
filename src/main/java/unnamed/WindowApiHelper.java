/*
 * Collects one-call static wrappers for newer platform and Material APIs. They cover activity and
 * broadcast options, surface syncing, broadcasts with options, surface lifecycle and handwriting
 * input.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.EditText;
import android.window.SurfaceSyncGroup;

import com.google.android.material.search.SearchBar;

/**
 * Thin wrappers around newer platform and Material APIs.
 */
public abstract class WindowApiHelper {

  @SuppressWarnings("unused")
  public static ActivityOptions allowBackgroundActivityStart(ActivityOptions options) {
    // Allows a PendingIntent sent with these options to start an activity from the background; the
    // same options object is returned for chaining.
    return options.setPendingIntentBackgroundActivityStartMode(
        ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
  }

  @SuppressWarnings("unused")
  public static BroadcastOptions enableShareIdentity(BroadcastOptions options) {
    // Lets receivers of a broadcast sent with these options see the sender's identity.
    return options.setShareIdentityEnabled(true);
  }

  public static SurfaceSyncGroup createSyncGroup() {
    // The string passed in is the group's name.
    return new SurfaceSyncGroup("exo-sync-b-334901521");
  }

  public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle options) {
    // A null receiver permission means no permission is required to receive the broadcast.
    context.sendBroadcast(intent, /* receiverPermission= */ null, options);
  }

  public static void configureSurfaceLifecycle(SurfaceView view) {
    // Ties the surface's lifetime to the view's window attachment rather than to its visibility.
    view.setSurfaceLifecycle(SurfaceView.SURFACE_LIFECYCLE_FOLLOWS_ATTACHMENT);
  }

  @SuppressWarnings("unused")
  public static void enableHandwritingDelegate(EditText editText) {
    // Marks the field as a delegate that receives handwriting started in another view.
    editText.setIsHandwritingDelegate(true);
  }

  @SuppressWarnings("unused")
  public static void setHandwritingOffsets(
      SearchBar searchBar, float leftOffset, float rightOffset) {
    // Only the left and right edges of the handwriting area are extended; top and bottom stay at
    // 0.
    searchBar.setHandwritingBoundsOffsets(
        leftOffset, /* top= */ 0f, rightOffset, /* bottom= */ 0f);
  }
}
