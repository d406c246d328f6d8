/*
 * Listens for touch exploration being switched on or off, and acts on one of two hide-on-scroll
 * behaviors chosen by mode. When exploration turns on and the behavior's state field equals 1, it
 * calls t on the stored view. Turning exploration off never triggers anything.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

// Reacts to touch exploration being turned on for the hide-on-scroll behaviors.
public final class TouchExplorationBehaviorListener
    implements AccessibilityManager.TouchExplorationStateChangeListener {
  public final int mode;
  public final CoordinatorLayout.Behavior behavior;
  public final View view;

  public TouchExplorationBehaviorListener(
      CoordinatorLayout.Behavior behavior, View view, int mode) {
    this.mode = mode;
    this.behavior = behavior;
    this.view = view;
  }

  @Override
  public void onTouchExplorationStateChanged(boolean enabled) {
    switch (mode) {
      case 0:
        // The cast throws if mode 0 is paired with a behavior that is not a
        // HideBottomViewOnScrollBehavior.
        HideBottomViewOnScrollBehavior hideBottomBehavior = (HideBottomViewOnScrollBehavior) behavior;
        if (enabled && hideBottomBehavior.j == 1) {
          hideBottomBehavior.t(view, true);
        }
        break;
      default:
        HideViewOnScrollBehavior hideBehavior = (HideViewOnScrollBehavior) behavior;
        // This behavior also needs its d flag set before acting; with d false, nothing happens
        // even when exploration turns on.
        if (hideBehavior.d && enabled && hideBehavior.k == 1) {
          hideBehavior.t(view);
        }
        break;
    }
  }
}
